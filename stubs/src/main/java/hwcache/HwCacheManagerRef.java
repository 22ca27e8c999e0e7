// Stand-in for the engine's reflection helpers: reaches EMUI's API cache manager (android.app.HwApiCacheMangerEx).
package hwcache;

import mirror.RefClass;
import mirror.RefStaticMethod;

public class HwCacheManagerRef {

    public static Class<?> TYPE = RefClass.load(HwCacheManagerRef.class, "android.app.HwApiCacheMangerEx");

    public static RefStaticMethod<Object> getDefault;

    /** The manager's singleton, or null off EMUI. */
    public static Object getHwApiCacheManagerEx() {
        return getDefault == null ? null : getDefault.call();
    }
}
