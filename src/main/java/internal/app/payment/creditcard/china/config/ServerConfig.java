package internal.app.payment.creditcard.china.config;

import android.content.Context;

import app.payment.util.PayUrlConfig;

/** Where the wallet's card service is (one server for every environment here). */
public final class ServerConfig {

    private ServerConfig() {
    }

    public static String getServerUrl(Context context, int env) {
        return PayUrlConfig.baseUrl;
    }
}
