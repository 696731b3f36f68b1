// Stand-in for a "Belter_BT" blood-pressure monitor (a device). It holds the reading it reports (the cuff pressures
// on the way, then systolic, diastolic and pulse, or an error code); a run sets them before it acts. Once connected it
// measures and sends the protocol's frames (0xD0 live pressure, 0xD1 result, 0xD3 error), which the first commit's
// BPMBytesAnalysis parses.
package com.peldadex.bpmsdk.sim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class SimulatedBpmMonitor {

    public static String name;
    public static String address;
    public static int rssi;
    /** Switched on and in range. */
    public static boolean advertising;
    public static int[] cuffPressures;
    public static int systolic, diastolic, pulse;
    /** 0 for a good measurement, else the error the monitor reports instead of a result. */
    public static int errorCode;
    /** 0 mmHg, 1 kPa; set by the unit command. */
    public static int unit;
    /** Whether the phone acknowledged the last result. */
    public static boolean acknowledged;

    static {
        reset();
    }

    public static void reset() {
        name = "Belter_BT";
        address = "C0:FF:EE:00:0B:07";
        rssi = -58;
        advertising = true;
        cuffPressures = new int[]{40, 90, 140, 165, 130, 100};
        systolic = 128;
        diastolic = 82;
        pulse = 71;
        errorCode = 0;
        unit = 0;
        acknowledged = false;
    }

    /** The monitor as the phone's Bluetooth stack sees it, with the name it advertises. */
    public static BluetoothDevice device() {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        announceName(d, name);
        return d;
    }

    /**
     * A phone learns a device's name from its advertisement. Under Robolectric, the host here, the
     * Bluetooth stack is its shadow, which is told the name; on a phone this does nothing.
     */
    static void announceName(BluetoothDevice d, String name) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, d);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not under Robolectric: the system knows the name
        }
    }

    /** The frames of one measurement, in order. */
    public static List<byte[]> measurement() {
        List<byte[]> frames = new ArrayList<>();
        for (int p : cuffPressures) frames.add(xor(new byte[]{0x02, 0x40, (byte) 0xD0, 0x02, 0x00, (byte) p, 0}));
        if (errorCode != 0) {
            frames.add(xor(new byte[]{0x02, 0x40, (byte) 0xD3, 0x04, 0x00, 0x00, 0x00, (byte) errorCode, 0}));
        } else {
            int map = diastolic + (systolic - diastolic) / 3;
            frames.add(xor(new byte[]{0x02, 0x40, (byte) 0xD1, 0x0C, (byte) unit, (byte) (systolic >> 8), (byte) systolic,
                    (byte) (diastolic >> 8), (byte) diastolic, (byte) (map >> 8), (byte) map, (byte) (pulse >> 8), (byte) pulse,
                    0, 0, 0, 0}));
        }
        return frames;
    }

    /** A write from the phone: the result acknowledgement or a unit switch. */
    public static void receive(byte[] data) {
        if (data.length == 9 && data[2] == (byte) 0xDD && data[4] == (byte) 0xFF && data[5] == (byte) 0xFD) {
            if (data[7] == 0x05) acknowledged = true;
            else if (data[7] == 0x06) unit = 0;
            else if (data[7] == 0x07) unit = 1;
        }
    }

    /** The last byte is the XOR of the bytes between the first and the last. */
    static byte[] xor(byte[] f) {
        byte x = 0;
        for (int i = 1; i < f.length - 1; i++) x ^= f[i];
        f[f.length - 1] = x;
        return f;
    }
}
