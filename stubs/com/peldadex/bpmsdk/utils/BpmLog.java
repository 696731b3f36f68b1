// Replacement for the blood-pressure SDK's missing logger (com.peldadex.bpmsdk), written from its callers.
package com.peldadex.bpmsdk.utils;

import android.util.Log;

import com.peldadex.bpmsdk.BpmSdkConfig;

public class BpmLog {

    public static void i(String tag, String msg) {
        if (BpmSdkConfig.bpmSdkLogOutputConsole) {
            Log.i(tag, msg);
        }
    }
}
