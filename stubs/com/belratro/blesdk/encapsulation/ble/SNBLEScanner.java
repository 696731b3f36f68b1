// Replacement for the T9 band SDK's missing scanner facade (com.belratro): the first commit's BleScanner, with each
// device handed on as an SNBLEDevice.
package com.belratro.blesdk.encapsulation.ble;

import com.belratro.BleScanner;
import com.belratro.ScanManager;
import com.belratro.blesdk.core.entity.BleDevice;
import com.belratro.blesdk.core.interfaces.OnScanBleListener;
import com.belratro.blesdk.encapsulation.entity.SNBLEDevice;
import com.belratro.blesdk.interfaces.OnDeviceLeScanListener;

public class SNBLEScanner {

    public static void startScan(final OnDeviceLeScanListener listener) {
        BleScanner.startScan(new OnScanBleListener<BleDevice>() {
            @Override
            public void onScanStart() {
                listener.onScanStart();
            }

            @Override
            public void onScanning(BleDevice device) {
                listener.onScanning(new SNBLEDevice(device));
            }

            @Override
            public void onScanStop() {
                listener.onScanStop();
            }

            @Override
            public void onScanTimeout() {
                listener.onScanTimeout();
            }
        });
    }

    public static void stopScan() {
        BleScanner.stopScan();
    }

    public static void destroy() {
        BleScanner.destroy();
    }

    public static boolean isScanning() {
        return ScanManager.getInstance().isScanning();
    }
}
