// Stand-in for the body-fat scale vendor's cloud, a licence (key) check: it always refuses the key (code 4001).
package com.quanolin.vtble.net;

import android.os.Handler;
import android.os.Looper;

public class VendorCloud {

    /** Sends one result with the app's key; the answer comes on the main looper. */
    public static void request(String key, String result, final DataCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> callback.onScaleResponse("{\"code\":4001,\"msg\":\"key invalid\"}"), 300);
    }
}
