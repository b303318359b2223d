package app.biz.framework.push.api;

import android.content.Context;

/**
 * Hears what the push channels receive: a notification shown by the channel, a pass-through message, and a click on a
 * notification. The message is the channel's payload text, pushType the channel's DPushType name. ComponentRegistry
 * hands each event to every listener the service registry lists (push/intercept/PushEntryPoint).
 */
public interface PushEventListener {

    void onNotificationArrived(Context context, String message, String pushType);

    void onPassThroughArrived(Context context, String message, String pushType);

    void onNotificationClicked(Context context, String message, String pushType);
}
