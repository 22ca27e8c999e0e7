/*
 * Declares initmap, one setup call that takes no arguments and returns nothing.
 */
package app.facebeauty;

public interface MapInitializer {
    void initmap();
}
