package app.data;

public final class DataModuleConfig {

    public static final String HTTP_BASE_URL = setting("app.http.base", "http://api.service.example");
    public static final String HTTP_UPDATE_URL = setting("app.http.update", "http://api.update.example/api/");
    public static final String WECHAT_APK_URL = setting("app.wechat.apk", "http://cdn-a.example/App/6cd0578de2374b09978e577f27ec4c1e.apk");

    /** A setting given as a JVM system property (runs and tests point it at 127.0.0.1), else the default. */
    public static String setting(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.solmevel.data";

    public static final String BUILD_TYPE = "release";
}
