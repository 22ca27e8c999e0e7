package com.valdera.jz.util;

/**
 * Text helpers of the account shown on screen.
 */
public final class ApkFileUtilsLog {

    private ApkFileUtilsLog() {
    }

    /** A mobile number with its middle four digits hidden (138****5678); other text as it is. */
    public static String getHidePhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
