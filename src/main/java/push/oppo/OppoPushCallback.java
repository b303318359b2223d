/*
 * Receives registration results from the HeytapPushManager SDK and pulls push messages out of
 * intent URIs. onRegister compares the new registration id with the id stored in PushIdStore under
 * REG_ID_KEY. When they differ, it saves the new id and reports it through PushReporter, and
 * OppoPushService later reads that stored id back. dispatchPushIntent is static and forwards the
 * message from an intent's data URI to ComponentRegistry.
 */
package push.oppo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.push.manager.DPushType;
import com.heytap.msp.push.callback.ICallBackResultService;

import app.push.report.ParamPair;
import app.push.report.PushReporter;
import app.push.control.PushIdStore;
import app.push.dispatch.ComponentRegistry;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class OppoPushCallback implements ICallBackResultService {

    public static final String REG_ID_KEY = "oppo_key";

    public static Logger logger = LoggerFactory.getLogger("DiDiPush");

    public Context context;

    public OppoPushCallback(Context context) {
        this.context = context;
    }

    public static void dispatchPushIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uriScheme = intent.getData();
        if (uriScheme == null) {
            return;
        }
        // The query stays URL-encoded, and only a query beginning with message= counts. For
        // message=abc the payload is abc; message= alone gives an empty payload and returns;
        // a=1&message=x is ignored.
        String encodedQuery = uriScheme.getEncodedQuery();
        if (encodedQuery != null && encodedQuery.startsWith("message=")) {
            encodedQuery = encodedQuery.substring("message=".length());
            logger.info("OppoPushCallback dispatchPushIntent, message: " + encodedQuery);
            if (TextUtils.isEmpty(encodedQuery)) {
                return;
            }

            // 分发push消息
            ComponentRegistry.getInstance().onDisconnected(context, encodedQuery, DPushType.OPPO_PUSH.getType());
        }
    }

    @Override
    public void onGetPushStatus(int code, int status) {

    }

    @Override
    public void onGetNotificationStatus(int code, int status) {

    }

    @Override
    public void onRegister(int i, String regId) {
        String oldRegId = PushIdStore.getPushId(context, REG_ID_KEY);
        logger.debug("Oppo old regId = " + oldRegId);
        logger.debug("Oppo onReceiveRegId = " + regId);
        // A first registration always saves; a repeat of the stored id neither saves nor reports
        // anything.
        if (TextUtils.isEmpty(oldRegId) || !oldRegId.equals(regId)) {
            PushIdStore.savePushId(context, REG_ID_KEY, regId);
            PushReporter.connectAccount(context, new ParamPair("oppo_token", regId));
        }
    }

    @Override
    public void onUnRegister(int i) {

    }

    @Override
    public void onSetPushTime(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {

    }
}
