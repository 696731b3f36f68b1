package com.belratro;

import android.content.Context;
import android.util.Base64;

public class DeviceInfo {
    /** Base64 form of the scrambler key */
    public String encodeKey() {
        // A fresh Scrambler supplies the key; NO_WRAP keeps the Base64 text on a single line.
        final byte[] keyBytes = new Scrambler().key;
        return Base64.encodeToString(keyBytes, Base64.NO_WRAP);
    }

    /** Package name */
    public String readPackageName(final Context context) {
        return context.getPackageName();
    }

}
