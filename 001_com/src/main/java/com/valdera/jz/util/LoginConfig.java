package com.valdera.jz.util;

/**
 * Whether users log in against the backend (true) or against the local preset users only; the
 * setting app.login.server (default true) chooses.
 */
public final class LoginConfig {

    private LoginConfig() {
    }

    public static boolean isNeedLogin() {
        return Boolean.parseBoolean(app.data.DataModuleConfig.setting("app.login.server", "true"));
    }
}
