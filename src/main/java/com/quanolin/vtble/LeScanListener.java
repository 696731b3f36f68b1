/*
 * Legacy BLE scan callback that drops results weaker than the manager's RSSI limit and forwards
 * the rest, with the running SDK level, to the manager's shared scan-result handler.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.util.Log;

/**
 *
 * 蓝牙扫描的 回调
 */
class LeScanListener implements BluetoothAdapter.LeScanCallback {
    final VTDeviceManager manager;

    LeScanListener(VTDeviceManager manager) {
        this.manager = manager;
    }


    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanData) {
        DebugLog.log(VTDeviceManager.TAG, "->device: "+bluetoothDevice.getName()+",rssi:"+rssi + ",mRssiLimit:" +
                manager.rssiLimit);
        // An RSSI equal to the limit passes; with a limit of -90, a reading of -95 returns here
        // and -90 goes on.
        if (rssi < manager.rssiLimit) {
            //rssi信号值太差
            Log.d(VTDeviceManager.TAG, "onLeScan: rssi<-100,return");
            return;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        manager.handleScanResult(bluetoothDevice,rssi,scanData,sdkVersion);
    }
}
