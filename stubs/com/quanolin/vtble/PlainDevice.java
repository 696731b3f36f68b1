// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class PlainDevice extends GattScaleDevice {
    public PlainDevice(BluetoothDevice device, Context context) {
        super(device, context);
    }
}
