// Replacement for the blood-pressure SDK's missing scanner (com.peldadex.bpmsdk), written from its callers: a scan
// of a few seconds that reports the simulated monitor when it is on and Bluetooth is on.
package com.peldadex.bpmsdk.base;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peldadex.bpmsdk.interfaces.IScanCallback;
import com.peldadex.bpmsdk.sim.SimulatedBpmMonitor;

public class BlueScan {

    private static final long SCAN_TIME = 4000;

    public boolean isScaningFlag;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IScanCallback callback;

    public BlueScan(Context context) {
    }

    public void startScanBluetoothDevices(final IScanCallback callback) {
        this.callback = callback;
        isScaningFlag = true;
        callback.beforeScan();
        handler.postDelayed(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (isScaningFlag && SimulatedBpmMonitor.advertising && adapter != null && adapter.isEnabled()) {
                callback.scanOneDevice(SimulatedBpmMonitor.device(), SimulatedBpmMonitor.rssi, new byte[0]);
            }
        }, 500);
        handler.postDelayed(() -> {
            if (isScaningFlag) {
                isScaningFlag = false;
                callback.overScan();
            }
        }, SCAN_TIME);
    }

    /** Ends the scan and reports its end. */
    public void stopScanBluetoothDevices() {
        handler.removeCallbacksAndMessages(null);
        if (isScaningFlag && callback != null) {
            isScaningFlag = false;
            callback.overScan();
        }
        isScaningFlag = false;
    }

    /** Ends the scan without reporting. */
    public void exitScan() {
        handler.removeCallbacksAndMessages(null);
        isScaningFlag = false;
    }
}
