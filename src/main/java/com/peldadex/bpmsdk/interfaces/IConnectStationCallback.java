package com.peldadex.bpmsdk.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Reports connection progress for a BluetoothDevice; the disconnect callback receives no device.
 */
public interface IConnectStationCallback {

    void onConnecting(BluetoothDevice device);

    void onConnected(BluetoothDevice device);

    void onDisConnected();
}
