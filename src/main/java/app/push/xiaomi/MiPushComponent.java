/*
 * Plugs MiPush into the push framework as a PushChannel. init reads the third_push config and, on
 * MIUI in the main process, registers with MiPush using an app id and key taken from manifest
 * meta-data. getAccountPair fetches the MiPush registration id, stores it under "xiaomi_key" and
 * returns it as a "brand_id" pair. getStartPair later returns that stored id only if init enabled
 * the channel. The listener callbacks and stop do nothing.
 */
package app.push.xiaomi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

import spi.services.annotation.ModuleInfo2;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.biz.framework.push.api.ChannelConfig;
import app.biz.framework.push.api.PushChannel;
import app.push.control.ConfigLoader;
import app.push.control.PushIdStore;
import app.push.dispatch.PushListener;
import app.push.report.ParamPair;
import device.info2.PackageUtils;

import java.util.List;

@ModuleInfo2(PushChannel.class)
public class MiPushComponent implements PushChannel {

    /**
     * Set to true by init whenever the config is missing or enabled, even when registration is
     * then skipped for lack of MIUI, main process or credentials.
     */
    public boolean initialized = false;
    public Logger logger = LoggerFactory.getLogger("DiDiPush");
    public Context appContext;

    /**
     * Saves the MiPush reg id and returns it as the account pair.
     *
     * @param context - context
     * @return pair
     */
    @Override
    public ParamPair getAccountPair(Context context) {
        // This method does not check initialized, and it saves and returns the reg id without the
        // emptiness check that getStartPair applies.
        if (MiuiUtils.isMiui()) {
            String regId = MiPushClient.getRegId(context);
            PushIdStore.savePushId(context, "xiaomi_key", regId);
            return new ParamPair("brand_id", regId);
        }
        return null;
    }

    /**
     * Returns the stored MiPush reg id as a pair, if MiPush is enabled.
     *
     * @return pair
     */
    @Override
    public ParamPair getStartPair() {
        // Requires init to have run, since init sets both initialized and appContext.
        if (initialized) {
            if (MiuiUtils.isMiui() && null != appContext) {
                String regId = PushIdStore.getPushId(appContext, "xiaomi_key");
                if (!TextUtils.isEmpty(regId)) {
                    return new ParamPair("brand_id", regId);
                }
            }
        }
        return null;
    }

    /**
     * Registers MiPush in the main process unless disabled by the third_push config.
     * 
     * @param context - context
     */
    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
        ChannelConfig config = ConfigLoader.loadConfig(ChannelConfig.class, "third_push");
        // A missing config counts as enabled; only an explicitly disabled flag stops setup.
        if (null != config) {
            if (!config.isEnabled()) {
                initialized = false;
                logger.warn("MiPush [initPushConfig] init forbid");
                return;
            }
        }
        initialized = true;
        logger.info("MiPush [initPushConfig]  init no forbid");

        String appId = getAppId(appContext);
        String appKey = getAppKey(appContext);
        if (appId != null && appKey != null) {
            // Other processes of the app skip registration. isMainProcess returns false on any
            // lookup failure, which also skips it.
            if (MiuiUtils.isMiui() && isMainProcess(context)) {
                logger.info("MiPush isMIUI is true");
                MiPushClient.registerPush(context, appId, appKey);
            } else {
                logger.info("MiPush isMIUI is false");
            }
        } else {
            logger.warn("MiPush init failed, appId or appKey is null");
        }
    }

    @Override
    public boolean onPushUnregistered(PushListener pushListener) {
        return false;
    }

    @Override
    public void onPushRegistered(PushListener pushListener) {
    }

    @Override
    public void stop() {
    }

    private boolean isMainProcess(Context context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            // A match needs an entry in the running list with both this process's pid and the
            // application's processName.
            String mainProcessName = context.getApplicationInfo().processName;
            int myPid = Process.myPid();
            if (processInfos != null && processInfos.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info != null && info.pid == myPid && mainProcessName.equals(info.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            //Ignore
        }
        return false;
    }

    private String getAppId(Context context) {
        // Two meta-data spellings are accepted, and the first takes priority.
        Object obj = getMetaData(context, "MI_PUSH_APPID");
        if (obj == null) {
            obj = getMetaData(context, "MI_PUSH_APP_ID");
        }
        // Uses toString because Android returns a numeric manifest meta-data value as a number
        // object rather than a String.
        return obj != null ? obj.toString() : null;
    }

    private String getAppKey(Context context) {
        Object obj = getMetaData(context, "MI_PUSH_APPKEY");
        if (obj == null) {
            obj = getMetaData(context, "MI_PUSH_APP_KEY");
        }
        return obj != null ? obj.toString() : null;
    }

    private Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            Bundle metaData = appInfo.metaData;
            // If ApplicationInfo carries no meta-data, it is read again from PackageManager with
            // GET_META_DATA.
            if (null == metaData) {
                String pkgName = PackageUtils.getPackageName(context);
                PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
                appInfo = pi.applicationInfo;
                metaData = appInfo.metaData;
            }

            return metaData.get(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
