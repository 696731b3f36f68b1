// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** Sleep records of a sync. */
public class ApplicationLayerSleepPacket {
    private final byte[] data;

    public ApplicationLayerSleepPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
