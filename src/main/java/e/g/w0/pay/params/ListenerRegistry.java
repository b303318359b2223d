package e.g.w0.pay.params;

import payment.flow.web.WebListener;

/**
 * Where the host's hooks of the pay module are kept: the params provider and the web page opener.
 */
public final class ListenerRegistry {

    private static volatile PayParamsHolder.ParamsProvider paramsProvider;
    private static volatile WebListener webListener;

    private ListenerRegistry() {
    }

    public static void register(PayParamsHolder.ParamsProvider provider) {
        paramsProvider = provider;
    }

    public static PayParamsHolder.ParamsProvider getParamsProvider() {
        return paramsProvider;
    }

    public static void setWebListener(WebListener listener) {
        webListener = listener;
    }

    public static WebListener getWebListener() {
        return webListener;
    }
}
