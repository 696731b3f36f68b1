// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.util.Log;

public class VTLog {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
