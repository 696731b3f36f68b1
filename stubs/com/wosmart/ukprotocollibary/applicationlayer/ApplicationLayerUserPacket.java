// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** The wearer's profile as the band takes it. */
public class ApplicationLayerUserPacket {
    private final boolean man;
    private final int age;
    private final int height;
    private final int weight;

    public ApplicationLayerUserPacket(boolean man, int age, int height, int weight) {
        this.man = man;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    public byte[] toBytes() {
        return new byte[]{(byte) (man ? 1 : 0), (byte) age, (byte) height, (byte) weight};
    }
}
