// Stand-in for the FaceUnity decimal helper: equality of doubles within a small tolerance.
package com.faceunity.core.utils;

public class DecimalUtils {
    private static final double EPSILON = 0.01;

    public static boolean doubleEquals(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
