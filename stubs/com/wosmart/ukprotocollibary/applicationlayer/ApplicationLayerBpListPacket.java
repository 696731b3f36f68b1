// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** Blood-pressure records (the V15 band keeps none). */
public class ApplicationLayerBpListPacket {
    private final byte[] data;

    public ApplicationLayerBpListPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
