// Replacement for the T9 band SDK's missing scanner (com.belratro): it reports the devices that the simulated
// band advertises (see stubs/com/belratro/sim/SimulatedT9Band) to the callbacks, and ends a scan after its timeout.
package com.belratro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belratro.blesdk.core.entity.BleDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanManager {

    public interface ScanCallback {
        void onScanTimeout();

        void onScanStop();

        void onDeviceFound(BleDevice bleDevice);
    }

    private static final ScanManager INSTANCE = new ScanManager();

    private final List<ScanCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> {
        scanning = false;
        for (ScanCallback c : callbacks) c.onScanTimeout();
    };
    private long timeoutMs = 20000L;
    private boolean scanning;
    private Context context;

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return context != null && BluetoothState.isAdapterEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setTimeout(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void addCallback(ScanCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(ScanCallback callback) {
        callbacks.remove(callback);
    }

    public void setScanning(boolean on) {
        handler.removeCallbacks(timeout);
        if (on) {
            scanning = true;
            handler.postDelayed(timeout, timeoutMs);
            for (BleDevice d : com.belratro.sim.SimulatedT9Band.advertising()) {
                handler.post(() -> deviceFound(d));
            }
        } else if (scanning) {
            scanning = false;
            for (ScanCallback c : callbacks) c.onScanStop();
        }
    }

    void deviceFound(BleDevice device) {
        if (!scanning) return;
        for (ScanCallback c : callbacks) c.onDeviceFound(device);
    }
}
