/*
 * Xiaomi push SDK receiver that routes message callbacks to ComponentRegistry, tagged with the
 * Xiaomi push type value, and keeps the registration id. Pass-through messages go to onRegistered
 * as the whole message string. Notification arrivals go to onConnected and clicks go to
 * onDisconnected, with the content only. Each path skips a null message or empty content and logs
 * that instead. A successful register command result stores a changed reg id under "xiaomi_key" in
 * PushIdStore and reports it. dispatcherMiPush is the static entry for clicks delivered through an
 * activity intent.
 */
package com.didi.sdk.push.mi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.sdk.push.manager.DPushType;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.push.control.PushIdStore;
import app.push.dispatch.ComponentRegistry;
import app.push.report.ParamPair;
import app.push.report.PushReporterFacade;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {

    public static Logger logger = LoggerFactory.getLogger("DiDiPush");
    /**
     * Last reg id from a successful register result, set by both onCommandResult and
     * onReceiveRegisterResult on this receiver instance.
     */
    public String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        logger.info("MIPush onReceivePassThroughMessage: " + message);
        if (message != null && !TextUtils.isEmpty(message.getContent())) {
            // Unlike the other callbacks, this passes the message's full toString rather than just
            // its content.
            ComponentRegistry.getInstance().onRegistered(context,message.toString(),DPushType.XIAOMI_PUSH.getValue());
        } else {
            logger.info("MIPush onReceivePassThroughMessage content is null");
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        logger.info("MIPush onNotificationMessageClicked: " + message);

        if (message != null && !TextUtils.isEmpty(message.getContent())) {
            ComponentRegistry.getInstance().onDisconnected(context, message.getContent(),DPushType.XIAOMI_PUSH.getValue());
        } else {
            logger.info("MIPush onNotificationMessageClicked content is null");
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        logger.info("MIPush onNotificationMessageArrived: " + message);
        if (message != null && !TextUtils.isEmpty(message.getContent())) {
            ComponentRegistry.getInstance().onConnected(context,message.getContent(),DPushType.XIAOMI_PUSH.getValue());
        } else {
            logger.info("MIPush onNotificationMessageArrived content is null");
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        logger.info("MIPush onCommandResult: " + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // on a successful register command, store the reg id if it changed and report it
        if ("register".equals(command)) {
            // A result code of zero is success; any other code leaves the stored id untouched.
            if (message.getResultCode() == 0L) {
                mRegId = arguments.get(0);
                if (TextUtils.isEmpty(mRegId)){
                    return;
                }
                String s = PushIdStore.getPushId(context, "xiaomi_key");
                // Saves and reports only when nothing is stored yet or the stored id differs from
                // the SDK's current reg id, so repeated registrations with the same id send no
                // report. The value saved is read from MiPushClient.getRegId, not from the command
                // argument.
                if (TextUtils.isEmpty(s) || !s.equals(MiPushClient.getRegId(context))){
                    PushIdStore.savePushId(context, "xiaomi_key", MiPushClient.getRegId(context));
                    logger.info("MIPush save regid: " + MiPushClient.getRegId(context));
                    // The report sends the value just saved, read back from PushIdStore, under the
                    // name "brand_id".
                    PushReporterFacade.connectAccount(context, new ParamPair("brand_id", PushIdStore.getPushId(context, "xiaomi_key")));
                }
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        logger.info("MIPush onReceiveRegisterResult: " + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg1 is null when the argument list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                logger.info("MIPush onReceiveRegisterResult mRegId=" + mRegId);

            }
        }
    }

    /**
     * Reads the MiPushMessage serialized under "key_message" and returns without dispatching if it
     * is missing or its content is empty. Otherwise it forwards only the content to
     * onDisconnected, the same call used by onNotificationMessageClicked.
     */
    public static void dispatcherMiPush(Intent intent, Context context) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return;
        }
        String content = message.getContent();
        logger.info("dispatcherMiPush() called with: receiver message   =  " + content);
        if (TextUtils.isEmpty(content)) {
            logger.info("dispatcherMiPush() content is null ");
            return;
        }
        ComponentRegistry.getInstance().onDisconnected(context,content,DPushType.XIAOMI_PUSH.getValue());
    }


}
