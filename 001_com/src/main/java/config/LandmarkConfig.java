package config;

/**
 * Whether light makeup also turns on the 239-point face landmarks, and the bundle that does it.
 */
public class LandmarkConfig {
    public static boolean IS_OPEN_LAND_MARK = false;
    public static final String BUNDLE_LANDMARKS = "graphics/aitype.bundle";
}
