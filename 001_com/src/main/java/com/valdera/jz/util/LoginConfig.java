package com.valdera.jz.util;

/**
 * Whether users log in against the backend (true) or against the local preset users only.
 */
public final class LoginConfig {

    private LoginConfig() {
    }

    public static boolean isNeedLogin() {
        return true;
    }
}
