// Replacement for the T9 band SDK's missing scan listener (com.belratro), written from its callers.
package com.belratro.blesdk.core.interfaces;

public interface OnScanBleListener<T> {

    void onScanStart();

    void onScanning(T device);

    void onScanStop();

    void onScanTimeout();
}
