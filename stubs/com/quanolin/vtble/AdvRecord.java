// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One length-type-value structure of an advertisement. */
public class AdvRecord {
    private final byte type;
    private final byte[] value;

    AdvRecord(byte type, byte[] value) {
        this.type = type;
        this.value = value;
    }

    public static List<AdvRecord> parse(byte[] scanRecord) {
        List<AdvRecord> list = new ArrayList<>();
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + len >= scanRecord.length) break;
            list.add(new AdvRecord(scanRecord[i + 1], Arrays.copyOfRange(scanRecord, i + 2, i + 1 + len)));
            i += len + 1;
        }
        return list;
    }

    /** The AD type; -1 (0xFF) is manufacturer data. */
    public byte getType() { return type; }

    public byte[] getValue() { return value; }

    /** Manufacturer data as the vendor lays it out, or null for another type. */
    public AdvData getData() {
        return type == (byte) 0xFF && value.length >= 5 ? new AdvData(value) : null;
    }

    /**
     * The vendor's manufacturer data: a data type, the device's identifier (protocol version, type,
     * subtype, vendor) and the payload; for a scale in scan mode the payload is a measurement frame.
     */
    public static class AdvData {
        private final byte[] value;

        AdvData(byte[] value) {
            this.value = value;
        }

        public byte getDataType() { return value[0]; }

        public VTModelIdentifier getModelIdentifier() {
            return new VTModelIdentifier(value[1], value[2], value[3], value[4]);
        }

        public byte[] getPayload() { return Arrays.copyOfRange(value, 5, value.length); }
    }
}
