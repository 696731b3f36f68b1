// Replacement for the T9 band SDK's missing date helper (com.belratro), written from its caller.
package com.belratro.blesdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Whether a "yyyy-MM-dd" date is today. */
    public static boolean equalsToday(String date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()).equals(date);
    }
}
