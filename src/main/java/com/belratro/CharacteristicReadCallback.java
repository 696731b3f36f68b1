/*
 * Callback extending BaseCallback that receives a BluetoothGattCharacteristic in
 * onCharacteristicRead.
 */
package com.belratro;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicReadCallback extends BaseCallback {
    void onCharacteristicRead(BluetoothGattCharacteristic characteristic);
}
