/*
 * Callback contract for device events, each passed as an int code.
 */
package com.belratro.blesdk.interfaces;

/**
 * 设备事件
 */
public interface OnDeviceEventListener {
    void onDeviceEventChanged(int event);
}
