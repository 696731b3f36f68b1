// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

class BleUuids {
    static final String BAND_SERVICE_UUID = "0000fee7-0000-1000-8000-00805f9b34fb";
    static final String BAND_CHARACTERISTIC_UUID = "0000fec8-0000-1000-8000-00805f9b34fb";
}
