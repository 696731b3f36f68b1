// Stand-in for a T9 band (a device): what it advertises and the readings it reports; a run sets them before it acts.
package com.belratro.sim;

import android.bluetooth.BluetoothAdapter;

import com.belratro.blesdk.core.entity.BleDevice;

import java.util.ArrayList;
import java.util.List;

public class SimulatedT9Band {

    public static String name = "T9";
    public static String address = "C0:FF:EE:00:00:09";
    public static int rssi = -55;
    /** Whether the band is in range and advertising. */
    public static boolean advertising = true;

    /** The devices a scan finds now. */
    public static List<BleDevice> advertising() {
        List<BleDevice> found = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (advertising && adapter != null && adapter.isEnabled()) {
            BleDevice d = new BleDevice();
            d.mDevice = adapter.getRemoteDevice(address);
            d.mDeviceAddress = address;
            d.mDeviceName = name;
            d.mRssi = rssi;
            d.mScanRecord = new byte[0];
            found.add(d);
        }
        return found;
    }
}
