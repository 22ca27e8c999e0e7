/*
 * Pairs an inject step that may throw with a check for a bad environment.
 */
package app.guard;

public interface HookGuard {
    void inject() throws Throwable;

    boolean isEnvBad();
}
