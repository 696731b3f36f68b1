// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quanolin.vtble.Scale.ScaleData;

/**
 * A scale that never connects: it reports each weight in its advertisement, whose payload is a
 * measurement frame (read by ScaleParser) after the vendor's data type and identifier.
 */
class AdvScaleDevice extends VTDeviceScale {
    private final AdvRecord record;
    private ScaleData data;

    AdvScaleDevice(BluetoothDevice device, Context context, AdvRecord record) {
        super(device, context);
        this.record = record;
    }

    public void parseScanRecord() {
        data = ScaleParser.parseMeasurement(record.getData().getPayload(), 2001);
        onMeasurement(data);
    }

    public boolean isFinalWeight() {
        return data != null && data.isFinal();
    }
}
