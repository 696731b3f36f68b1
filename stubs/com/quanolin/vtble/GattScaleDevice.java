// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/** A scale that connects and notifies each measurement frame (read by ScaleParser). */
class GattScaleDevice extends VTDeviceScale {
    GattScaleDevice(BluetoothDevice device, Context context) {
        super(device, context);
    }

    @Override
    public void dataChangedNotify(String serviceUUID, String characterUUID, byte[] rawValue) {
        super.dataChangedNotify(serviceUUID, characterUUID, rawValue);
        onMeasurement(ScaleParser.parseMeasurement(rawValue, 2002));
    }
}
