package com.belratro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belratro.blesdk.core.ble.BleControl;
import com.belratro.blesdk.core.ble.BleHelper;

import java.lang.ref.WeakReference;

/**
 * Helpers for checking Bluetooth module state
 */
public class BluetoothState {

    /** Application-wide context */
    public static WeakReference<Context> appContext;

    /** Bluetooth manager */
    public static BluetoothManager manager;

    /** Bluetooth adapter */
    public static BluetoothAdapter adapter;

    /**
     * Tests whether current bluetooth interface is successfully initialized
     * @return      true if initialized, false otherwise
     * @see #init(Context)
     */
    public static boolean isInitialized() {
        // The adapter is not checked and may still be null when this returns true.
        return (appContext != null && manager != null);
    }

    /**
     * Initializes bluetooth state from input context
     * @param context   context whose application context is kept
     */
    public static void init(final Context context) {
        // Keeps the application context, not the caller's; the weak reference may still be cleared
        // later.
        appContext = new WeakReference<Context>(context.getApplicationContext());
        manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        // Without a manager the adapter keeps its previous value, null on first init.
        if (manager != null) {
            adapter = manager.getAdapter();
        }
        
        // Ensure all components are set up
        BleScanner.init(appContext.get());
        BleHelper.init(appContext.get());
        BleControl.init(appContext.get());
    }

    /**
     * Tests whether or not Bluetooth Low Energy (BLE) is supported
     * @return      true for supported and false for unsupported
     */
    public static boolean isBleSupported() {
        // Requires init to have run first; appContext is dereferenced without a null check.
        return (isApi18OrLater() &&
                adapter != null &&
                appContext.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
    }

    /**
     * Returns the current bluetooth adapter module
     * @return  the manager's bluetooth adapter, or the system default adapter if there is none
     */
    public static BluetoothAdapter getAdapter() {
        // Refreshes manager and adapter on every call, then falls back to the system default
        // adapter.
        manager = getManager();

        if (manager != null) {
            adapter = manager.getAdapter();
        }
        return (adapter != null) ? adapter : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Returns the current bluetooth manager module
     * @return  current bluetooth manager
     */
    public static BluetoothManager getManager() {
        if (manager != null) {
            return manager;
        }
        // Resolves the manager lazily from the stored context; returns null if that context is
        // gone.
        if (appContext != null) {
            final Context c = appContext.get();
            if (c != null) {
                manager = (BluetoothManager) c.getSystemService(Context.BLUETOOTH_SERVICE);
            }
        }
        return manager;
    }

    // Internal bluetooth control helpers
    
    public static void initControl(Context context) {
        BleControl.initControl(context);
    }

    // Internal bluetooth state testing helpers

    public static boolean isAdapterEnabled() {
        // Uses the cached adapter without refreshing it.
        return (adapter != null && adapter.isEnabled());
    }

    public static boolean isApi18OrLater() {
        // BLE APIs first appeared in API 18 (JELLY_BEAN_MR2).
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

}
