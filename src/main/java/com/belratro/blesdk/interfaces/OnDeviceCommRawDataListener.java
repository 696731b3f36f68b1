/*
 * Callback contract that receives the raw bytes of a device response.
 */
package com.belratro.blesdk.interfaces;

public abstract class OnDeviceCommRawDataListener extends OnDeviceCommBaseListener {
    public abstract void onRawDataResponse(byte[] raw);
}
