// Stand-in for the engine's reflection helpers: EMUI's static package cache switch (HwApiCacheMangerEx.USE_CACHE).
package packagecache;

import java.lang.reflect.Field;

public class HwCacheSwitch {

    /** Sets the switch where the system has it; elsewhere nothing changes. */
    public static void USE_CACHE(boolean use) {
        try {
            Field field = Class.forName("android.app.HwApiCacheMangerEx").getDeclaredField("USE_CACHE");
            field.setAccessible(true);
            field.setBoolean(null, use);
        } catch (Exception e) {
            // not on EMUI
        }
    }
}
