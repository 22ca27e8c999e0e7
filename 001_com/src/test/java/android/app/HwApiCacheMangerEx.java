package android.app;

/** Test double of EMUI's API cache manager (absent from the SDK), as the engine's mirrors reach it. */
public class HwApiCacheMangerEx {

    public static boolean USE_CACHE = true;
    private static final HwApiCacheMangerEx INSTANCE = new HwApiCacheMangerEx();

    public Object mPkg;
    public boolean disabled;

    public static HwApiCacheMangerEx getDefault() {
        return INSTANCE;
    }

    public void disableCache() {
        disabled = true;
    }
}
