/*
 * Scan callback for the newer scanner API that sends each result carrying a scan record to the
 * same manager handler the legacy listener uses, passing the running SDK level; batch results and
 * failures are only logged.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.util.Log;

import java.util.List;

class ScanResultCallback extends ScanCallback {
    final VTDeviceManager manager;

    ScanResultCallback(VTDeviceManager manager) {
        this.manager = manager;
    }

    /**
     * Batched results are not forwarded, so only per-result delivery reaches the manager.
     */
    @Override
    public void onBatchScanResults(List<ScanResult> scanResultList) {
        super.onBatchScanResults(scanResultList);
        Log.d(VTDeviceManager.TAG, "onBatchScanResults: ");
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        Log.e(VTDeviceManager.TAG, "onScanFailed: 5.0");
    }

    @Override
    public void onScanResult(int callbackType, ScanResult scanResult) {
        super.onScanResult(callbackType, scanResult);
        // A result may come without a scan record; there is then nothing to parse.
        if (scanResult.getScanRecord() == null) return;
        BluetoothDevice device = scanResult.getDevice();
        int rssi = scanResult.getRssi();
        // Raw advertisement bytes, the same form the legacy callback receives.
        byte[] scanData = scanResult.getScanRecord().getBytes();
        manager.handleScanResult(device, rssi, scanData, Build.VERSION.SDK_INT);
    }
}
