/*
 * Copies each field of a scanned BleDevice into this subclass, so scan results can be handed out
 * as SNBLEDevice.
 */
package com.belratro.blesdk.encapsulation.entity;

import com.belratro.blesdk.core.entity.BleDevice;

/**
 * Adapter
 */
public class SNBLEDevice extends BleDevice {
    public SNBLEDevice(BleDevice device) {
        mDevice = device.mDevice;
        mDeviceAddress = device.mDeviceAddress;
        mDeviceName = device.mDeviceName;
        mParsedAd = device.mParsedAd;
        mRssi = device.mRssi;
        mScanRecord = device.mScanRecord;
    }
}
