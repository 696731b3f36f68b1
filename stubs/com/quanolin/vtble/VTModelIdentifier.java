// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

/** What a device is: protocol version, device type, subtype and vendor; -1 in a wanted list matches any. */
public class VTModelIdentifier {
    private final byte protocolVersion;
    private final byte deviceType;
    private final byte deviceSubType;
    private final byte vendor;

    public VTModelIdentifier(byte protocolVersion, byte deviceType, byte deviceSubType, byte vendor) {
        this.protocolVersion = protocolVersion;
        this.deviceType = deviceType;
        this.deviceSubType = deviceSubType;
        this.vendor = vendor;
    }

    public byte getProtocolVersion() { return protocolVersion; }
    public byte getDeviceType() { return deviceType; }
    public byte getDeviceSubType() { return deviceSubType; }
    public byte getVendor() { return vendor; }
}
