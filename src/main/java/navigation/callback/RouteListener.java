/*
 * Callback pair that delivers JSON strings alongside a long handle or route id.
 */
package navigation.callback;

public interface  RouteListener {
    void onScrollUpdate(long jsonBridgeNative, String scrollJson);
    void onUiTipsUpdate(long routeId, String uiTipsJson);
}
