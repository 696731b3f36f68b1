/*
 * Handles one BLE scan result on behalf of VTDeviceManager. It drops the result when the service
 * is missing or the signal is below the manager's RSSI limit. Otherwise it parses the
 * advertisement into records and routes each usable record by its data type. Model-identifier
 * records create a device and connect it. Scan-mode, Fat10 and AdvAcc records create a device that
 * is made active straight from the advertisement, with its reading parsed there. Another type
 * reconnects a matching history device. Devices named HOLTEK, KS_Scale or F1 are then handled by
 * name alone.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class ScanResultTask implements Runnable {

    /**
     * Only written to the debug log.
     */
    final int version;
    final BluetoothDevice device;
    /**
     * The raw advertisement bytes, attached to every device this task creates or revives.
     */
    final byte[] scanRecord;
    final int rssi;
    final VTDeviceManager manager;

    ScanResultTask(VTDeviceManager mgr, int rssi, int version, BluetoothDevice device, byte[] scanRecord) {
        this.manager = mgr;
        this.rssi = rssi;
        this.version = version;
        this.device = device;
        this.scanRecord = scanRecord;
    }


    @Override
    public void run() {
        // No result is handled before the service is bound and after it disconnects, because every
        // path below needs it.
        if (this.manager.bleService == null) {
            DebugLog.debug(VTDeviceManager.TAG, "service is null");
            return;
        }

        // Example: with a limit of -80, an rssi of -90 is dropped and -70 is kept.
        if (this.rssi < this.manager.rssiLimit) {
            Log.e(VTDeviceManager.TAG, "run: rssi < mRssiLimit so return");
            return;
        }

        DebugLog.debug(VTDeviceManager.TAG, "version:" + version + ",," +
                device.getName() + ",address: " + device.getAddress()+  ":::" + ByteUtils.toHexString(scanRecord));

        List<AdvRecord> list = AdvRecord.parse(scanRecord);

        for (int i = 0; i < list.size(); i++) {
            AdvRecord record = list.get(i);

            // A record is handled only if scanning is enabled, its type is -1, it carries data and
            // a filter list exists. The name-based checks after the loop skip these checks.
            if (!this.manager.scanEnabled
                    || record == null
                    || record.getType() != -1
                    || record.getData() == null
                    || this.manager.modelIdentifiers == null) {
                continue;
            }

            // dispatch on the data type byte of the record
            switch (record.getData().getDataType()) {
                // Types -2 and 0 share the path that creates a device and connects it.
                case -2:
                case 0:
                    handleModelIdentifierScan(device, scanRecord, record);
                    break;
                // Devices from this path are never connected. They become active and are read from
                // the advertisement.
                case 48:
                    handleScanModeAdvertisement(device, scanRecord, record);
                    break;
                // Reconnects a history device with this address instead of creating a new one.
                case -1:
                    reconnectHistoryDevice(device);
                    break;
                case 64:
                    handleFat10Advertisement(device, scanRecord, record);
                    break;
                // Any data type not listed here is ignored.
                case -40:
                    handleAdvAccAdvertisement(device, scanRecord, record);
                    break;
                default:
                    break;
            }
        }

        // Runs once per result, outside the record loop, so it does not depend on scanEnabled or
        // on any record.
        if ("HOLTEK".equals(device.getName()) || "KS_Scale".equals(device.getName())) {
            handleSimpleAdvertisement(device, scanRecord, null);
        }

        // The F1 path skips the filter check and onDeviceDiscovered. It connects right away and
        // stops the scan.
        if ("F1".equals(device.getName())) {
            VTDevice d = new BandDevice(device, manager.context);
            d.setStatus(VTDevice.VTDeviceStatus.STATUS_DISCOVERED);
            d.setModelIdentifer(new VTModelIdentifier((byte)1, (byte)3, (byte)12, (byte)15));
            d.setScanRecord(scanRecord);
            this.manager.addDiscoveredDevice(d);
            Log.e(VTDeviceManager.TAG, "run: 发现手环，准备连接");
            this.manager.connect(d);
            this.manager.stopScan();
        }
    }

    /**
     * Matches the scanned address against the history devices for each listed identifier and
     * connects a history device again when its stored identifier passes the filter.
     */
    private void reconnectHistoryDevice(BluetoothDevice device) {
        for (int i=0; i<manager.modelIdentifiers.size(); i++) {
            VTModelIdentifier listedIdentifier = manager.modelIdentifiers.get(i);
            for (int j=0; j<manager.getHistoryDeviceCount(); j++) {
                VTDevice histo = manager.getHistoryDevice(j);
                if (device.getAddress().equalsIgnoreCase(histo.getBtDevice().getAddress())) {
                    VTModelIdentifier identifier = histo.getModelIdentifer();
                    // Protocol version and device type must be equal. A listed sub type or vendor
                    // of -1 matches any value. Example: a listed entry with version 1, type 3, sub
                    // type -1 and vendor -1 accepts a history device of version 1, type 3 with any
                    // sub type and vendor.
                    if (identifier.getProtocolVersion() == listedIdentifier.getProtocolVersion()
                            && identifier.getDeviceType() == listedIdentifier.getDeviceType()
                            && (listedIdentifier.getDeviceSubType() == -1 || listedIdentifier.getDeviceSubType() == identifier.getDeviceSubType())
                        && (listedIdentifier.getVendor() == -1 || identifier.getVendor() == listedIdentifier.getVendor())
                        && manager.bleService != null) {

                        this.manager.showSample(false);
                        histo.setStatus(VTDevice.VTDeviceStatus.STATUS_DISCOVERED);
                        // This uses the field scanRecord, the current advertisement, so the
                        // history device carries fresh data.
                        histo.setScanRecord(scanRecord);
                        this.manager.addDiscoveredDevice(histo);

                        if (this.manager.listener != null) {
                            this.manager.listener.onDeviceDiscovered(histo);
                        }

                        //reconnect
                        this.manager.connect(histo);
                        // Only ends the history search for the current listed identifier. The
                        // outer loop goes on to the next one.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles scales known only by device name. Each is given a fixed identifier, checked with
     * manager.compare, wrapped as a PlainDevice and connected.
     */
    private void handleSimpleAdvertisement(BluetoothDevice device, byte[] scanRecord, AdvRecord record) {
        if (this.manager.bleService != null) {
            VTModelIdentifier identifier = new VTModelIdentifier((byte) 1, (byte) 3, (byte) 12, (byte) 15);
            if (!manager.compare(identifier)) {
                return;
            }

            this.manager.showSample(false);
            VTDevice d = new PlainDevice(device, manager.context);
            d.setStatus(VTDevice.VTDeviceStatus.STATUS_DISCOVERED);
            d.setModelIdentifer(identifier);
            d.setScanRecord(scanRecord);
            this.manager.addDiscoveredDevice(d);

            if (this.manager.listener != null) {
                this.manager.listener.onDeviceDiscovered(d);
            }
            this.manager.connect(d);
        }
    }

    private void handleAdvAccAdvertisement(BluetoothDevice device, byte[] scanRecord, AdvRecord record) {
        DebugLog.debug(VTDeviceManager.TAG, "onScanModeAdvAcc: " + ByteUtils.toHexString(scanRecord));
        if (this.manager.bleService != null) {
            VTModelIdentifier identifier = new VTModelIdentifier((byte) 3, (byte) 3, (byte) 6, (byte) 15);
            if (!manager.compare(identifier)) {
                return;
            }
            // The advertisement record goes into the device, and parseScanRecord reads the
            // measurement from it.
            final AdvAccDevice d = new AdvAccDevice(device, manager.context, record);
            d.setModelIdentifer(identifier);
            d.setScanRecord(scanRecord);
            this.manager.addDiscoveredDevice(d);
            // Set straight to service-discovered and made active without any connection. The
            // device lives only on its advertisements.
            d.setStatus(VTDevice.VTDeviceStatus.STATUS_SERVICE_DISCOVERED);
            this.manager.setActiveDevice(d);
            this.manager.handler.sendEmptyMessageDelayed(2, 100);
            if (this.manager.listener != null) {
                this.manager.listener.onDeviceAdvDiscovered(d);
            }
            d.parseScanRecord();
            // showSample(false) is called only once the parsed reading is final.
            if (d.isFinalWeight()) {
                DebugLog.debug(VTDeviceManager.TAG, "onScanModeAdvAcc: final weight");
                this.manager.showSample(false);
            }
        }
    }

    /**
     * Like the AdvAcc path, but it locks onto a single advertiser address, stored on the manager.
     */
    private void handleFat10Advertisement(BluetoothDevice device, byte[] scanRecord, AdvRecord record) {
        DebugLog.debug(VTDeviceManager.TAG, "onScanModeAdvFat10");
        if (this.manager.bleService != null) {
            VTModelIdentifier identifier = new VTModelIdentifier((byte) 3, (byte) 3, (byte) 10, (byte) 15);
            if (!manager.compare(identifier)) {
                return;
            }

            // Example: the first accepted advertisement from A stores A. Later ones from B return
            // here, while ones from A go on. Another address is accepted only after
            // advDeviceAddress is cleared again.
            if (TextUtils.isEmpty(this.manager.advDeviceAddress)) {
                this.manager.advDeviceAddress = device.getAddress();
            } else {
                if (!this.manager.advDeviceAddress.equals(device.getAddress())) {
                    return;
                }
            }

            // Each accepted advertisement builds a new Fat10Device and adds it to the discovered
            // devices.
            final Fat10Device d = new Fat10Device(device, manager.context, record);
            d.setModelIdentifer(identifier);
            d.setScanRecord(scanRecord);
            this.manager.addDiscoveredDevice(d);
            d.setStatus(VTDevice.VTDeviceStatus.STATUS_SERVICE_DISCOVERED);
            this.manager.setActiveDevice(d);
            this.manager.handler.sendEmptyMessageDelayed(2, 100);
            if (this.manager.listener != null) {
                this.manager.listener.onDeviceAdvDiscovered(d);
            }

            d.parseScanRecord();
            if (d.isFinalWeight()) {
                this.manager.showSample(false);
            }
        }
    }

    /**
     * Creates an advertisement-only device for every filter entry the advertised identifier
     * passes. It sets the device service-discovered and active without connecting, then parses the
     * reading for known sub types.
     */
    private void handleScanModeAdvertisement(final BluetoothDevice device, byte[] scanRecord, AdvRecord record) {
        DebugLog.debug(VTDeviceManager.TAG, "onScanModeAdvertisement");
        VTModelIdentifier identifier = record.getData().getModelIdentifier();
        // An advertisement whose record has no model identifier is ignored.
        if (identifier == null) {
            return;
        }

        // The loop has no break, so two matching filter entries create, add and announce two
        // devices for one advertisement.
        for (int i=0; i<manager.modelIdentifiers.size(); i++) {
            VTModelIdentifier listedIdentifier = manager.modelIdentifiers.get(i);
            if (!manager.compare(identifier, listedIdentifier)) {
                continue;
            }

            //过滤id
            if ((listedIdentifier.getVendor() == -1 || identifier.getVendor() == listedIdentifier.getVendor())) {

                if (this.manager.bleService != null) {

                    VTDevice d;
                    // Only protocol version 3 gets sub-type classes. Sub types 14 and 16 both use
                    // SubTypeDevice. Anything else becomes a plain VTDevice, which gets no reading
                    // parsed below.
                    switch (identifier.getProtocolVersion()) {
                        case 3:
                            switch (identifier.getDeviceSubType()) {
                                case 7:
                                    d = new Sub7Device(device, manager.context, record);
                                    break;
                                case 9:
                                    d = new Sub9Device(device, manager.context, record);
                                    break;
                                case 11:
                                    d = new Sub11Device(device, manager.context, record);
                                    break;
                                case 14:
                                    d = new SubTypeDevice(device, manager.context, record);
                                    break;
                                case 13:
                                    d = new Sub13Device(device, manager.context, record);
                                    break;
                                case 16:
                                    d = new SubTypeDevice(device, manager.context, record);
                                    break;
                                case 22:
                                    d = new Sub22Device(device, manager.context, record);
                                    break;
                                default:
                                    d = new VTDevice(device, manager.context);
                                    break;
                            }
                            break;
                        default:
                            d = new VTDevice(device, manager.context);
                            break;
                    }

                    d.setModelIdentifer(identifier);
                    d.setScanRecord(scanRecord);
                    this.manager.addDiscoveredDevice(d);

                    // The listener gets onDeviceDiscovered here and onDeviceAdvDiscovered after
                    // the status change.
                    if (this.manager.listener != null) {
                        this.manager.listener.onDeviceDiscovered(d);
                    }

                    // No connect follows. The device becomes service-discovered and active
                    // straight away, as on the Fat10 and AdvAcc paths.
                    d.setStatus(VTDevice.VTDeviceStatus.STATUS_SERVICE_DISCOVERED);
                    manager.setActiveDevice(d);
                    // The same delayed handler message with what 2 that the GATT
                    // services-discovered broadcast posts.
                    this.manager.handler.sendEmptyMessageDelayed(2, 100);
                    if (this.manager.listener != null) {
                        this.manager.listener.onDeviceAdvDiscovered(d);
                    }
                    // Each case casts to the class created for that subtype in the switch above.
                    // The two switches must keep the same subtype-to-class mapping, or the cast
                    // throws ClassCastException. Other protocol versions made a plain VTDevice.
                    switch (identifier.getProtocolVersion() == 3 ? d.getModelIdentifer().getDeviceSubType() : -1) {
                        case 7:
                            Sub7Device sub7 = (Sub7Device) d;
                            sub7.parseScanRecord();
                            if (sub7.isFinalWeight()) {
                                this.manager.showSample(false);
                            }
                            break;
                        case 9:
                            Sub9Device sub9 = (Sub9Device) d;
                            sub9.parseScanRecord();
                            if (sub9.isFinalWeight()) {
                                this.manager.showSample(false);
                            }
                            break;
                        case 11:
                            Sub11Device sub11 = (Sub11Device) d;
                            sub11.parseScanRecord();
                            if (sub11.isFinalWeight()) {
                                this.manager.showSample(false);
                            }
                            break;
                        case 16:
                            SubTypeDevice sub16 = (SubTypeDevice) d;
                            sub16.parseScanRecord();
                            if (sub16.isFinalWeight()) {
                                this.manager.showSample(false);
                            }
                            break;
                        case 13:
                            Sub13Device sub13 = (Sub13Device) d;
                            sub13.parseScanRecord();
                            if (sub13.isFinalWeight()) {
                                this.manager.showSample(false);
                            }
                            break;
                        case 14:
                            SubTypeDevice sub14 = (SubTypeDevice) d;
                            sub14.parseScanRecord();
                            if (sub14.isFinalWeight()) {
                                this.manager.showSample(false);
                            }
                            break;
                        case 22:
                            Sub22Device sub22 = (Sub22Device) d;
                            sub22.parseScanRecord();
                            if (sub22.isFinalWeight()) {
                                this.manager.showSample(false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Creates a device for every filter entry the advertised model identifier passes. It picks the
     * device class from the protocol version, device type and sub type, then connects it.
     */
    private void handleModelIdentifierScan(final BluetoothDevice device, byte[] scanRecord, AdvRecord record) {
        VTModelIdentifier identifier = record.getData().getModelIdentifier();
        if (identifier == null) {
            return;
        }

        // As in the scan-mode path, each matching entry creates and connects its own device.
        for (int i=0; i<manager.modelIdentifiers.size(); i++) {
            VTModelIdentifier listedIdentifier = manager.modelIdentifiers.get(i);
            if (!manager.compare(identifier, listedIdentifier)) {
                continue;
            }

            if ((listedIdentifier.getVendor() == -1 || identifier.getVendor() == listedIdentifier.getVendor())
                ) {
                if (this.manager.bleService != null) {

                    this.manager.showSample(false);
                    VTDevice d;
                    // Version 2 always gives a TimedDevice, whatever the device type. Version 1
                    // picks by device type. Any other version gives a plain VTDevice.
                    if (identifier.getProtocolVersion() == 2) {
                        d = new TimedDevice(device, manager.context);
                    }
                    else {
                        if (identifier.getProtocolVersion() == 1) {
                            switch (identifier.getDeviceType()) {
                                case 1:
                                    d = new DeviceType1Device(device, manager.context);
                                    break;
                                case 2:
                                    d = new VTDeviceSmv(device, manager.context);
                                    break;
                                case 8:
                                    d = new DeviceType8(device, manager.context);
                                    break;
                                case 3:
                                    int subType = identifier.getDeviceSubType();
                                    Log.d(VTDeviceManager.TAG, "xpairh: " + subType);
                                    // Sub types 15, 20 and 21 become a SupportUnitDevice with unit
                                    // sync on and the unit list [0, 1]. Sub type 17 and sub type 1
                                    // have their own classes, and other sub types fall back to
                                    // VTDevice.
                                    if (15 == subType
                                            || 20 == subType
                                            || 21 == subType) {
                                        d = new SupportUnitDevice(device, manager.context);
                                        ((SupportUnitDevice)d).setSupportUnitSync(true);
                                        ArrayList<Integer> units2 = new ArrayList<>();
                                        units2.add(0);
                                        units2.add(1);
                                        ((SupportUnitDevice)d).setSupportUnits(units2);
                                    }
                                    else if (17 == subType) {
                                        d = new SubType17Device(device, manager.context);
                                    }
                                    else if (subType == 1) {
                                        d = new SubType1Device(device, manager.context);
                                    }
                                    else {
                                        Log.d(VTDeviceManager.TAG, "onScanModelIdentifer:unknow sub ");
                                        d = new VTDevice(device, manager.context);
                                    }
                                    break;
                                case 6:
                                    d = new VTDeviceSmartBean(device, manager.context);
                                    break;
                                default:
                                    d = new VTDevice(device, manager.context);
                                    break;
                            }
                        }
                        //if not version v1 or v2
                        else {
                            d = new VTDevice(device, manager.context);
                        }
                    }

                    // These devices stay discovered until connected. The later status changes
                    // shown in this code are made by GattStatusReceiver.
                    d.setStatus(VTDevice.VTDeviceStatus.STATUS_DISCOVERED);
                    d.setModelIdentifer(identifier);
                    d.setScanRecord(scanRecord);
                    this.manager.addDiscoveredDevice(d);

                    if (this.manager.listener != null) {
                        this.manager.listener.onDeviceDiscovered(d);
                    }
                    this.manager.connect(d);
                }
                else {
                    // Logged and skipped for this filter entry only. Other matching entries still
                    // reach the same check.
                    Log.d(VTDeviceManager.TAG, "onScanModelIdentifer: service is null");
                }
            }
        }
    }


}
