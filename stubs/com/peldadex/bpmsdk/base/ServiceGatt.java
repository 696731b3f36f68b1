// Replacement for the blood-pressure SDK's missing GATT link (com.peldadex.bpmsdk), written from its callers. It
// connects to the simulated monitor, hands its notification frames to the data callback and writes the queued
// messages to it; everything is reported on the main looper.
package com.peldadex.bpmsdk.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peldadex.bpmsdk.bean.SendMessage;
import com.peldadex.bpmsdk.interfaces.IConnectStationCallback;
import com.peldadex.bpmsdk.interfaces.IDataReadWriteCallback;
import com.peldadex.bpmsdk.sim.SimulatedBpmMonitor;

import java.util.List;

/**
 * Opens no real GATT link: the constructor keeps only the service UUID and the delay, and ignores
 * the context, the write and notify UUIDs and autoConnect. A connect succeeds only for
 * SimulatedBpmMonitor's address while it advertises and the adapter is on, and its measurement
 * frames then arrive 500 ms apart.
 */
public class ServiceGatt {

    private static final long FRAME_INTERVAL = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String serviceUuid;
    private final long connectDelayTime;
    private IConnectStationCallback connectCallback;
    private IDataReadWriteCallback dataCallback;
    private BluetoothDevice connected;

    public ServiceGatt(Context context, String serviceUuid, String[] writeUuids, String[] notifyUuids,
                       boolean autoConnect, long connectDelayTime) {
        this.serviceUuid = serviceUuid;
        this.connectDelayTime = connectDelayTime;
    }

    public void setConnectCallback(IConnectStationCallback callback) {
        connectCallback = callback;
    }

    public void setIDataReadWriteCallback(IDataReadWriteCallback callback) {
        dataCallback = callback;
    }

    public boolean isConnect() {
        return connected != null;
    }

    public String getConnectBluetoothAddress() {
        return connected != null ? connected.getAddress() : null;
    }

    /** Connects; the monitor then measures and notifies its frames one by one. */
    public void connectBluetoothDevice(final BluetoothDevice device) {
        if (connectCallback != null) connectCallback.onConnecting(device);
        handler.postDelayed(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled() || !SimulatedBpmMonitor.advertising
                    || !SimulatedBpmMonitor.address.equals(device.getAddress())) {
                if (connectCallback != null) connectCallback.onDisConnected();
                return;
            }
            connected = device;
            if (connectCallback != null) connectCallback.onConnected(device);
            List<byte[]> frames = SimulatedBpmMonitor.measurement();
            for (int i = 0; i < frames.size(); i++) {
                final byte[] f = frames.get(i);
                handler.postDelayed(() -> {
                    if (connected != null && dataCallback != null) dataCallback.onCharacteristicChanged(f);
                }, FRAME_INTERVAL * (i + 1));
            }
        }, connectDelayTime);
    }

    /** Writes a message to the connected monitor; false when none is connected. */
    public boolean addSendMsg(final SendMessage message) {
        if (connected == null) return false;
        message.sendCount++;
        handler.post(() -> {
            SimulatedBpmMonitor.receive(message.datas);
            if (dataCallback != null) dataCallback.writeData(message.datas);
        });
        return true;
    }

    public void clearBlueGatt(boolean autoConnect) {
        handler.removeCallbacksAndMessages(null);
        if (connected != null) {
            connected = null;
            if (connectCallback != null) connectCallback.onDisConnected();
        }
    }

    public void exit() {
        handler.removeCallbacksAndMessages(null);
        connected = null;
    }
}
