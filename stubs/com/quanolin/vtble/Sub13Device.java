// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class Sub13Device extends AdvScaleDevice {
    public Sub13Device(BluetoothDevice device, Context context, AdvRecord record) {
        super(device, context, record);
    }
}
