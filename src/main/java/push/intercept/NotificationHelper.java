/*
 * Turns a push payload into a system notification and records that it was shown. showMessage,
 * showMessageWithId, showNotification and showMessageAuto all lead into showWithParsing. That
 * method takes the title and content from the JSON body when the caller gives none, posts through
 * postNotification and then records the switch state. Notification ids and PendingIntent request
 * codes come from two static counters, and tapping a notification opens DispatchMsgActivity with
 * the push data as extras.
 */
package push.intercept;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.didi.sdk.messagecenter.dispatcher.DispatchMsgActivity;
import com.didi.sdk.messagecenter.model.ExternalMessage;

import push.util.PushMessageUtils;
import notification.channel.NotificationChannels;
import device.info2.PackageUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification
 */
public class NotificationHelper {

    public static final int NOTIFICATION_BASE_ID = 0xDD00DD00;
    public static final int HASH_ID = NotificationHelper.class.hashCode();
    public static int idCounter = 0;
    private static int requestCodeCounter = 0;

    public static void cancelNotification(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    // 通知 id 在 100 个值之间轮换
    public static int nextNotificationId() {
        // Example: the 1st call gives BASE+0, the 100th gives BASE+99 and the 101st gives BASE+0
        // again, so the 101st notification replaces the first if that one is still shown.
        return (idCounter++) % 100 + NOTIFICATION_BASE_ID;
    }

    /**
     * Builds the tap action: an explicit intent to DispatchMsgActivity, limited to this app's
     * package. It carries the title, content and push type, and, when extra is non-null, the JSON
     * payload under "message".
     */
    public static PendingIntent createPendingIntent(Context context, String title, String msg, JSONObject extra,
                                                    String pushType) {
        Intent intent = new Intent(context, DispatchMsgActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(PackageUtils.getPackageName(context));

        Bundle bundle = new Bundle();
        if (extra != null) {
            bundle.putString("message", extra.toString());
        }
        bundle.putString("push_type", pushType);
        bundle.putString("title", title);
        bundle.putString("content", msg);
        intent.putExtras(bundle);

        // Each call uses a new request code because PendingIntents that differ only in their
        // extras count as the same one. With FLAG_UPDATE_CURRENT, a reused code would overwrite
        // the extras of earlier notifications.
        return PendingIntent.getActivity(context, requestCodeCounter++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static Notification buildNotification(Context context, String pushType, String title, String msg, JSONObject extra, int resId) {
        NotificationCompat.Builder builder;
        // From Android O a notification must name a channel, so the channel id is supplied there;
        // older versions use the constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, NotificationChannels.getChannelId(context));
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        builder.setAutoCancel(true).setSmallIcon(resId).setTicker(msg).setContentTitle(title).setContentText(msg)
                .setAutoCancel(true).setContentIntent(createPendingIntent(context, title, msg, extra, pushType));

        Notification notification = builder.build();
        // Set after build, this replaces the notification's defaults with the default sound and
        // vibration.
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        return notification;
    }

    public static int showMessage(Context context, ExternalMessage msg, int resId) {
        return showMessageWithId(context, msg, resId, nextNotificationId());
    }

    public static int showMessageWithId(Context context, ExternalMessage msg, int resId, int id) {
        showNotification(context, msg.body, msg.type, resId, id);
        return id;
    }

    public static int showMessageAuto(Context context, String title, String message, ExternalMessage msg,
                                      int resId) {
        int id = nextNotificationId();
        showWithParsing(context, title, message, msg.body, msg.type, resId, id);
        return id;
    }

    public static void showNotification(Context context, String msg, String pushType, int resId, int id) {
        showWithParsing(context, null, null, msg, pushType, resId, id);
    }

    public static void showWithParsing(Context context, String title, String content, String msg, String pushType,
                                       int icon, int notificationId) {
        JSONObject jsonObject = null;
        try {
            // JSON fields fill only what the caller left empty. Example: with a null title and
            // content and the body {"title":"A","content":"B"}, the notification shows A and B.
            jsonObject = new JSONObject(msg);
            if (TextUtils.isEmpty(title)) {
                title = jsonObject.optString("title");
            }
            if (TextUtils.isEmpty(content)) {
                content = jsonObject.optString("content");
            }
        } catch (JSONException exception) {
            // ignore
        }

        // If the body is not JSON or lacks either field, nothing is posted or recorded unless the
        // caller supplied both texts. When the body is not JSON, jsonObject stays null, so the tap
        // intent gets no message extra.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }

        postNotification(context, title, content, jsonObject, pushType, icon, notificationId);
        recordNotification(context, msg);
    }

    public static void postNotification(Context context, String title, String msg, JSONObject extra, String pushType, int smallIcon, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, buildNotification(context, pushType, title, msg, extra, smallIcon));
    }

    /**
     * Records the push as shown, with switch state 1, only while the app's notifications are
     * enabled; this matches what StatisticsInterceptor records on NOTIFY_ARRIVE.
     */
    public static void recordNotification(Context context, String msg) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            PushMessageUtils.PushRecord item = new PushMessageUtils.PushRecord();
            PushMessageUtils.PushInfo info = PushMessageUtils.parseInfo(msg);
            item.messageId = info.messageId;
            item.info = info;

            item.content = msg;
            item.switchState = 1;
            PushMessageUtils.recordSwitch(item);
        }
    }

}
