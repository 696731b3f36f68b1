package com.peldadex.bpmsdk.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Scan lifecycle callbacks: one before the scan, one per device found with its RSSI and raw
 * advertisement record, and one at the end.
 */
public interface IScanCallback {

    void beforeScan();

    void scanOneDevice(BluetoothDevice device, int rssi, byte[] scanRecord);

    void overScan();
}
