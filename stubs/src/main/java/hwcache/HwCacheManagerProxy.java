// Stand-in for the engine's reflection helpers: a mirror of EMUI's API cache manager (android.app.HwApiCacheMangerEx).
package hwcache;

import mirror.RefClass;
import mirror.RefObject;
import mirror.RefStaticMethod;

public class HwCacheManagerProxy {

    public static Class<?> TYPE = RefClass.load(HwCacheManagerProxy.class, "android.app.HwApiCacheMangerEx");

    public static RefStaticMethod<Object> getDefault;

    /** The package manager the cache answers from. */
    public static RefObject<Object> mPkg;

    /** Calls the manager's own disableCache(). */
    public static void disableCache(Object manager) throws Exception {
        TYPE.getDeclaredMethod("disableCache").invoke(manager);
    }
}
