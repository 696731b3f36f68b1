/*
 * Device class that ScanResultTask creates for protocol version 2 identifiers. It starts with a
 * poll count of 20 and no listener, timers or timer tasks, and the constructor only passes to
 * VTDevice.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class TimedDevice extends VTDevice {

    private int pollCount = 20;
    private DeviceMarker listener = null;
    Timer timer = null;
    TimerTask timerTask = null;
    Timer reconnectTimer = null;
    TimerTask reconnectTask = null;

    public TimedDevice(BluetoothDevice device, Context context) {
        super(device, context);
    }
}
