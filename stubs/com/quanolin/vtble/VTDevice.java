// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/** A device the SDK found: its Bluetooth device, identifier, status and last advertisement. */
public class VTDevice {

    public enum VTDeviceStatus {
        STATUS_DISCOVERED, STATUS_CONNECTED, STATUS_SERVICE_DISCOVERED, STATUS_DISCONNECTED
    }

    protected final BluetoothDevice btDevice;
    protected final Context context;
    private VTDeviceStatus status = VTDeviceStatus.STATUS_DISCOVERED;
    private VTModelIdentifier modelIdentifier;
    protected byte[] scanRecord;

    public VTDevice(BluetoothDevice device, Context context) {
        this.btDevice = device;
        this.context = context;
    }

    public BluetoothDevice getBtDevice() { return btDevice; }
    public VTDeviceStatus getStatus() { return status; }
    public void setStatus(VTDeviceStatus status) { this.status = status; }
    public VTModelIdentifier getModelIdentifer() { return modelIdentifier; }
    public void setModelIdentifer(VTModelIdentifier identifier) { this.modelIdentifier = identifier; }
    public void setScanRecord(byte[] scanRecord) { this.scanRecord = scanRecord; }
    public byte[] getScanRecord() { return scanRecord; }

    /** Called once the device's GATT services are known. */
    public void onServicesDiscovered() {
    }

    /** A notification from the device. */
    public void dataChangedNotify(String serviceUUID, String characterUUID, byte[] rawValue) {
    }

    protected void setCharacteristicNotify(String service, String characteristic, boolean enable) {
        VTBluetoothLeService s = VTDeviceManager.getInstance().bleService;
        if (s != null) s.setCharacteristicNotify(btDevice.getAddress(), service, characteristic, enable);
    }
}
