// Stand-in for the FaceUnity light-makeup model: keeps the overall intensity and each part's texture and intensity.
package com.faceunity.core.model.littleMakeup;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FUColorRGBData;

import java.util.HashMap;
import java.util.Map;

public class LightMakeup {
    private final FUBundleData controlBundle;
    private double makeupIntensity = 1.0;
    private final Map<String, String> textures = new HashMap<>();
    private final Map<String, Double> intensities = new HashMap<>();
    private FUColorRGBData lipColor;

    public LightMakeup(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }

    public double getMakeupIntensity() {
        return makeupIntensity;
    }

    public void setMakeupIntensity(double makeupIntensity) {
        this.makeupIntensity = makeupIntensity;
    }

    /** Texture of one part (blusher, eyebrow, eyeShadow, eyeLash, eyeLine, pupil); an empty path removes it. */
    public void setPartTex(String part, String texPath) {
        textures.put(part, texPath);
    }

    public String getPartTex(String part) {
        return textures.get(part);
    }

    /** Intensity of one part, 0..1; lip included. */
    public void setPartIntensity(String part, double intensity) {
        intensities.put(part, intensity);
    }

    /** The intensity set for part, or 0 when none was set. */
    public double getPartIntensity(String part) {
        Double value = intensities.get(part);
        return value == null ? 0 : value;
    }

    public FUColorRGBData getLipColor() {
        return lipColor;
    }

    public void setLipColor(FUColorRGBData lipColor) {
        this.lipColor = lipColor;
    }
}
