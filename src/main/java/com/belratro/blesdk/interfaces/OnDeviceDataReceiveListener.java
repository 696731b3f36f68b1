package com.belratro.blesdk.interfaces;

/**
 * The number and types of the param values depend on type.
 */
public interface OnDeviceDataReceiveListener {
    /**
     * 数据改变将会，回调本方法
     *
     * @param type  数据类型
     * @param param 数据
     */
    void onDeviceDataChanged(int type, Object... param);
}
