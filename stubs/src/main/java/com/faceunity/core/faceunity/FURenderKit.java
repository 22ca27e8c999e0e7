// Stand-in for the FaceUnity renderer kit: keeps the models set on it so they can be read back; draws nothing.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.littleMakeup.LightMakeup;
import com.faceunity.core.model.prop.PropContainer;

public class FURenderKit {
    private static FURenderKit instance;
    private FaceBeauty faceBeauty;
    private LightMakeup lightMakeup;
    private final PropContainer propContainer = new PropContainer();
    private boolean mirror;
    private int renderedFrames;

    public static synchronized FURenderKit getInstance() {
        if (instance == null) {
            instance = new FURenderKit();
        }
        return instance;
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public LightMakeup getLightMakeup() {
        return lightMakeup;
    }

    public void setLightMakeup(LightMakeup lightMakeup) {
        this.lightMakeup = lightMakeup;
    }

    public PropContainer getPropContainer() {
        return propContainer;
    }

    /** Horizontal mirror of the output. */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    /** Renders nothing: hands the input texture back, or -1 when there is none. */
    public int renderWithInput(int texId, int width, int height) {
        if (texId > 0 && width > 0 && height > 0) {
            renderedFrames++;
            return texId;
        }
        return -1;
    }

    /** How many frames were rendered. */
    public int getRenderedFrames() {
        return renderedFrames;
    }

    /** Drops every model and prop. */
    public void release() {
        faceBeauty = null;
        lightMakeup = null;
        propContainer.removeAllProp();
    }
}
