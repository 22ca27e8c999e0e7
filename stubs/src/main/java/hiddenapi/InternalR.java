// Stand-in for the engine's reflection helpers: a mirror of com.android.internal.R.
package hiddenapi;

import mirror.RefClass;
import mirror.RefStaticInt;
import mirror.RefStaticObject;

public class InternalR {

    /** com.android.internal.R.styleable: the framework's own attribute arrays and indexes. */
    public static class Styleable {

        public static Class<?> TYPE = RefClass.load(Styleable.class, "com.android.internal.R$styleable");

        public static RefStaticObject<int[]> Window;

        public static RefStaticInt Window_windowShowWallpaper;

        public static RefStaticInt Window_windowFullscreen;
    }
}
