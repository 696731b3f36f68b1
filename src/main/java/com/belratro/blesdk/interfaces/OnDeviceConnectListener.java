/*
 * Connection listener type for this SDK, adding nothing to ConnectListener.
 */
package com.belratro.blesdk.interfaces;

import com.belratro.blesdk.core.interfaces.ConnectListener;

public interface OnDeviceConnectListener extends ConnectListener {}
