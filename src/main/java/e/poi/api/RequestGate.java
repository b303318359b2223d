/*
 * Gate that reports false for every helper, null included.
 */
package e.poi.api;

public final class RequestGate {
    public static boolean isAllowed(NavigationHelper helper) {
        return false;
    }
}
