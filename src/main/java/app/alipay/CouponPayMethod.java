/*
 * Signs a coupon either through CardSignHelper's default channel or by opening a web page,
 * depending on whether a URL is supplied.
 */
package app.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.pay.sign.CardSignHelper;
import app.pay.web.PayWebRouterProvider;
import pay.base.launcher.route.Route2;
import pay.base.launcher.route.RouteCallback;
import pay.base.util.ParamMap;

public class CouponPayMethod extends PayMethod2 {

    public CouponPayMethod(int type, Context context) {
        super(type, context);
    }

    @Override
    public void doSign(Map<String, Object> params, final ResultCallback callback) {
        ParamMap paramMap = new ParamMap(params);
        final String url = paramMap.getString("URL", "");

        // A missing or empty URL param falls back to the default sign channel, which receives the
        // callback.
        if (TextUtils.isEmpty(url)) {
            CardSignHelper.signDefaultChannel((Activity) context, callback);
        } else {
            PayWebRouterProvider provider = new PayWebRouterProvider();
            Route2 route = provider.create(url);
            Map<String, Object> params2 = new HashMap<>();
            params2.put("URL_TYPE", "COUPON");
            params2.put("INTENT_FLAG", Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // On the web path the callback passed to doSign is not invoked here, and the route's
            // own result is ignored.
            route.open(context, url, params2, new RouteCallback() {
                @Override
                public void onResult(boolean success, Map<String, Object> params) {

                }
            });
        }
    }

}
