package com.belratro.blesdk.interfaces;

/**
 * device command response listener.
 * 通讯反馈包括蓝牙包和应用的协议解析包
 */
public abstract class OnDeviceCommBaseListener {}
