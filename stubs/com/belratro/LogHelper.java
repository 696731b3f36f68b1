// Replacement for the T9 band SDK's missing log set-up (com.belratro): logging goes through Logger.
package com.belratro;

public class LogHelper {

    public static void init() {
        Logger.setDebug(false);
    }
}
