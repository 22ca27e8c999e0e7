package deferred;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * Runs work off the UI thread; done/fail/progress callbacks come back on the UI thread.
 */
public class DeferredTasks {

    private static final AndroidDeferredManager DEFERRED_MANAGER = new AndroidDeferredManager();

    public static AndroidDeferredManager defer() {
        return DEFERRED_MANAGER;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
