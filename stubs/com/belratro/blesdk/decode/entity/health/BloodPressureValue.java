// Replacement for the T9 band SDK's missing decode bean (com.belratro), written from its callers; filled by SNDeviceData.
package com.belratro.blesdk.decode.entity.health;

public class BloodPressureValue {
    public int systolic;
    public int diastolic;

    public int getSystolic() { return systolic; }
    public int getDiastolic() { return diastolic; }
}
