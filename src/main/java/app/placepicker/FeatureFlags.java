package app.placepicker;

/**
 * These are static, so every activity instance reads and writes the same shared values.
 */
public final class FeatureFlags {
    public static boolean mapReady;
    public static boolean locationEnabled;
    public static boolean markersLoaded;
    public static boolean cameraMoving;
}
