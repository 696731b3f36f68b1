// Replacement for the T9 band SDK's missing scan-result entity (com.belratro), written from its callers.
package com.belratro.blesdk.core.entity;

import android.bluetooth.BluetoothDevice;

/** A device found by a scan; sorts strongest signal first. */
public class BleDevice implements Comparable<BleDevice> {

    public BluetoothDevice mDevice;
    public String mDeviceAddress;
    public String mDeviceName;
    public Object mParsedAd;
    public int mRssi;
    public byte[] mScanRecord;

    @Override
    public int compareTo(BleDevice other) {
        return Integer.compare(other.mRssi, mRssi);
    }
}
