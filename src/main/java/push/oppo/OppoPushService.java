/*
 * Sets up the HeytapPushManager push channel. init checks the local third_push config, initializes
 * the SDK, creates notification channels, reads the app key and secret from manifest meta-data,
 * and registers with an OppoPushCallback. That callback stores the registration id in PushIdStore
 * under oppo_key, and getStartPair and getAccountPair read it back from there, so they carry a
 * usable token only after registration has run. init must be called first, because it supplies the
 * context those reads use.
 */
package push.oppo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.sdk.push_oppo.R;
import com.heytap.msp.push.HeytapPushManager;

import app.push.report.ParamPair;
import app.push.control.ConfigLoader;
import app.push.control.PushIdStore;
import app.push.dispatch.PushListener;
import app.biz.framework.push.api.ChannelConfig;
import app.biz.framework.push.api.PushChannel;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import device.info2.PackageUtils;
import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(PushChannel.class)
public class OppoPushService implements PushChannel {

    public Context context;

    /**
     * Set by init once the config check passes, even if the device then turns out not to support
     * the SDK.
     */
    public boolean initialized = false;

    public Logger logger = LoggerFactory.getLogger("DiDiPush");

    private void createNotificationChannels(Context context) {
        // Notification channels exist only from API 26, so nothing is created below that. Creating
        // a channel id that already exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel("oppo_push",
                    context.getString(R.string.push_chanel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationChannel notificationChannelPrivate = new NotificationChannel("oppo_push_private",
                    context.getString(R.string.push_chanel_name_private),
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannelPrivate);
            }
        }
    }

    /**
     * Returns an empty string when no meta-data bundle is found or the lookup throws (including
     * when a non-String value fails the cast), and null when the key is absent; init rejects both
     * results.
     */
    private String readMetaData(Context context, String key) {
        String metaDataStr = "";
        try {
            Bundle metaData = context.getApplicationInfo().metaData;
            // Falls back to the PackageManager with GET_META_DATA when the cached application info
            // carries no bundle.
            if (metaData == null) {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getPackageInfo(PackageUtils.getPackageName(context), PackageManager.GET_META_DATA).applicationInfo;
                metaData = applicationInfo.metaData;
            }
            if (metaData != null) {
                metaDataStr = (String) metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaDataStr;
    }

    @Override
    public ParamPair getAccountPair(Context context) {
        // Reads with the context saved by init, not the argument.
        String regId = PushIdStore.getPushId(this.context, "oppo_key");
        return new ParamPair("oppo_token", regId);
    }

    @Override
    public boolean onPushUnregistered(PushListener listener) {
        return false;
    }

    @Override
    public ParamPair getStartPair() {
        // Returns null until init has passed the config check, and also while no id is stored yet.
        if (!initialized) {
            return null;
        }
        String regId = PushIdStore.getPushId(this.context, "oppo_key");
        if (!TextUtils.isEmpty(regId)) {
            return new ParamPair("oppo_token", regId);
        } else {
            return null;
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;

        // 本地配置未禁止才会初始化
        ChannelConfig channelConfig = ConfigLoader.load(ChannelConfig.class, "third_push");
        // A missing config counts as allowed; only an explicit disallow stops initialization.
        if (channelConfig != null && !channelConfig.isAllowed()) {
            initialized = false;
            logger.warn("OppoPush [initPushConfig] init forbid");
            return;
        }
        initialized = true;
        logger.info("OppoPush [initPushConfig]  init no forbid");

        HeytapPushManager.init(context, true);
        boolean isSupport = HeytapPushManager.isSupportPush(context);
        logger.info("Oppo initPushConfig, support=" + isSupport);
        // Unsupported devices return here, before any channels are created or any registration is
        // made.
        if (!isSupport) {
            return;
        }

        try {
            // 注册通知渠道
            createNotificationChannels(context);

            // 注册离线推送
            String appKey = readMetaData(this.context, "OPPO_APP_KEY");
            String appSecret = readMetaData(this.context, "OPPO_APP_SECRET");
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                logger.error("Oppo initPushConfig, app key or app secret is null.");
                return;
            }
            // The registration id produced here arrives at OppoPushCallback.onRegister, which
            // stores it for getStartPair.
            HeytapPushManager.register(context, appKey, appSecret, new OppoPushCallback(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPushRegistered(PushListener listener) {
    }

    @Override
    public void stop() {

    }
}
