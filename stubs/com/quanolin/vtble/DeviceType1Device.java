// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class DeviceType1Device extends VTDevice {
    public DeviceType1Device(BluetoothDevice device, Context context) {
        super(device, context);
    }
}
