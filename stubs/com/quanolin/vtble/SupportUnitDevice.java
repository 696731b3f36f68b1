// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;

/** A scale that can be told which units to show. */
public class SupportUnitDevice extends GattScaleDevice {
    private boolean supportUnitSync;
    private ArrayList<Integer> supportUnits = new ArrayList<>();

    public SupportUnitDevice(BluetoothDevice device, Context context) {
        super(device, context);
    }

    public void setSupportUnitSync(boolean sync) { supportUnitSync = sync; }
    public void setSupportUnits(ArrayList<Integer> units) { supportUnits = units; }
}
