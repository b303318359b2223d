/*
 * Native route that opens HummerOneCarExternalActivity only for URLs containing
 * "unipay.hummer.travel"; other URLs open nothing and the callback is never called. Before
 * launching, it copies route parameters into the pay-params map held by CallbackHolder's callback.
 * A config switch decides whether every parameter is copied or only a fixed subset. The whole map
 * is then serialized to JSON with Gson as the "universal_pay_params" extra. This class only adds
 * or overwrites entries, never removes them, so keys from an earlier open are still sent unless a
 * later value replaces them.
 */
package app.pay.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.pay.activity.HummerOneCarExternalActivity;
import com.google.gson.Gson;

import app.pay.sign.CallbackHolder;

import com.app.pay.base.util.ConfigStore;
import com.app.pay.base.util.IntentExtras;

import pay.base.launcher.ActivityLauncher;
import pay.base.launcher.route.Route2;
import pay.base.launcher.route.RouteCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PayWebRouter implements Route2 {

    public static final String logTag = "PayWebRouter";
    public String url;
    public PayWebRouterProvider.IntentInterceptor interceptor;

    public PayWebRouter(PayWebRouterProvider.IntentInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Copies every entry, replacing values under existing keys; a null or empty map copies
     * nothing, and null entries are skipped.
     */
    private void cacheParams(Map<String,Object> input) {
        if (input != null && !input.isEmpty()) {
            Set<Map.Entry<String, Object>> entries = input.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
            if (iterator == null) {
                return;
            }

            while(iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                if (entry == null) {
                    continue;
                }

                CallbackHolder.getCallback().getPayParams().put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void open(@NonNull Context context, @NonNull String url, Map<String,Object> parameters, final RouteCallback callback) {
        this.url = url;
        // Matches the substring anywhere in the URL, not just in the host.
        if (url.contains("unipay.hummer.travel")) {
            Intent intent=new Intent(context,HummerOneCarExternalActivity.class);
            // The switch defaults to "0" when unset, and only the exact string "1" enables copying
            // all parameters.
            String cashierCommonConfig = ConfigStore.getString("cashier_common_config", "unipay_receive_all_param", "0");
            if("1".equals(cashierCommonConfig)){
                cacheParams(parameters);
                // The cast throws ClassCastException when orderID is not a String; the value is
                // also stored under "oid".
                String orderId = (String) parameters.get("orderID");
                if(!TextUtils.isEmpty(orderId))
                    CallbackHolder.getCallback().getPayParams().put("oid",orderId);

                // productLine may be of any type: its toString is parsed, so "3" stores bid 3 as
                // an Integer, while a non-numeric value is ignored and leaves any existing bid in
                // place.
                if(parameters.get("productLine") != null && !TextUtils.isEmpty(parameters.get("productLine").toString()))
                    try{
                        CallbackHolder.getCallback().getPayParams().put("bid", Integer.parseInt(parameters.get("productLine").toString()));
                    }catch(Exception e){}
            }else {
                // Only the listed keys are copied in this branch; payInfo and tradeInfo are stored
                // only when they are non-empty Maps.
                Map payInfo = (Map)parameters.get("payInfo");
                if(payInfo != null && payInfo.size() > 0)
                    CallbackHolder.getCallback().getPayParams().put("payInfo",payInfo);

                Map tradeInfo = (Map)parameters.get("tradeInfo");
                if(tradeInfo != null && tradeInfo.size() > 0)
                    CallbackHolder.getCallback().getPayParams().put("tradeInfo",tradeInfo);

                // Stored under its own key name, unlike orderID, which is stored as "oid".
                String didiChannelId = (String) parameters.get("welnetoChannelId");
                if(!TextUtils.isEmpty(didiChannelId))
                    CallbackHolder.getCallback().getPayParams().put("welnetoChannelId",didiChannelId);

                String orderId = (String) parameters.get("orderID");
                if(!TextUtils.isEmpty(orderId))
                    CallbackHolder.getCallback().getPayParams().put("oid",orderId);

                if(parameters.get("productLine") != null && !TextUtils.isEmpty(parameters.get("productLine").toString()))
                    try{
                        CallbackHolder.getCallback().getPayParams().put("bid",Integer.parseInt(parameters.get("productLine").toString()));
                    }catch(Exception e){}

                // A null or empty token is not copied, so a token stored by an earlier open stays
                // in the map.
                String token = (String) parameters.get("token");
                if(!TextUtils.isEmpty(token))
                    CallbackHolder.getCallback().getPayParams().put("token",token);
            }
            // Serializes the whole shared map at this moment, including entries copied during
            // earlier opens.
            intent.putExtra("universal_pay_params", new Gson().toJson(CallbackHolder.getCallback().getPayParams()));
            // The cast requires an Activity context, as in IntentWebRouter.
            ActivityLauncher.forActivity((Activity) context).startForResult(intent, new ActivityLauncher.ActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (callback != null) {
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

    /**
     * Finishes whichever activity is on top of ActivityStack, which need not be the one this
     * router opened.
     */
    @Override
    public void destroy() {
        ActivityStack.getInstance().finishTop();
    }


    @Override
    public String getUrl() {
        return url;
    }
}
