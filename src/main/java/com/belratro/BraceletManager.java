/*
 * Starts and stops the bracelet bluetooth layer through static calls. start keeps a weak reference
 * to the application context, initializes logging, storage and bluetooth state, sets connection
 * and scan timeouts, launches the service and then marks running. stop clears running, stops the
 * service and releases state. start must run before stop, because stop dereferences appContext,
 * which is null until then. The query methods delegate to BluetoothState.
 */
package com.belratro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.belratro.blesdk.encapsulation.service.SNBLEService;

import java.lang.ref.WeakReference;

public class BraceletManager {
    public static boolean running = false;
    public static WeakReference<Context> appContext;

    /**
     * start BLEManager
     */
    public static void start(Context context) {
        // Weak reference, so get() may return null once the context is collected.
        appContext = new WeakReference<>(context.getApplicationContext());
        LogHelper.init();
        StorageManager.init(context, context.getPackageName() + "_storage");
        BluetoothState.init(appContext.get());
        ConnectionConfig.setTimeouts(15000L, 10000L, 10000L);
        BleScanner.setTimeout(20000L);
        SNBLEService.startService(appContext.get(), SNBLEService.class);
        // Set last, so isReady stays false until every step above has returned.
        running = true;
    }

    /**
     * stop BLEManager
     */
    public static void stop() {
        // Cleared first, so isReady reports false during teardown.
        running = false;
        SNBLEService.stopService(appContext.get(), SNBLEService.class);
        BluetoothState.appContext = null;
        ConnectionConfig.release(appContext.get());
        // Cleared after the calls above that still read get(); afterwards get() returns null.
        appContext.clear();
    }

    public static boolean isBluetoothSupported() {
        return BluetoothState.isBleSupported();
    }

    public static boolean isAdapterEnabled() {
        return BluetoothState.isAdapterEnabled();
    }

    public static boolean isDeviceReady() {
        // Unlike isReady, this ignores whether start has run.
        return BluetoothState.isBleSupported() && BluetoothState.isAdapterEnabled();
    }

    /**
     * @return the bluetooth adapter
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothState.getAdapter();
    }

    /**
     * @return the bluetooth manager
     */
    public static BluetoothManager getBluetoothManager() {
        return BluetoothState.getManager();
    }

    /**
     * @return true while started and the bluetooth state reports ready
     */
    public static boolean isReady() {
        // Example: after stop, running is false, so this returns false even with the adapter on.
        return running && BluetoothState.isInitialized() && BluetoothState.isAdapterEnabled();
    }
}
