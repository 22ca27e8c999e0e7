package com.elrozo.virtual.my;

/**
 * Beauty state shared by the camera and the float views: state >= 1 lets beauty run, the mirror
 * switch flips the output, and initialized tells that the beauty renderer has been set up.
 */
public class BeautyManager {
    public static final BeautyManager INSTANCE = new BeautyManager();

    public int state;
    private boolean mirrorSwitch;
    private boolean initialized;

    private BeautyManager() {
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isMirrorSwitch() {
        return mirrorSwitch;
    }

    public void setMirrorSwitch(boolean mirrorSwitch) {
        this.mirrorSwitch = mirrorSwitch;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
