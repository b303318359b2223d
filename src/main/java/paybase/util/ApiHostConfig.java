/*
 * Both methods ignore the context and return PayUrlConfig.baseUrl; getBaseUrl gets it by way of
 * getHost.
 */
package paybase.util;

import android.content.Context;

import app.payment.util.PayUrlConfig;

/**
 * The host of the wallet's API.
 */
public final class ApiHostConfig {

    private ApiHostConfig() {
    }

    public static String getHost(Context context) {
        return PayUrlConfig.baseUrl;
    }

    public static String getBaseUrl(Context context) {
        return getHost(context);
    }
}
