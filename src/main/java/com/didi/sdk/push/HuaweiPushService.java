/*
 * Receives Huawei HMS push callbacks and hands their contents to the rest of the push layer. A new
 * token goes through handleNewToken, which stores it under hw_key and reports it through
 * PushReporter. Data messages go to ComponentRegistry.onRegistered, tagged with the Huawei push
 * type. The static dispatchPushIntent takes a message out of an intent's data URI and passes it to
 * ComponentRegistry.onDisconnected.
 */
package com.didi.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.push.manager.DPushType;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import app.push.control.HuaweiTokenConfig;
import app.push.control.PushIdStore;
import app.push.dispatch.ComponentRegistry;
import app.push.report.PushReporter;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class HuaweiPushService extends HmsMessageService {

    public static Logger log = LoggerFactory.getLogger("DiDiPush");
    /**
     * 保存Hms平台token时使用的key
     */
    public static final String tokenKey = "hw_key";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        handleNewToken(this, token);
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        log.error("Huawei onTokenError", e);
    }

    /**
     * 消息到达，包含正常消息和透传消息
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        log.info("Huawei onMessageReceived");
        if (message == null) {
            return;
        }
        //取data数据
        String data = message.getData();
        log.info("Huawei RemoteMessage#data: " + data);
        // Messages with null or empty data are dropped before dispatch.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ComponentRegistry.getInstance().onRegistered(this, data , DPushType.HUAWEI_PUSH.getValue());
    }

    /**
     * 处理token
     */
    public static void handleNewToken(Context context, String token) {
        String oldToken = PushIdStore.getPushId(context, tokenKey);
        log.debug("HuaWei onToken old token = " + oldToken);
        log.info("HuaWei onToken token = " + token);
        // The token is saved and reported only when it differs from the stored one, so the same
        // token delivered again causes no repeat report; an empty stored token counts as a change.
        if (TextUtils.isEmpty(oldToken) || !oldToken.equals(token)) {
            PushIdStore.savePushId(context, tokenKey, token);
            PushReporter.connectAccount(context, new HuaweiTokenConfig(token));
        }
    }

    /**
     * 处理接受到的消息
     */
    public static void dispatchPushIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        log.info("HuaWei dispatchPushIntent intent: " + intent);
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String encodedQuery = data.getEncodedQuery();
        if (encodedQuery != null && encodedQuery.startsWith("message=")) {
            // Skips the 8 characters of the message= prefix; the rest stays URL-encoded, as
            // getEncodedQuery returns it, and any later parameters after an ampersand remain part
            // of the message.
            String message = encodedQuery.substring(8);
            log.debug("HuaWei dispatchPushIntent message: " + message);
            if (TextUtils.isEmpty(message)) {
                return;
            }
            ComponentRegistry.getInstance().onDisconnected(context, message, DPushType.HUAWEI_PUSH.getValue());
        }
    }
}
