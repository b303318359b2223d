/*
 * Opens the url through RouterInitializer, then listens on a local broadcast action for a refresh
 * signal and reports it through the RouteCallback given to open. The receiver is registered before
 * the page starts, so an early broadcast is not missed. It unregisters itself after the first
 * broadcast with that action, and destroy removes it if it is still held.
 */
package pay.base.launcher.route;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.router.core.RouterInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * onetravel://router/cxyx/web
 * 打开页面后监听刷新广播并回调
 */
public class CxyxWebRoute implements Route2 {

    public Context context;
    public RefreshReceiver refreshReceiver;
    public RouteCallback callback;

    public String url;

    @Override
    public void open(@NonNull Context context, @NonNull String url, Map<String, Object> params, RouteCallback callback) {

        this.url = url;
        this.context = context;
        this.callback = callback;

        registerRefreshReceiver();
        RouterInitializer.build(this.url).start(context);
    }

    @Override
    public String getUrl() {
        return url;
    }

    private void registerRefreshReceiver() {

        refreshReceiver = new RefreshReceiver(callback);
        IntentFilter intentFilter = new IntentFilter("didipaybase_cxyx_action_refresh");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void destroy() {
        if (refreshReceiver != null && context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    public static class RefreshReceiver extends BroadcastReceiver {

        public RouteCallback callback;

        public RefreshReceiver(RouteCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (context == null || intent == null) {
                return;
            }

            String refreshData = intent.getStringExtra("refresh");

            // Only a refresh extra exactly equal to 1 triggers the callback, with success true and
            // a map holding refresh mapped to the integer 1; a value of 0 or a missing extra
            // produces no callback.
            if (callback != null && !TextUtils.isEmpty(refreshData)
                    && "1".equals(refreshData)) {

                HashMap<String, Object> data = new HashMap<>();
                data.put("refresh", 1);

                callback.onResult(true, data);
            }

            // This runs whatever the extra held, so the first broadcast with this action ends
            // listening.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
    }
}
