// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** The start of a data sync: how many records follow. */
public class ApplicationLayerBeginPacket {
    private final byte[] data;

    public ApplicationLayerBeginPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
