// Replacement for the T9 band SDK's missing connection settings (com.belratro), written from BraceletManager.
package com.belratro;

import android.content.Context;

public class ConnectionConfig {

    public static long connectTimeout;
    public static long discoverTimeout;
    public static long notifyTimeout;

    public static void setTimeouts(long connectMs, long discoverMs, long notifyMs) {
        connectTimeout = connectMs;
        discoverTimeout = discoverMs;
        notifyTimeout = notifyMs;
    }

    public static void release(Context context) {
        setTimeouts(0, 0, 0);
    }
}
