// Replacement for the T9 band SDK's missing write-queue item (com.belratro), written from WriteQueue.
package com.belratro.blesdk.core.entity;

import java.util.UUID;

public class BLEWriteOrRead {

    public final byte[] packet;
    public final UUID uuid;
    public final UUID resource;
    public final boolean isGroup;
    public int reTryCount;

    public BLEWriteOrRead(byte[] packet, UUID uuid, UUID resource, boolean isGroup) {
        this.packet = packet;
        this.uuid = uuid;
        this.resource = resource;
        this.isGroup = isGroup;
    }
}
