// Replacement for the T9 band SDK's missing connection listener (com.belratro), written from its callers.
package com.belratro.blesdk.core.interfaces;

public interface ConnectListener {
    void onConnected();

    /** Notifications are on: commands may be sent from now on. */
    void onNotifyEnable();

    void onDisconnected();

    /** -1 connect timeout, -2 service discovery timeout, -3 notify timeout, else a GATT status. */
    void onFailed(int code);
}
