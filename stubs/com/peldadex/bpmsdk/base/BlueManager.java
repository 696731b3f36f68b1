// Replacement for the blood-pressure SDK's missing Bluetooth adapter manager (com.peldadex.bpmsdk), written from
// its callers: adapter state and power-state listeners over Android's BluetoothAdapter.
package com.peldadex.bpmsdk.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.peldadex.bpmsdk.interfaces.IBlueStationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the application context from the first init call and ignores later calls, then passes each
 * Bluetooth ACTION_STATE_CHANGED broadcast on to every registered listener; openBluetooth2 only
 * asks the system to enable Bluetooth through ACTION_REQUEST_ENABLE.
 */
public class BlueManager {

    private static final BlueManager INSTANCE = new BlueManager();

    private final List<IBlueStationListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            for (IBlueStationListener l : listeners) {
                if (state == BluetoothAdapter.STATE_OFF) l.STATE_OFF();
                else if (state == BluetoothAdapter.STATE_ON) l.STATE_ON();
                else if (state == BluetoothAdapter.STATE_TURNING_ON) l.STATE_TURNING_ON();
                else if (state == BluetoothAdapter.STATE_TURNING_OFF) l.STATE_TURNING_OFF();
            }
        }
    };

    public static BlueManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean isSupportBluetooth() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void openBluetooth2(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public void addBluetoothStationListener(IBlueStationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeBluetoothStationListener(IBlueStationListener listener) {
        listeners.remove(listener);
    }
}
