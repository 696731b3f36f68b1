/*
 * Callback extending BaseCallback that delivers one BluetoothGattCharacteristic to its
 * implementer.
 */
package com.belratro;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicCallback extends BaseCallback {
    void onCharacteristic(BluetoothGattCharacteristic characteristic);
}
