/*
 * Holds the process-wide WebListener in a static field; setListener also passes the same listener
 * to ListenerRegistry, and getListener returns null until a listener is set.
 */
package payment.flow.web;

import e.g.w0.pay.params.ListenerRegistry;

public class WebNavigatorHolder {

    public static WebListener listener;

    public static WebListener getListener() {
        return listener;
    }

    public static void setListener(WebListener listener) {
        WebNavigatorHolder.listener = listener;

        ListenerRegistry.setWebListener(listener);
    }

}
