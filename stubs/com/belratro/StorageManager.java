// Replacement for the T9 band SDK's missing storage set-up (com.belratro): the SDK's own preferences file.
package com.belratro;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageManager {

    public static SharedPreferences preferences;

    public static void init(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
