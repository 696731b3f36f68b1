// Replacement for the body-fat scale SDK's missing manager (com.quanolin.vtble), written from its callers and the
// glue classes of the first commit. Scanning reaches the simulated scale (sim/SimulatedScale), which stands in for
// the radio; each result runs through the first commit's LeScanListener and ScanResultTask. Results are checked with
// the vendor's cloud (net/VendorCloud) using the key the app sets.
package com.quanolin.vtble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.net.VendorCloud;
import com.quanolin.vtble.sim.SimulatedScale;

import java.util.ArrayList;
import java.util.List;

public class VTDeviceManager {

    static final String TAG = "VTDeviceManager";

    public interface VTDeviceManagerListener {
        void onInited();

        void onDeviceDiscovered(VTDevice device);

        void onDeviceServiceDiscovered(VTDevice device);

        void onDeviceAdvDiscovered(VTDevice device);

        void onScanStop();

        void onDeviceAdvDisappeared(VTDevice device);

        void onDeviceConnected(VTDevice device);

        void onDeviceDisconnected(VTDevice device);

        void onDevicePaired(VTDevice device);
    }

    /** Where a result's JSON goes: the active scale's listener. */
    public interface ScaleDataCallback {
        void onDataCallback(String json);
    }

    private static VTDeviceManager instance;

    VTBluetoothLeService bleService;
    VTDeviceManagerListener listener;
    int rssiLimit = -100;
    boolean delayElapsed;
    boolean cloudRequesting;
    ScaleDataCallback dataCallback;
    ManagerHandler handler;
    Context context;
    boolean scanEnabled;
    List<VTModelIdentifier> modelIdentifiers;
    String advDeviceAddress;

    private String key;
    private boolean keyEnabled = true;
    private boolean sample;
    private final List<VTDevice> discovered = new ArrayList<>();
    private final List<VTDevice> active = new ArrayList<>();
    private final List<VTDevice> history = new ArrayList<>();
    private final LeScanListener leScanListener = new LeScanListener(this);
    private BleServiceConnection serviceConnection;
    private GattStatusReceiver gattReceiver;
    private Context boundContext;

    private VTDeviceManager() {
        handler = new ManagerHandler(this);
    }

    public static synchronized VTDeviceManager getInstance() {
        if (instance == null) instance = new VTDeviceManager();
        return instance;
    }

    /** The vendor's key for its cloud. */
    public void setKey(String key) {
        this.key = key;
    }

    public void setDeviceManagerListener(VTDeviceManagerListener listener) {
        this.listener = listener;
    }

    /** Binds the SDK's service and listens to its connection broadcasts; onInited follows. */
    public void startBle(Context context) {
        this.context = context.getApplicationContext();
        if (serviceConnection == null) {
            boundContext = this.context;
            serviceConnection = new BleServiceConnection(this);
            this.context.bindService(new Intent(this.context, VTBluetoothLeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            gattReceiver = new GattStatusReceiver(this);
            IntentFilter filter = new IntentFilter(VTBluetoothLeService.ACTION_GATT_CONNECTED);
            filter.addAction(VTBluetoothLeService.ACTION_GATT_DISCONNECTED);
            filter.addAction(VTBluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
            this.context.registerReceiver(gattReceiver, filter);
        }
    }

    public void releaseBleManager() {
        scanLeDevice(false);
        if (serviceConnection != null) {
            boundContext.unbindService(serviceConnection);
            boundContext.unregisterReceiver(gattReceiver);
            serviceConnection = null;
            gattReceiver = null;
        }
        bleService = null;
        listener = null;
        dataCallback = null;
        discovered.clear();
        active.clear();
    }

    public boolean isBlueToothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void disconnectAll() {
        for (VTDevice d : new ArrayList<>(active)) {
            if (bleService != null) bleService.disconnect(d.getBtDevice().getAddress());
            d.setStatus(VTDevice.VTDeviceStatus.STATUS_DISCONNECTED);
        }
        active.clear();
        advDeviceAddress = null;
    }

    /** Scans for the listed devices for the given seconds. */
    public boolean startScan(int timeoutSeconds, ArrayList<VTModelIdentifier> identifiers) {
        if (!isBlueToothEnabled()) return false;
        modelIdentifiers = identifiers;
        scanLeDevice(true);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, timeoutSeconds * 1000L);
        return true;
    }

    public void stopScan() {
        handler.removeMessages(1);
        setScanEnabled(this, false);
    }

    /** Turns scanning on or off; turning it off tells the listener. */
    static void setScanEnabled(VTDeviceManager manager, boolean enable) {
        manager.scanLeDevice(enable);
        if (!enable && manager.listener != null) manager.listener.onScanStop();
    }

    private void scanLeDevice(boolean enable) {
        scanEnabled = enable;
        if (enable) {
            delayElapsed = false;
            SimulatedScale.scan(leScanListener);
        } else {
            SimulatedScale.stopScan();
        }
    }

    void handleScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, int sdkVersion) {
        new ScanResultTask(this, rssi, sdkVersion, device, scanRecord).run();
    }

    BluetoothDevice getDevice(byte[] address) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    private static VTDevice find(List<VTDevice> list, String address) {
        for (VTDevice d : list) if (d.getBtDevice().getAddress().equalsIgnoreCase(address)) return d;
        return null;
    }

    VTDevice getDiscoveredDevice(String address) {
        return find(discovered, address);
    }

    VTDevice getHistoryDevice(String address) {
        return find(history, address);
    }

    VTDevice getHistoryDevice(int index) {
        return history.get(index);
    }

    int getHistoryDeviceCount() {
        return history.size();
    }

    void addDiscoveredDevice(VTDevice d) {
        VTDevice old = getDiscoveredDevice(d.getBtDevice().getAddress());
        if (old != null) discovered.remove(old);
        discovered.add(d);
    }

    void setActiveDevice(VTDevice d) {
        VTDevice old = find(active, d.getBtDevice().getAddress());
        if (old != null) active.remove(old);
        active.add(d);
    }

    void removeActiveDevice(VTDevice d) {
        if (d != null) active.remove(d);
    }

    void setHistoryDevice(VTDevice d) {
        if (getHistoryDevice(d.getBtDevice().getAddress()) == null) history.add(d);
    }

    void setSyncSuccess(VTDevice d, boolean success) {
        if (success && listener != null) listener.onDevicePaired(d);
    }

    /** Whether the identifier is one of those wanted. */
    boolean compare(VTModelIdentifier identifier) {
        if (modelIdentifiers == null) return false;
        for (VTModelIdentifier listed : modelIdentifiers) {
            if (compare(identifier, listed)
                    && (listed.getVendor() == -1 || listed.getVendor() == identifier.getVendor())) return true;
        }
        return false;
    }

    /** Same protocol version and device type; a listed subtype of -1 matches any. */
    boolean compare(VTModelIdentifier found, VTModelIdentifier listed) {
        return found.getProtocolVersion() == listed.getProtocolVersion()
                && found.getDeviceType() == listed.getDeviceType()
                && (listed.getDeviceSubType() == -1 || listed.getDeviceSubType() == found.getDeviceSubType());
    }

    void connect(VTDevice d) {
        if (bleService != null) bleService.connect(d.getBtDevice().getAddress());
    }

    void showSample(boolean show) {
        sample = show;
    }

    boolean checkKeyEnable() {
        return key != null && !key.isEmpty() && keyEnabled;
    }

    /** The cloud refuses the key with 4001 (invalid) or 4002 (service unavailable). */
    void setKeyEnable(int cloudCode) {
        keyEnabled = cloudCode != 4001 && cloudCode != 4002;
    }

    /** The cloud's own answer is what the app gets. */
    boolean getCloudEnable() {
        return true;
    }

    /** Sends one result to the vendor's cloud with the key. */
    void requestCloud(ScaleInfo info) {
        cloudRequesting = true;
        VendorCloud.request(key, info.getDetails(0).toString(), new ScaleCloudCallback(this, info));
    }
}
