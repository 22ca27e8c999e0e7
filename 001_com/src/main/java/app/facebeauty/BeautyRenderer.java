/*
 * Lets the registry hold both kinds of beauty factory in one map.
 */
package app.facebeauty;

public interface BeautyRenderer {
    public void bindCurrentRenderer();
}
