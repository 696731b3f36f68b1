// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** Heart-rate records of a sync. */
public class ApplicationLayerHrpPacket {
    private final byte[] data;

    public ApplicationLayerHrpPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
