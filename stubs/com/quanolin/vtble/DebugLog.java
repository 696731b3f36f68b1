// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.util.Log;

class DebugLog {
    static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
