/*
 * Posts a single notification under the fixed ID, so each call replaces the one before.
 * showDownloading starts an ongoing bar at 0%, and updateProgress redraws it. showInstall swaps it
 * for a dismissible notification whose tap launches the package install intent, and cancel removes
 * it. Every post builds a new builder and rereads PayCallbacks.dialogText, so changed text shows
 * on the next update.
 */
package vendor.mobile.upgrade.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import upgrade.manager.PayCallbacks;
import vendor.mobile.upgrade.util.ApkInstaller;

/**
 * The download's notification: its progress, then a tap to install. Title, text and icon are the app's
 * (UpgradeManager.setDownloadErrorListener: title, message, subtitle, icon in that order).
 */
public class NotificationHelper {

    /**
     * Shared by every post and by cancel; if the posts used different ids, cancel would leave the
     * old notification behind.
     */
    public static final int ID = 0x5067;
    private static final String CHANNEL = "upgrade";
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    private Notification.Builder builder(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel; re-creating it with the same values
            // changes nothing, and low importance keeps the repeated progress posts silent.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Upgrade", NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        PayCallbacks.UpgradeDialogText text = PayCallbacks.dialogText;
        // A missing text or a getScreenWidth of 0 falls back to the platform download icon, since
        // setSmallIcon needs a real resource.
        int icon = text != null && text.getScreenWidth() != 0 ? text.getScreenWidth() : android.R.drawable.stat_sys_download;
        // setOnlyAlertOnce stops each progress repost under the same ID from alerting again.
        return b.setSmallIcon(icon)
                .setContentTitle(text != null ? text.getDeviceId() : "")
                .setContentText(text != null ? text.getOsVersion() : "")
                .setOnlyAlertOnce(true);
    }

    private void notify(Context context, Notification n) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(ID, n);
    }

    public void showDownloading(Context context) {
        updateProgress(context, 0);
    }

    public void updateProgress(Context context, int progress) {
        // progress is read against a max of 100, so 45 draws the bar at 45%; ongoing keeps the
        // user from swiping it away during the download.
        notify(context, builder(context).setProgress(100, progress, false).setOngoing(true).build());
    }

    public void showInstall(Context context, String path) {
        // Recent Android versions require a mutability flag on a PendingIntent, hence
        // FLAG_IMMUTABLE; the intent opens the installer for the file at path.
        PendingIntent tap = PendingIntent.getActivity(context, 0, ApkInstaller.installIntent(path),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Built without setProgress or setOngoing, so the bar is gone and the user can swipe the
        // notification away; autoCancel clears it once tapped.
        notify(context, builder(context).setContentIntent(tap).setAutoCancel(true).build());
    }

    public void cancel(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID);
    }
}
