// Replacement for the T9 band SDK's missing decode bean (com.belratro), written from its callers; filled by SNDeviceData.
package com.belratro.blesdk.decode.entity.health;

public class HeartRateValue {
    public int heartRate;

    public int getHeartRate() { return heartRate; }
}
