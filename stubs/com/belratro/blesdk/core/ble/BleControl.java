// Replacement for the T9 band SDK's missing Bluetooth control set-up (com.belratro), written from BluetoothState.
package com.belratro.blesdk.core.ble;

import android.content.Context;

public class BleControl {

    public static Context context;

    public static void init(Context context) {
        BleControl.context = context;
    }

    public static void initControl(Context context) {
        init(context);
    }
}
