// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served): written from its callers.
package com.wosmart.ukprotocollibary;

import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerHrpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;

/** What the band reports; every method does nothing until overridden. Called on the main thread. */
public class WristbandManagerCallback {
    public void onConnectionStateChange(boolean connected) { }
    /** 3: logged in. */
    public void onLoginStateChange(int state) { }
    public void onDeviceFunction(ApplicationLayerFunctionPacket packet) { }
    public void onHeartRateValue(int heartRate) { }
    public void onTemperatureMeasureStatus(int status) { }
    public void onTemperatureData(ApplicationLayerHrpPacket packet) { }
    public void onSyncDataBegin(ApplicationLayerBeginPacket packet) { }
    public void onStepDataReceiveIndication(ApplicationLayerStepPacket packet) { }
    public void onSleepDataReceiveIndication(ApplicationLayerSleepPacket packet) { }
    public void onHrpDataReceiveIndication(ApplicationLayerHrpPacket packet) { }
    public void onRateList(ApplicationLayerRateListPacket packet) { }
    public void onSportDataReceiveIndication(ApplicationLayerSportPacket packet) { }
    public void onTemperatureList(ApplicationLayerRateListPacket packet) { }
    public void onSyncDataEnd(ApplicationLayerTodaySumSportPacket packet) { }
    public void onBpList(ApplicationLayerBpListPacket packet) { }
    public void onError(int error) { }
    public void onBatteryRead(int battery) { }
}
