/*
 * Turns GATT status broadcasts into device state on the shared VTDeviceManager. Each broadcast
 * carries an address extra, which resolves to a VTDevice from the discovered list, or from the
 * history list if it is not there. A connected broadcast marks the device connected. A
 * disconnected broadcast drops it from the active set. A services-discovered broadcast makes it
 * active, records it in history and starts its own setup. Each change ends with the matching
 * listener callback, when a listener is set.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/***
 * 连接状态变化
 */
class GattStatusReceiver extends BroadcastReceiver {

    final VTDeviceManager manager;

    GattStatusReceiver(VTDeviceManager mgr) {
        super();
        this.manager = mgr;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final String address = intent.getStringExtra("com.vtble.service..EXTRA_ADDRESS");
        DebugLog.debug(VTDeviceManager.TAG, "onReceive, action: " + action);
        // Broadcasts with a null or empty address are logged and ignored, so no device state
        // changes.
        if (address != null && !address.isEmpty()) {
            // This platform device is used only in the debug log below. All state changes go to
            // the VTDevice d.
            final BluetoothDevice device = this.manager.getDevice(ByteUtils.parseAddress(address));
            VTDevice d = this.manager.getDiscoveredDevice(address);
            if (d == null) {
                d = this.manager.getHistoryDevice(address);
            }
            DebugLog.debug(VTDeviceManager.TAG, "device name: " + device.getName() + ", address: " + device.getAddress());
            // Any exception thrown while handling an action is printed and swallowed, so it never
            // leaves onReceive.
            try {
                if ("com.vtble.service..ACTION_GATT_CONNECTED".equals(action)) {
                    // A repeated connected broadcast for a device that is already connected
                    // changes nothing and does not notify again.
                    if (d.getStatus() != VTDevice.VTDeviceStatus.STATUS_CONNECTED) {
                        d.setStatus(VTDevice.VTDeviceStatus.STATUS_CONNECTED);
                        if (this.manager.listener != null) {
                            this.manager.listener.onDeviceConnected(d);
                        }
                    }
                } else if ("com.vtble.service..ACTION_GATT_DISCONNECTED".equals(action)) {
                    // The device leaves the active set before its status and the listener are
                    // updated.
                    this.manager.removeActiveDevice(d);

                    d.setStatus(VTDevice.VTDeviceStatus.STATUS_DISCONNECTED);
                    if (this.manager.listener != null) {
                        this.manager.listener.onDeviceDisconnected(d);
                    }
                } else if ("com.vtble.service..ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                    DebugLog.debug(VTDeviceManager.TAG, "BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED");

                    d.setStatus(VTDevice.VTDeviceStatus.STATUS_SERVICE_DISCOVERED);
                    this.manager.setActiveDevice(d);
                    // Saving to history lets ScanResultTask's reconnect path find this address in
                    // later scans.
                    this.manager.setHistoryDevice(d);
                    d.onServicesDiscovered();
                    // Copies the service's sync-success value for this address onto the manager
                    // before the listener hears of the device.
                    this.manager.setSyncSuccess(d, this.manager.bleService.getSyncSuccess(d.getBtDevice().getAddress()));
                    // Posts an empty message with what 2 to the manager's handler after 100 ms.
                    // ScanResultTask posts the same message after making advertisement devices
                    // active.
                    this.manager.handler.sendEmptyMessageDelayed(2, 100);
                    if (this.manager.listener != null) {
                        this.manager.listener.onDeviceServiceDiscovered(d);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            DebugLog.debug(VTDeviceManager.TAG, "onReceive, return for address is null. ");
        }
    }
}
