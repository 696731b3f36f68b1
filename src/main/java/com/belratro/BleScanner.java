/*
 * Bridges ScanManager events to one static OnScanBleListener. Timeout and stop events are passed
 * straight through, and each device address is reported only once per scan. startScan clears the
 * seen-address list, stores the listener, turns scanning on, registers the shared callback and
 * then signals the start. stopScan only turns scanning off, while destroy unregisters the
 * callback, and init hands the context to ScanManager.
 */
package com.belratro;

import android.content.Context;
import android.text.TextUtils;

import com.belratro.blesdk.core.entity.BleDevice;
import com.belratro.blesdk.core.interfaces.OnScanBleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth device scanner
 */
public class BleScanner {

    /** BLE scanning handler */
    public static OnScanBleListener listener;

    /**
     * Found device addresses during a scan
     * Maintained to avoid duplicate device
     */
    public static List<String> foundAddresses = new ArrayList<>();

    public static List<String> getFoundAddresses() {
        return foundAddresses;
    }

    public static OnScanBleListener getListener() {
        return listener;
    }

    public static ScanManager.ScanCallback scanCallback = new ScanManager.ScanCallback() {
        @Override
        public void onScanTimeout() {
            getListener().onScanTimeout();
        }

        @Override
        public void onScanStop() {
            getListener().onScanStop();
        }

        @Override
        public void onDeviceFound(BleDevice bleDevice) {
            // With no listener set, found devices are dropped before their address is recorded.
            if (getListener() == null)
                return;

            // Update device list
            final String address = bleDevice.mDeviceAddress;
            // Devices with a null or empty address never reach the listener.
            if (TextUtils.isEmpty(address)) {
                return;
            }
            boolean exists = false;
            // This is a linear search over addresses seen since the last startScan, so a device
            // that advertises repeatedly is reported only on its first sighting.
            for (int i = 0; i < getFoundAddresses().size(); i++) {
                if (getFoundAddresses().get(i).equals(address)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                getFoundAddresses().add(address);
                getListener().onScanning(bleDevice);
            }
        }
    };

    /**
     * Requests a BLE scan with given handler
     */
    public static void startScan(final OnScanBleListener listener) {
        Logger.debug("startScan");
        // Clearing here means every new scan reports all devices again, including those already
        // seen in the previous scan.
        foundAddresses.clear();

        BleScanner.listener = listener;
        ScanManager.getInstance().setScanning(true);

        // Register handler
        ScanManager.getInstance().addCallback(scanCallback);

        // The listener hears of the start only after scanning is enabled and the callback
        // registered.
        BleScanner.listener.onScanStart();
    }

    /**
     * @return  the scan manager's ready state
     */
    public static boolean isReady() {
        return ScanManager.getInstance().isReady();
    }

    /**
     * Stops an active scan
     */
    public static void stopScan() {
        Logger.debug("stopScan");
        // The callback stays registered until destroy, and found addresses are kept until the next
        // startScan.
        ScanManager.getInstance().setScanning(false);
    }

    /**
     * Unregisters the scan handler
     */
    public static void destroy() {
        Logger.debug("destroy");
        ScanManager.getInstance().removeCallback(scanCallback);
    }

    /**
     * Sets timeout for a single scan
     */
    public static void setTimeout(long timeout) {
        ScanManager.getInstance().setTimeout(timeout);
    }

    public static void init(Context context) {
        ScanManager.getInstance().init(context);
    }

}
