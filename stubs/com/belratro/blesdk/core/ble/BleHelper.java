// Replacement for the T9 band SDK's missing Bluetooth helper (com.belratro), written from its callers.
package com.belratro.blesdk.core.ble;

import android.content.Context;

import com.belratro.BluetoothState;

public class BleHelper {

    private static final BleHelper INSTANCE = new BleHelper();

    public static void init(Context context) {
    }

    public static BleHelper getInstance() {
        return INSTANCE;
    }

    /** Pending writes are dropped once the adapter is off: nothing can take them. */
    public boolean shouldClearWriteQueue() {
        return !BluetoothState.isAdapterEnabled();
    }
}
