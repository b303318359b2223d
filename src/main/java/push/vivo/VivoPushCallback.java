/*
 * Pulls a message out of a vivo-delivered intent's data URI and hands it to the ComponentRegistry,
 * tagged as the vivo channel. A null intent, URI, or query, a query not starting with "message=",
 * or an empty message each end the call without dispatching.
 */
package push.vivo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.push.manager.DPushType;

import app.push.dispatch.ComponentRegistry;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class VivoPushCallback {

    public static final Logger logger = LoggerFactory.create("DiDiPush");

    public static void dispatchPushIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String query = uri.getEncodedQuery();
        if (query == null) {
            return;
        }
        // The prefix must be at the very start of the query. For example, "message=abc" yields
        // "abc" (still URL-encoded), while "x=1&message=abc" is ignored.
        if (query.startsWith("message=")) {
            String message = query.substring("message=".length());
            logger.info("VivoPushCallback dispatchPushIntent, message: " + message);
            if (TextUtils.isEmpty(message)) {
                return;
            }
            // The message is passed on through onDisconnected, with the vivo type value as the
            // channel tag.
            ComponentRegistry.getInstance().onDisconnected(context, message, DPushType.VIVO_PUSH.getValue());
        }
    }
}
