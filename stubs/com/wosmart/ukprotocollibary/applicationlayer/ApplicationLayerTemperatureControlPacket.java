// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary.applicationlayer;

/** How the band shows temperature: shown or not, adjusted or raw, Celsius or Fahrenheit. */
public class ApplicationLayerTemperatureControlPacket {
    private boolean show;
    private boolean adjust;
    private boolean celsiusUnit;

    public void setShow(boolean show) { this.show = show; }
    public void setAdjust(boolean adjust) { this.adjust = adjust; }
    public void setCelsiusUnit(boolean celsiusUnit) { this.celsiusUnit = celsiusUnit; }

    public byte[] toBytes() {
        return new byte[]{(byte) ((show ? 1 : 0) | (adjust ? 2 : 0) | (celsiusUnit ? 4 : 0))};
    }
}
