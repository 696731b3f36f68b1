package com.belratro.blesdk.interfaces;

import com.belratro.blesdk.core.interfaces.OnScanBleListener;
import com.belratro.blesdk.encapsulation.entity.SNBLEDevice;

/**
 * 搜索到设备的时候进行回调
 */
public interface OnDeviceLeScanListener extends OnScanBleListener<SNBLEDevice> {
}
