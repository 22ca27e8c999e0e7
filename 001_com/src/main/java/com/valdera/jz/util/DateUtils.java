/*
 * Turns epoch milliseconds into text with a given pattern, under the China locale and the device's
 * default time zone, and reads the current time.
 */
package com.valdera.jz.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    public static String dateToString(long millis) {
        // The default pattern gives full date and time down to milliseconds.
        return dateToString(millis, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static String dateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Now, in milliseconds. */
    public static long getTimeStame() {
        return System.currentTimeMillis();
    }
}
