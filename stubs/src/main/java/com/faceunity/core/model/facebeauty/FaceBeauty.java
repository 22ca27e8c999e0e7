// Stand-in for the FaceUnity face-beauty model: keeps the filter and every skin/shape parameter set on it.
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;

import java.util.HashMap;
import java.util.Map;

public class FaceBeauty {
    private final FUBundleData controlBundle;
    private final Map<String, Double> params = new HashMap<>();
    private String filterName = "origin";
    private double filterIntensity = 0;
    private boolean enable = true;

    public FaceBeauty(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public double getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

    /** One skin or shape parameter by name, 0..1. */
    public void setParam(String name, double value) {
        params.put(name, value);
    }

    /** The value set for name, or 0 when none was set. */
    public double getParam(String name) {
        Double value = params.get(name);
        return value == null ? 0 : value;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
