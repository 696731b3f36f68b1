// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

/** What a scan reports; every method does nothing until overridden. */
public class WristbandScanCallback {
    public void onWristbandDeviceFind(BluetoothDevice device, int rssi, byte[] scanRecord) { }
    public void onWristbandDeviceFind(BluetoothDevice device, int rssi, ScanRecord scanRecord) { }
    public void onLeScanEnable(boolean enable) { }
    public void onWristbandLoginStateChange(boolean connected) { }
    public void onStartLeScan() { }
    public void onStopLeScan() { }
    public void onCancelLeScan() { }
}
