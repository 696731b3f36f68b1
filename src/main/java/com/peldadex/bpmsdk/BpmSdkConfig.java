/*
 * Holds static SDK settings: init keeps the given Context and hands it to the shared BlueManager;
 * console logging defaults to on.
 */
package com.peldadex.bpmsdk;

import android.content.Context;

import com.peldadex.bpmsdk.base.BlueManager;

public class BpmSdkConfig {
    public static Context AppContext;
    public static boolean bpmSdkLogOutputConsole = true;

    public static void init(Context context) {
        AppContext = context;
        BlueManager.getInstance().init(AppContext);

    }
}
