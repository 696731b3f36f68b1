// Replacement for the T9 band SDK's missing facade (com.belratro), written from its callers. Commands go through
// the first commit's WriteQueue to the simulated band (sim/SimulatedT9Band), which stands in for the radio; every
// answer reaches the app's listeners on the main looper.
package com.belratro.blesdk.encapsulation.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belratro.BluetoothState;
import com.belratro.BraceletManager;
import com.belratro.ConnectionConfig;
import com.belratro.WriteListener;
import com.belratro.WriteQueue;
import com.belratro.blesdk.core.entity.BLEWriteOrRead;
import com.belratro.blesdk.encapsulation.service.SNBLEService;
import com.belratro.blesdk.interfaces.OnDeviceCommBaseListener;
import com.belratro.blesdk.interfaces.OnDeviceCommRawDataListener;
import com.belratro.blesdk.interfaces.OnDeviceCommStatusListener;
import com.belratro.blesdk.interfaces.OnDeviceConnectListener;
import com.belratro.blesdk.interfaces.OnDeviceDataReceiveListener;
import com.belratro.blesdk.interfaces.OnDeviceEventListener;
import com.belratro.sim.SimulatedT9Band;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SNBLEManager implements WriteListener, SimulatedT9Band.Link {

    private static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final List<Integer> EVENTS = Arrays.asList(SimulatedT9Band.EVENT_CAMERA, SimulatedT9Band.EVENT_HANG_UP,
            SimulatedT9Band.EVENT_MUTE, SimulatedT9Band.EVENT_FIND_PHONE, SimulatedT9Band.EVENT_MUSIC_PLAY_PAUSE,
            SimulatedT9Band.EVENT_MUSIC_NEXT, SimulatedT9Band.EVENT_MUSIC_PREVIOUS);
    private static final long MEASURE_INTERVAL = 5000L;

    private static final SNBLEManager INSTANCE = new SNBLEManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnDeviceConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    /** Each command's listener, by its packet: a reply reaches the listener of the command it answers. */
    private final Map<byte[], OnDeviceCommBaseListener> pending = Collections.synchronizedMap(new IdentityHashMap<>());
    private WriteQueue writeQueue;
    private OnDeviceDataReceiveListener dataListener;
    private OnDeviceEventListener eventListener;
    private volatile boolean connected;
    private String deviceName;
    private String deviceMac;
    private final Runnable measure = new Runnable() {
        @Override
        public void run() {
            if (connected && (SimulatedT9Band.heartRateMeasuring || SimulatedT9Band.bloodOxygenMeasuring)) {
                SimulatedT9Band.measure();
                main.postDelayed(this, MEASURE_INTERVAL);
            }
        }
    };

    public static SNBLEManager getInstance() {
        return INSTANCE;
    }

    public boolean isSDKInitialized() {
        return BraceletManager.running;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothState.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothSupportBLE() {
        return BluetoothState.appContext != null && BluetoothState.isBleSupported();
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceMacAddress() {
        return deviceMac;
    }

    /** Connects to the band at mac: onConnected, then onNotifyEnable; onFailed(-1) when no band answers in time. */
    public void connect(final String mac, OnDeviceConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) connectListeners.add(listener);
        main.postDelayed(() -> {
            if (connected && mac.equalsIgnoreCase(deviceMac)) return;
            if (isBluetoothEnable() && SimulatedT9Band.connect(mac, this)) {
                connected = true;
                deviceMac = SimulatedT9Band.address;
                deviceName = SimulatedT9Band.name;
                for (OnDeviceConnectListener l : connectListeners) l.onConnected();
                main.postDelayed(() -> {
                    if (connected) for (OnDeviceConnectListener l : connectListeners) l.onNotifyEnable();
                }, 300);
            } else {
                main.postDelayed(() -> {
                    if (!connected) for (OnDeviceConnectListener l : connectListeners) l.onFailed(-1);
                }, Math.max(1, ConnectionConfig.connectTimeout - 500));
            }
        }, 500);
    }

    public void disconnect() {
        if (connected) {
            SimulatedT9Band.disconnect();
            disconnected();
        }
    }

    public void removeConnectListener(OnDeviceConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void restartBLEService(Context context) {
        SNBLEService.stopService(context, SNBLEService.class);
        SNBLEService.startService(context, SNBLEService.class);
    }

    public void setOnDeviceDataReceiveListener(OnDeviceDataReceiveListener listener) {
        dataListener = listener;
    }

    public void setOnDeviceEventListener(OnDeviceEventListener listener) {
        eventListener = listener;
    }

    /** Sends one command; the listener hears whether the band took it (false when no band is connected). */
    public void sendCMD(byte[] cmd, OnDeviceCommBaseListener listener) {
        if (!connected) {
            main.post(() -> respond(listener, null));
            return;
        }
        synchronized (this) {
            if (writeQueue == null) writeQueue = new WriteQueue(this);
        }
        pending.put(cmd, listener != null ? listener : new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
            }
        });
        writeQueue.enqueue(cmd, SERVICE, WRITE, false);
    }

    /** Called by the write queue's worker for each packet; the band answers on the main looper. */
    @Override
    public boolean write(final BLEWriteOrRead item) {
        main.post(() -> {
            OnDeviceCommBaseListener l = pending.remove(item.packet);
            if (!connected) {
                respond(l, null);
                return;
            }
            List<byte[]> frames = SimulatedT9Band.receive(item.packet);
            respond(l, frames.get(0));
            for (int i = 1; i < frames.size(); i++) notify(frames.get(i));
            main.removeCallbacks(measure);
            main.postDelayed(measure, 1000);
        });
        return true;
    }

    private static void respond(OnDeviceCommBaseListener l, byte[] ack) {
        boolean ok = ack != null && ack.length > 2 && ack[2] == 0;
        if (l instanceof OnDeviceCommStatusListener) ((OnDeviceCommStatusListener) l).onResponse(ok);
        else if (l instanceof OnDeviceCommRawDataListener) ((OnDeviceCommRawDataListener) l).onRawDataResponse(ack);
    }

    /** A frame from the band: an event for the event listener, data for the data listener. */
    @Override
    public void notify(final byte[] frame) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(() -> notify(frame));
            return;
        }
        if (frame.length < 6 || (frame[1] & 0xFF) != SimulatedT9Band.FRAME_DATA) return;
        int code = (frame[2] & 0xFF) << 24 | (frame[3] & 0xFF) << 16 | (frame[4] & 0xFF) << 8 | (frame[5] & 0xFF);
        if (EVENTS.contains(code)) {
            if (eventListener != null) eventListener.onDeviceEventChanged(code);
        } else if (dataListener != null) {
            dataListener.onDeviceDataChanged(code, frame);
        }
    }

    @Override
    public void disconnected() {
        connected = false;
        main.removeCallbacks(measure);
        main.post(() -> {
            for (OnDeviceConnectListener l : connectListeners) l.onDisconnected();
        });
    }
}
