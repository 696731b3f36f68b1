// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** The end of a sync: today's step total. */
public class ApplicationLayerTodaySumSportPacket {
    private final byte[] data;

    public ApplicationLayerTodaySumSportPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
