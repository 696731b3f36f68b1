// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** What the band supports, as a bit set. */
public class ApplicationLayerFunctionPacket {
    private final byte[] data;

    public ApplicationLayerFunctionPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
