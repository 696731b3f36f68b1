package com.peldadex.bpmsdk.interfaces;

/**
 * Four no-argument callbacks, one for each Bluetooth on/off state change.
 */
public interface IBlueStationListener {
    void STATE_OFF();

    void STATE_ON();

    void STATE_TURNING_ON();

    void STATE_TURNING_OFF();
}
