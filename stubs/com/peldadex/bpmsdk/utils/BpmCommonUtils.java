// Replacement for the blood-pressure SDK's missing byte and text helpers (com.peldadex.bpmsdk), written from its callers.
package com.peldadex.bpmsdk.utils;

import com.peldadex.bpmsdk.BpmSdkConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BpmCommonUtils {

    public static String bytes2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }

    /** The unsigned 16-bit value of a high and a low byte. */
    public static int getIntFrom2Byte(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** Bit {@code index} (0 = lowest) of {@code b}, as 0 or 1. */
    public static int getByteHLByIndex(byte b, int index) {
        return (b >> index) & 1;
    }

    public static String getCurrentTime1() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String formatTime2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time));
    }

    public static String getResStr(int resId) {
        return BpmSdkConfig.AppContext.getString(resId);
    }
}
