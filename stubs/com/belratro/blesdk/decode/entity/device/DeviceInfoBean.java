// Replacement for the T9 band SDK's missing decode bean (com.belratro), written from its callers; filled by SNDeviceData.
package com.belratro.blesdk.decode.entity.device;

public class DeviceInfoBean {
    public String deviceName;
    public String firmwareVersion;
    public int deviceBatteryLevel;

    public int getDeviceBatteryLevel() { return deviceBatteryLevel; }

    @Override
    public String toString() {
        return "DeviceInfoBean{deviceName=" + deviceName + ", firmwareVersion=" + firmwareVersion
                + ", deviceBatteryLevel=" + deviceBatteryLevel + "}";
    }
}
