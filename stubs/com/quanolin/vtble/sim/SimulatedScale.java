// Stand-in for a body-fat scale (a device). It holds the weight and impedance of the person on it; a run sets them
// before it acts. While the phone scans, the scale advertises its weighing: rising weights, then the stable one, each
// as a measurement frame in its manufacturer data.
package com.quanolin.vtble.sim;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SimulatedScale {

    public static String name;
    public static String address;
    public static int rssi;
    /** Someone is standing on it, so it is awake and advertising. */
    public static boolean weighing;
    public static double weight;
    public static int impedance;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        reset();
    }

    public static void reset() {
        name = "VScale";
        address = "C0:FF:EE:00:5C:A1";
        rssi = -60;
        weighing = true;
        weight = 63.4;
        impedance = 512;
        handler.removeCallbacksAndMessages(null);
    }

    /** The advertisements of one weighing, in order; the last is stable (status 0xAA). */
    public static List<byte[]> advertisements() {
        List<byte[]> out = new ArrayList<>();
        double[] steps = {weight * 0.6, weight * 0.95, weight, weight};
        for (int i = 0; i < steps.length; i++) {
            boolean stable = i == steps.length - 1;
            int tenths = (int) Math.round(steps[i] * 10);
            int r = stable ? impedance : 0;
            byte[] frame = {(byte) 0xFF, (byte) 0xFE, (byte) (stable ? 0xAA : 0x00), 0x10,
                    (byte) (tenths >> 8), (byte) tenths, (byte) (r >> 24), (byte) (r >> 16), (byte) (r >> 8), (byte) r};
            byte[] n = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            byte[] ad = new byte[2 + 5 + frame.length + 2 + n.length];
            int o = 0;
            ad[o++] = (byte) (1 + 5 + frame.length);
            ad[o++] = (byte) 0xFF;
            ad[o++] = 0x30; // scan-mode data
            ad[o++] = 3;
            ad[o++] = 3;
            ad[o++] = 14;
            ad[o++] = 15;
            System.arraycopy(frame, 0, ad, o, frame.length);
            o += frame.length;
            ad[o++] = (byte) (1 + n.length);
            ad[o++] = 0x09;
            System.arraycopy(n, 0, ad, o, n.length);
            out.add(ad);
        }
        return out;
    }

    /** The phone scans: the scale's advertisements reach the callback while it is weighing. */
    public static void scan(final BluetoothAdapter.LeScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!weighing || adapter == null || !adapter.isEnabled()) return;
        List<byte[]> ads = advertisements();
        for (int i = 0; i < ads.size(); i++) {
            final byte[] ad = ads.get(i);
            handler.postDelayed(() -> callback.onLeScan(adapter.getRemoteDevice(address), rssi, ad), 400L * (i + 1));
        }
    }

    public static void stopScan() {
        handler.removeCallbacksAndMessages(null);
    }
}
