// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
// The GATT side stands in for the radio: a connection reaches only a device in range of this host, and the
// simulated scale connects nothing (it reports in its advertisements).
package com.quanolin.vtble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class VTBluetoothLeService extends Service {

    static final String ACTION_GATT_CONNECTED = "com.vtble.service..ACTION_GATT_CONNECTED";
    static final String ACTION_GATT_DISCONNECTED = "com.vtble.service..ACTION_GATT_DISCONNECTED";
    static final String ACTION_GATT_SERVICES_DISCOVERED = "com.vtble.service..ACTION_GATT_SERVICES_DISCOVERED";
    static final String EXTRA_ADDRESS = "com.vtble.service..EXTRA_ADDRESS";

    public class LocalBinder extends Binder {
        public VTBluetoothLeService getService() {
            return VTBluetoothLeService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Map<String, Boolean> synced = new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean initialize() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean getSyncSuccess(String address) {
        return Boolean.TRUE.equals(synced.get(address));
    }

    /** No GATT device is in range here: the attempt ends disconnected. */
    public void connect(String address) {
        sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED).putExtra(EXTRA_ADDRESS, address));
    }

    public void disconnect(String address) {
        synced.remove(address);
    }

    public void setCharacteristicNotify(String address, String service, String characteristic, boolean enable) {
    }
}
