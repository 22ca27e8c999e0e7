/*
 * Contract to add and remove a floating window.
 */
package app.facebeauty;

/**
 * DESC：悬浮窗口
 */
public interface FloatWindowController {
    void addFloat();

    void removeFloat();
}
