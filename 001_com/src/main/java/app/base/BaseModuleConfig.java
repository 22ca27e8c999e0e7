/*
 * Fixed build settings for the base module: a release build with debugging off.
 */
package app.base;

public final class BaseModuleConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.solmevel.base";

    public static final String BUILD_TYPE = "release";
}
