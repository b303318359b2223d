/*
 * Opens a URL in WebProxyActivity and reports the outcome to a RouteCallback. The URL_TYPE
 * parameter picks the Intent subclass: "CMB", "ENTERPRISE", or the coupon intent for anything
 * else, including a missing type. The intent then gets its flags, its target class and the URL,
 * and an optional interceptor may replace it or cancel the launch by returning null.
 * ActivityLauncher starts it for result, and the result code is turned into a boolean for the
 * callback.
 */
package app.pay.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.pay.web.CMBWebIntent;
import com.didi.pay.web.CouponWebIntent;
import com.didi.pay.web.EnterpriseWebIntent;
import com.didi.pay.web.WebActivityIntent;
import com.didi.universal.pay.sdk.web.WebProxyActivity;

import com.app.pay.base.util.IntentExtras;
import base.common.util.Logger;
import pay.base.util.ParamMap;

import pay.base.launcher.ActivityLauncher;
import pay.base.launcher.route.Route2;
import pay.base.launcher.route.RouteCallback;

import java.util.Map;

public class IntentWebRouter implements Route2 {

    public static final String logTag = "PayWebRouter";
    public String url;
    public PayWebRouterProvider.IntentInterceptor interceptor;

    public IntentWebRouter(PayWebRouterProvider.IntentInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void open(@NonNull Context context, @NonNull String url, Map<String, Object> parameters, final RouteCallback callback) {
        this.url = url;

        // Missing keys fall back to defaults: URL_TYPE to "", which selects the default branch,
        // and REQ_CODE to 0.
        ParamMap parameterMap = new ParamMap(parameters);
        String type = parameterMap.getString("URL_TYPE", "");
        final int reqCode = parameterMap.getInt("REQ_CODE", 0);
        Intent baseIntent;

        switch (type) {
            case "CMB":
                Logger.info("HummerPay", logTag, "open with CMBWebIntent, url: " + url);
                baseIntent = new CMBWebIntent();
                break;
            case "ENTERPRISE":
                Logger.info("HummerPay", logTag, "open with EnterpriseWebIntent, url: " + url);
                baseIntent = new EnterpriseWebIntent();
                break;
            default:
                Logger.info("HummerPay", logTag, "open with CouponWebIntent, url: " + url);
                baseIntent = new CouponWebIntent();
        }

        // setFlags replaces all flags; when INTENT_FLAG is absent, the intent's current flags are
        // written back unchanged.
        baseIntent.setFlags(parameterMap.getInt("INTENT_FLAG", baseIntent.getFlags()));
        // Whichever subclass was chosen, the component is always WebProxyActivity.
        baseIntent.setClass(context, WebProxyActivity.class);

        Intent intent = baseIntent;

        if (intent instanceof WebActivityIntent) {
            ((WebActivityIntent) intent).setWebUrl(url);
        }
        if (interceptor != null) {
            // reqCode is used only by the interceptor; a null return means nothing is launched and
            // the callback is never called.
            intent = interceptor.modifyIntent(intent, reqCode);
        }
        if (intent != null) {
            // The cast requires an Activity context; any other Context throws ClassCastException
            // here.
            ActivityLauncher.forActivity((Activity) context).startForResult(intent, new ActivityLauncher.ActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (callback != null) {
                        // Any code other than RESULT_OK, including RESULT_CANCELED, is reported as
                        // false; the extras are passed on in both cases.
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onResult(true, IntentExtras.fromIntent(data));
                        } else {
                            callback.onResult(false, IntentExtras.fromIntent(data));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getUrl() {
        return url;
    }
}
