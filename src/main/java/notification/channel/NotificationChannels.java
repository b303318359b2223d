package notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The notification channel that push notifications are posted on, created the first time it is asked for. */
public class NotificationChannels {

    public static final String PUSH_CHANNEL_ID = "push";

    public static String getChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm.getNotificationChannel(PUSH_CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, "Messages",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return PUSH_CHANNEL_ID;
    }
}
