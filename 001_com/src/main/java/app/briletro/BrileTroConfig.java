/*
 * Fixed release-build settings for the briletro module, with debugging switched off.
 */
package app.briletro;

public final class BrileTroConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.elrozo.virtual.briletro";

    public static final String BUILD_TYPE = "release";
}
