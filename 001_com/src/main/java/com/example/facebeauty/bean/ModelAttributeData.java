package com.example.facebeauty.bean;

/**
 * Range of one parameter: its default, its neutral point (0.5 for a parameter centred on 0.5,
 * shown on a -50..50 bar) and its bounds.
 */
public class ModelAttributeData {
    private final double defaultValue;
    private final double stand;
    private final double minRange;
    private final double maxRange;

    public ModelAttributeData(double defaultValue, double stand, double minRange, double maxRange) {
        this.defaultValue = defaultValue;
        this.stand = stand;
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double getStand() {
        return stand;
    }

    public double getMinRange() {
        return minRange;
    }

    public double getMaxRange() {
        return maxRange;
    }
}
