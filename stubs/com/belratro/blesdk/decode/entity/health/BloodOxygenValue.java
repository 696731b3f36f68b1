// Replacement for the T9 band SDK's missing decode bean (com.belratro), written from its callers; filled by SNDeviceData.
package com.belratro.blesdk.decode.entity.health;

public class BloodOxygenValue {
    public int bloodOxygen;

    public int getBloodOxygen() { return bloodOxygen; }
}
