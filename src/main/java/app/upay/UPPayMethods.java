/*
 * Routes payment calls from the hybrid bridge to PayMethod2 implementations. A static list of weak
 * context references supplies the newest live context. callMethod reads channelId, action and data
 * from the request, and adds two engine-supplied ids to data. It then asks PayMethodFactory for a
 * method and dispatches to it, and the PayResponse is returned to the JsCallback as Gson JSON.
 * pushContext and clearContexts manage the list.
 */
package app.upay;

import android.app.Activity;
import android.content.Context;

import com.didi.pay.model.PayResponse;
import com.google.gson.Gson;

import app.alipay.PayMethod2;
import app.alipay.PayMethodFactory;
import app.alipay.PayResponseCallback;

import base.common.track.ErrorTracker;
import base.common.util.Logger;
import pay.base.util.ParamMap;

import app.core.hybrid.bridge.callback.JsCallback;

import pay.util.RavenTracker;
import pay.util.RequestParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UPPayMethods {
    public static final String MODULE_NAME = "UPPayMethods";

    /**
     * Becomes null after clearContexts; pushContext recreates it.
     */
    public static List<WeakReference<Context>> contexts = new ArrayList<>();

    public static void callMethod(Map data, final JsCallback callback, Map<String, Object> renderEngineExtraData) {
        // Without a live context the call is logged and tracked, and it returns without calling
        // the callback.
        if (getLastContext() == null) {
            Logger.error("HummerPay", MODULE_NAME, "call failed, sContext not valid.");
            ErrorTracker.getInstance().error("CONTEXT_INVALID_ERROR", "call UPPayMethods failed", "call failed, sContext not valid.").send();
            RavenTracker.trackError("UPPayMethods_call", "call failed, sContext not valid");
            return;
        }

        ParamMap params = new RequestParams(data);

        // A missing channelId or action defaults to 0.
        final int channel = params.getInt("channelId", 0);
        final int action = params.getInt("action", 0);
        Map rawData = (Map) params.get("data");
        // When data is absent the extras are not added, and the method receives null data.
        if (rawData != null) {
            // Each extra is copied only when present and non-null, and it overwrites the same key
            // in data.
            if (renderEngineExtraData.containsKey("welnetoChannelId") && renderEngineExtraData.get("welnetoChannelId") != null) {
                rawData.put("welnetoChannelId", renderEngineExtraData.get("welnetoChannelId"));
            }

            if (renderEngineExtraData.containsKey("trafficSourceChannelId") && renderEngineExtraData.get("trafficSourceChannelId") != null) {
                rawData.put("trafficSourceChannelId", renderEngineExtraData.get("trafficSourceChannelId"));
            }
        }

        Logger.info("HummerPay", MODULE_NAME, "call method, channel: " + channel + ", action:" + action + ", data: " + new Gson().toJson(rawData));

        PayMethod2 method = PayMethodFactory.create(channel, action, getLastContext(), renderEngineExtraData);
        if (method != null) {
            Logger.info("HummerPay", MODULE_NAME, "invoke method.call, class: " + method.getClass().getSimpleName());
            method.dispatch(action, rawData, new PayResponseCallback() {
                @Override
                public void onPayResponse(PayResponse response) {
                    Gson gson = new Gson();
                    // When the response or the callback is null, nothing reaches JavaScript; the
                    // problem is only logged and tracked.
                    if (response != null && callback != null) {
                        String result = gson.toJson(response);
                        Logger.info("HummerPay", MODULE_NAME, "method result: " + result);
                        callback.call(result);
                    } else {
                        Logger.warn("HummerPay", MODULE_NAME, "response or callback not valid.");
                        ErrorTracker.getInstance().error("PARAMS_ERROR", "response or callback not valid.", "PayMethod callback params not valid.").param("channel", channel).param("action", action).send();
                        RavenTracker.trackError("UPPayMethods_call", "response is null? " + (response == null) + ", callback is null? " + (callback == null));
                    }
                }
            });
        } else {
            Logger.error("HummerPay", MODULE_NAME, "method of channel: " + channel + " not found.");
            ErrorTracker.getInstance().error("PARAMS_ERROR", "call UPPayMethods failed", "method of channel: " + channel + " not found.").send();
            RavenTracker.trackError("UPPayMethods_call", "method of channel: " + channel + " not found");
        }
    }

    // newest context first, skipping activities that are finishing or destroyed
    public static Context getLastContext() {
        // Returns null when the list has been cleared or is empty.
        if (null == contexts || contexts.isEmpty()) {
            return null;
        }
        // Scans from newest to oldest. For example, with contexts A and B (finishing), B is
        // skipped and A is returned. Cleared references are skipped but remain in the list.
        for (int i = contexts.size() - 1; i >= 0; i--) {
            WeakReference<Context> contextWeakReference = contexts.get(i);
            if (null != contextWeakReference && contextWeakReference.get() != null) {
                Context context = contextWeakReference.get();
                // Non-Activity contexts are returned whenever their reference is still set.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        String skippedName = "getLastContext finishju name: " + (contexts.get(i).get() instanceof Activity ? ((Activity)contexts.get(i).get()).getLocalClassName() : contexts.get(i).get().toString());
                        continue;
                    }
                }

                String foundName = "getLastContext size: " + contexts.size()+ ", name: " + (contexts.get(i).get() instanceof Activity ? ((Activity)contexts.get(i).get()).getLocalClassName() : contexts.get(i).get().toString());
                return contextWeakReference.get();
            }
        }
        return null;
    }


    public static void pushContext(Context context) {
        if (null == contexts) {
            contexts = new ArrayList<>();
        }
        contexts.add(new WeakReference<>(context));
    }

    /**
     * Clears each reference and then drops the list; an empty list is left as is rather than set
     * to null.
     */
    public static void clearContexts() {
        if (null != contexts && !contexts.isEmpty()) {
            for (WeakReference<Context> contextWeakReference : contexts) {
                if (null != contextWeakReference) {
                    contextWeakReference.clear();
                }
            }
            contexts.clear();
            contexts = null;
        }
    }
}
