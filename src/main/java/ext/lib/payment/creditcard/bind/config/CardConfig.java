package ext.lib.payment.creditcard.bind.config;

import android.content.Context;
import android.text.TextUtils;

import app.payment.util.PayUrlConfig;

/**
 * Where the add-card page's wallet lives: the caller's domain, else the pay server; and the card agreement page.
 */
public final class CardConfig {

    private CardConfig() {
    }

    public static String getHost(Context context, String domain) {
        if (!TextUtils.isEmpty(domain)) {
            return domain.startsWith("http") ? domain : "https://" + domain;
        }
        return PayUrlConfig.baseUrl;
    }

    public static String getDefaultProtocolUrl(Context context) {
        return PayUrlConfig.baseUrl + "/web_wallet/passenger/card/protocol";
    }
}
