/*
 * Opens an enterprise web page for the unLimit request and reports success when an
 * ENTERPRISE_ACTION local broadcast arrives. Instances come from getInstance, which keeps the
 * first one built, so its type and context stay those of the first call. The receiver field also
 * works as a guard: while a receiver is pending, later unLimit calls open the page but add no new
 * receiver.
 */
package app.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

import app.pay.web.PayWebRouterProvider;
import pay.base.launcher.route.Route2;
import pay.base.launcher.route.RouteCallback;

public class EnterprisePayMethod extends PayMethod2 {
    public static final String ENTERPRISE_ACTION = "com.didi.pay.enterprise";

    public BroadcastReceiver receiver;

    public static EnterprisePayMethod instance;
    public static EnterprisePayMethod getInstance(int type, Context context) {
        if (instance == null) {
            instance = new EnterprisePayMethod(type, context);
        }
        return instance;
    }

    public EnterprisePayMethod(int type, Context context) {
        super(type, context);
    }

    @Override
    public void unLimit(Map<String, Object> params, final ResultCallback callback) {
        // Without a URL key nothing happens and the callback is never called.
        if (params != null && params.containsKey("URL")) {
            String url = (String) params.get("URL");

            PayWebRouterProvider provider = new PayWebRouterProvider();
            Route2 route = provider.create(url);
            Map<String, Object> params2 = new HashMap<>();
            params2.put("URL_TYPE", "ENTERPRISE");
            params2.put("REQ_CODE", 7);
            params2.put("INTENT_FLAG", Intent.FLAG_ACTIVITY_SINGLE_TOP);
            route.open(context, url, params2, new RouteCallback() {
                @Override
                public void onResult(boolean success, Map<String, Object> params) {

                }
            });

            // The new receiver captures the callback of the call that created it, and only that
            // callback is answered.
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        //unregister
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                        if (callback != null) {
                            callback.onResult(0,null,null);
                        }
                        // Cleared after firing, so the next unLimit call registers a fresh
                        // receiver.
                        receiver = null;
                    }
                };
                registerReceiver();
            }
        }

    }

    /**
     * Must run after receiver is assigned, because it registers whatever that field holds.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ENTERPRISE_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }
}
