// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** One sample of a rate list: its day (two-digit year), minute of the day, temperature (°C) and heart rate. */
public class ApplicationLayerRateItemPacket {
    private final int year, month, day, minutes, value;
    private final float temperature;

    ApplicationLayerRateItemPacket(byte[] b, int o) {
        year = b[o] & 0xFF;
        month = b[o + 1] & 0xFF;
        day = b[o + 2] & 0xFF;
        minutes = (b[o + 3] & 0xFF) << 8 | (b[o + 4] & 0xFF);
        temperature = ((b[o + 5] & 0xFF) << 8 | (b[o + 6] & 0xFF)) / 10f;
        value = b[o + 7] & 0xFF;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getMinutes() { return minutes; }
    public float getTemperature() { return temperature; }
    public int getValue() { return value; }
}
