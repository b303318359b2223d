/*
 * Holds one process-wide WxEventListener in a static field. getHandler returns null until
 * setHandler is called.
 */
package app.wxhandler;

public class WxHandlerHolder {

    public static WxEventListener handler;

    public static WxEventListener getHandler() {
        return handler;
    }

    public static void setHandler(WxEventListener  listener) {
        handler = listener;
    }
}
