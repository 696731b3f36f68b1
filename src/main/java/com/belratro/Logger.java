/*
 * Static logging front end that formats messages, prints them and passes them to LogRecorder.
 * Nothing is printed or recorded unless setDebug(true) was called. useStdout switches printing
 * from Logcat to System.out, and tag labels both Logcat entries and recorded lines.
 */
package com.belratro;

import android.util.Log;

import com.belratro.blesdk.util.LogRecorder;

public class Logger {

    public static boolean useStdout = false;
    public static boolean debugEnabled;
    public static String tag = "蓝牙框架";

    public static void warn(String msg) {
        msg = decorate(msg);

        if (debugEnabled) {
            if (useStdout) {
                System.out.println(msg);
            } else {
                Log.w(tag, msg);
            }
        }
        record(tag + ":" + msg);
    }

    public static void warnFormatted(String msg, Object... args) {
        // String.format runs even with debugging off, so a bad format string throws regardless of
        // debugEnabled.
        msg = decorate(String.format(msg, args));

        if (debugEnabled) {
            if (useStdout) {
                System.out.println(msg);
            } else {
                Log.w(tag, msg);
            }
        }
        record(tag + ":" + msg);
    }

    public static String decorate(String msg) {
        return msg;
    }

    public static void record(String msg) {
        // Recording does its own debugEnabled check, so the logging methods call it
        // unconditionally.
        if (debugEnabled) {
            LogRecorder.addLog(msg);
        }
    }

    public static void debug(String msg, Object... args) {
        // Formatting always happens, so a message containing a stray percent sign can throw even
        // when called without arguments.
        msg = decorate(String.format(msg, args));

        if (debugEnabled) {
            if (useStdout) {
                System.out.println(msg);
            } else {
                Log.d(tag, msg);
            }
        }
        record(tag + ":" + msg);
    }

    public static void setDebug(boolean enable) {
        debugEnabled = enable;
    }
}
