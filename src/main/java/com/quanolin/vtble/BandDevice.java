/*
 * Band device that subscribes to notifications on the band service's characteristic and logs each
 * incoming value as hex once the base class has processed it.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

/**
 * 手环设备
 *
 */
public class BandDevice extends VTDevice {

    public BandDevice(BluetoothDevice device, Context ctx) {
        super(device, ctx);
    }

    public void enableNotify() {
        //手环等设备的服务与特征值
        setCharacteristicNotify(BleUuids.BAND_SERVICE_UUID, BleUuids.BAND_CHARACTERISTIC_UUID, true);
    }




    @Override
    public void dataChangedNotify(String serviceUUID, String characterUUID, byte[] rawValue) {
        // The base class handles the value before it is logged.
        super.dataChangedNotify(serviceUUID, characterUUID, rawValue);
        Log.d("VTDeviceBand","Dev-->Phone: " + ByteUtils.toHexString(rawValue));
    }

}
