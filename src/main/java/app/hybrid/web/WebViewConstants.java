/*
 * Shared request codes and key names for the hybrid WebView components. Being interface fields,
 * they are public static final compile-time constants.
 */
package app.hybrid.web;

/**
 * Shared constants for the hybrid WebView components.
 */
public interface WebViewConstants {

    String PLACEHOLDER_F = "";

    int TYPE_PLAIN = 1;
    /**
     * The file, camera and permission request codes (111, 124, 150) are distinct, so one result
     * handler can tell them apart.
     */
    int REQUEST_CODE_FILE = 111;
    int REQUEST_CODE_CAMERA = 124;
    int REQUEST_CODE_PERMISSION = 150;

    String ACTION_WEB_VIEW_RELOAD = "ACTION_WEB_VIEW_RELOAD";

    String PLACEHOLDER_G = "";
    String PLACEHOLDER_H = "";

    String WEBVIEW_RIGHT_MENU_LINK = "webview_right_menu_link";

    String PLACEHOLDER_J = "";

    String WEBVIEW_HAS_TITLE_BAR = "webview_has_title_bar";

    String PLACEHOLDER_L = "";
    String PLACEHOLDER_M = "";
    String PLACEHOLDER_N = "";
    String WEBVIEW_INTERACTIVE_PARAM = "webview_interactive_param";

    String WEBVIEW_ORDER_DISPATCHED = "webview_order_dispatched";

    String WEBVIEW_AUTO_CLOSE_BY_ORDER_CANCELED = "webview_auto_close_by_order_canceled";
}
