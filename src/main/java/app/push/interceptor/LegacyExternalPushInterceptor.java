/*
 * Feeds external-channel pushes into PushManager as one step of an interceptor chain. intercept
 * unpacks the chain's message, and dispatch then picks a path by action and channel name.
 * Pass-through arrivals from three channels are parsed as JSON and routed to topics. Clicks from
 * four channels are sent on as a plain push.
 */
package app.push.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushType;

import app.push.dispatch.PushManager;
import push.intercept.Interceptor2;
import push.intercept.PushMessage2;
import push.util.PushLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LegacyExternalPushInterceptor implements Interceptor2 {



    /**
     * Huawei appears in both branches, so its path depends only on the action; any other action or
     * channel name does nothing.
     */
    private void dispatch(Context context, String payload, String type, ExternalMessage.Action action) {
        PushLogger.info("LegacyExternalPushInterceptor#handle: " + type + "|" + action);

        if(payload==null) {
            return;
        }

        if(action==ExternalMessage.Action.PASS_THROUGH_ARRIVE) {       // 透穿消息
            if (TextUtils.equals(type, DPushType.GEITUI_PUSH.getName())
                    || TextUtils.equals(type, DPushType.HUAWEI_PUSH.getName())
                    || TextUtils.equals(type, DPushType.MSGGATE_PUSH.getName())) {
                handleGeTuiPush(context, payload, type, action);
            }
        }
        else if(action==ExternalMessage.Action.CLICK){                  // 点击消息
            if (TextUtils.equals(type, DPushType.XIAOMI_PUSH.getName())
                    || TextUtils.equals(type, DPushType.HUAWEI_PUSH.getName())
                    || TextUtils.equals(type, DPushType.VIVO_PUSH.getName())
                    || TextUtils.equals(type, DPushType.OPPO_PUSH.getName())) {
                handleXiaomiClick(context, payload, type, action);
            }
        }
    }

    private void handleGeTuiPush(Context context, String payload, String type, ExternalMessage.Action action) {
        try {
            if (!TextUtils.isEmpty(payload)) {
                app.push.dispatch.PushMessage2 message = new app.push.dispatch.PushMessage2();
                // The bytes are set before parsing, using the platform default charset.
                message.setPayload(payload.getBytes());

                // Both branches dispatch under the GeTui channel name whatever channel delivered
                // the payload; a payload that is not a JSON object, or a non-numeric lt, throws
                // before any dispatch and is only printed.
                JSONObject config = new JSONObject(payload);
                // With lt, e.g. {"lt":3}, only topic "3" is reached; without it, e.g.
                // {"businessid":260}, topics "260" and "try_driver" both get the message, and then
                // the raw bytes are dispatched as well.
                if (config.has("lt")) {
                    int lt = config.getInt("lt");
                    PushManager.getInstance().dispatchByTopic(DPushType.GEITUI_PUSH.getName(), message, lt + "");
                } else {
                    // 无 lt 信息时 businessid 缺省为 -1
                    int businessid = config.optInt("businessid", -1);
                    PushManager.getInstance().dispatchByTopic(DPushType.GEITUI_PUSH.getName(), message, businessid + "");
                    // 兼容tag
                    PushManager.getInstance().dispatchByTopic(DPushType.GEITUI_PUSH.getName(), message, "try_driver");
                    // 兼容具体topic
                    PushManager.getInstance().dispatchRawMessage(message.getPayload(), context);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void handleXiaomiClick(Context context, String payload, String type, ExternalMessage.Action action) {
        // There is no empty check on this path, and every listed vendor is dispatched under the
        // Xiaomi channel name.
        app.push.dispatch.PushMessage2 message = new app.push.dispatch.PushMessage2();
        message.setPayload(payload.getBytes());
        PushManager.getInstance().dispatchPush(DPushType.XIAOMI_PUSH.getName(), message);
    }

    @Override
    public void intercept(Chain chain) {
        Context context = chain.getContext();
        PushMessage2 message = chain.getMessage();

        // PushDispatcherManager builds the message with the body in type and the push type in content.
        dispatch(context, message.type, message.content, message.action);

        // Runs after dispatch in every case, so later interceptors see the message even when
        // nothing here matched.
        chain.proceed(message);
    }
}
