/*
 * Four static booleans shared across the process, each false until some code sets it.
 */
package app.placepicker;

public final class FeatureFlags {
    public static boolean reloadAddresses;
    public static boolean reloadProducts;
    public static boolean reloadHomeCart;
    public static boolean reloadCart;
}
