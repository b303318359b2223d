package platform.core.payment.card.base.util;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import app.core2.AppContextHolder;
import pay.base.config.HeaderHolder;

/**
 * The headers the wallet's requests carry: those the host gives the pay SDK (HeaderHolder) and the device
 * fingerprint (x-ddfp).
 */
public final class HeaderProvider {

    private HeaderProvider() {
    }

    public static Map<String, String> getHeaders() {
        HeaderHolder.HeaderProvider provider = HeaderHolder.getProvider();
        Map<String, String> headers = provider == null ? null : provider.getHeaders();
        return headers == null ? new HashMap<>() : headers;
    }

    public static String getFingerprint() {
        Context context = AppContextHolder.getApplication();
        return context == null ? null : SystemUtil.getIMEI(context);
    }
}
