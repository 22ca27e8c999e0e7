/*
 * Holds reflective handles, loaded through mirror.RefClass, to a clipboard service interface and
 * its Stub, whose static asInterface takes an IBinder and returns an IInterface.
 */
package app.clipboard;

import android.os.IBinder;
import android.os.IInterface;

public class ClipboardServiceHook {

    public static Class<?> TYPE = mirror.RefClass.load(ClipboardServiceHook.class, "android.sec.clipboard.IClipboardService");

    public static class ClipboardStub {

        public static Class<?> TYPE = mirror.RefClass.load(ClipboardStub.class, "android.sec.clipboard.IClipboardService$Stub");

        @mirror.MethodParams({IBinder.class})
        public static mirror.RefStaticMethod<IInterface> asInterface;
    }
}
