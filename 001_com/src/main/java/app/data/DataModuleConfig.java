package app.data;

public final class DataModuleConfig {

    public static final String HTTP_BASE_URL = "http://api.service.example";
    public static final String HTTP_UPDATE_URL = "http://api.update.example/api/";

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.solmevel.data";

    public static final String BUILD_TYPE = "release";
}
