/*
 * Callback contract reporting only whether a device command succeeded.
 */
package com.belratro.blesdk.interfaces;

public abstract class OnDeviceCommStatusListener extends OnDeviceCommBaseListener {
    public abstract void onResponse(boolean isSuccess);
}
