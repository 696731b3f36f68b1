package etvg.rc.watch2.ui.device.model;

import android.bluetooth.BluetoothDevice;

/** A band found by a scan; two results are the same band when their addresses are. */
public class SearchResult {

    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /** The system's name for the device, else the local name the device advertises. */
    public String getName() {
        String name = device.getName();
        if (name == null && scanRecord != null) {
            for (int i = 0; i + 1 < scanRecord.length && scanRecord[i] > 0; i += scanRecord[i] + 1) {
                int type = scanRecord[i + 1] & 0xFF;
                if ((type == 0x08 || type == 0x09) && i + 1 + scanRecord[i] <= scanRecord.length) {
                    name = new String(scanRecord, i + 2, scanRecord[i] - 1, java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        return name == null ? "" : name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && getAddress().equals(((SearchResult) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
