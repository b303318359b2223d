/*
 * Receives Vivo push callbacks. A notification tap is only logged. A registration ID is stored
 * under vivo_key and reported as vivo_token whenever it differs from the stored one.
 */
package com.didi.sdk.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.push.report.PushReporter;
import app.push.report.ParamPair;
import app.push.control.PushIdStore;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    /**
     * Key under which the Vivo registration ID is kept in PushIdStore.
     */
    public static final String VIVO_KEY = "vivo_key";

    public static Logger logger = LoggerFactory.getLogger("DiDiPush");

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        //获取消息的参数。
        String skipContent = msg.getSkipContent();
        logger.debug("Vivo onNotificationMessageClicked: " + skipContent);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        String oldId = PushIdStore.getPushId(context, VIVO_KEY);
        logger.info("Vivo old regId = " + oldId);
        logger.info("Vivo onReceiveRegId = " + regId);
        // Example: stored "x" and received "x" gives no save or report; an empty store, or stored
        // "x" with received "y", saves and reports the new ID, so each new ID is reported once.
        if (TextUtils.isEmpty(oldId) || !oldId.equals(regId)) {
            PushIdStore.savePushId(context, VIVO_KEY, regId);
            PushReporter.connectAccount(context, new ParamPair("vivo_token", regId));
        }
    }
}
