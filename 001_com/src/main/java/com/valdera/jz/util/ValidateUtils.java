package com.valdera.jz.util;

import com.blankj.utilcode.util.RegexUtils;

/**
 * Checks of what users type in.
 */
public final class ValidateUtils {

    private ValidateUtils() {
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String phone) {
        return RegexUtils.isMobileSimple(phone);
    }
}
