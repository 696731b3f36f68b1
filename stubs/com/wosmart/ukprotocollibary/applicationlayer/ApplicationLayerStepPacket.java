// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** Step records of a sync. */
public class ApplicationLayerStepPacket {
    private final byte[] data;

    public ApplicationLayerStepPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
