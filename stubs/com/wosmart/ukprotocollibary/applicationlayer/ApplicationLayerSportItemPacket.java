// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** One workout: its start (two-digit year, day, minute of the day), minutes, mode and steps. */
public class ApplicationLayerSportItemPacket {
    final int year, month, day, startMinute, minutes, mode, steps;

    ApplicationLayerSportItemPacket(byte[] b, int o) {
        year = b[o] & 0xFF;
        month = b[o + 1] & 0xFF;
        day = b[o + 2] & 0xFF;
        startMinute = (b[o + 3] & 0xFF) << 8 | (b[o + 4] & 0xFF);
        minutes = b[o + 5] & 0xFF;
        mode = b[o + 6] & 0xFF;
        steps = (b[o + 7] & 0xFF) << 8 | (b[o + 8] & 0xFF);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "SportItem{20%02d-%02d-%02d %02d:%02d, %d min, mode %d, %d steps}",
                year, month, day, startMinute / 60, startMinute % 60, minutes, mode, steps);
    }
}
