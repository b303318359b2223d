/*
 * Vivo vendor push channel. init loads the "third_push" config, and if it is explicitly disabled,
 * leaves pushEnabled false and stops. Otherwise it initializes the vivo PushClient and, if the
 * device is supported, turns push on. When the state callback reports 0, the registration id is
 * stored under "vivo_key" and reported, but only if it differs from the stored one. getStartPair
 * returns the stored id only when enabled and non-empty, while getAccountPair returns it
 * unconditionally. Registration and stop callbacks do nothing.
 */
package push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import spi.services.annotation.ModuleInfo2;
import app.biz.framework.push.api.ChannelConfig;
import app.biz.framework.push.api.PushChannel;
import app.push.control.ConfigLoader;
import app.push.control.PushIdStore;
import app.push.dispatch.PushListener;
import app.push.report.ParamPair;
import app.push.report.PushReporter;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * vivo厂商通道
 */
@ModuleInfo2(PushChannel.class)
public class VivoPushService implements PushChannel {

    public Logger logger = LoggerFactory.create("DiDiPush");

    public Context appContext;

    public boolean pushEnabled = false;

    @Override
    public ParamPair getAccountPair(Context context) {
        // Reads with appContext set by init, not the context parameter. The pair carries whatever
        // is stored, even if empty.
        String regId = PushIdStore.getPushId(appContext, "vivo_key");
        return new ParamPair("vivo_token", regId);
    }

    @Override
    public ParamPair getStartPair() {
        if (!pushEnabled) {
            return null;
        }
        String regId = PushIdStore.getPushId(appContext, "vivo_key");
        if (!TextUtils.isEmpty(regId)) {
            return new ParamPair("vivo_token", regId);
        }
        return null;
    }

    @Override
    public void init(Context context) {
        appContext = context;

        ChannelConfig channelConfig = ConfigLoader.load(ChannelConfig.class, "third_push");
        // A missing config counts as enabled; only a loaded config reporting disabled stops
        // initialization.
        if (channelConfig != null && !channelConfig.isEnabled()) {
            pushEnabled = false;
            logger.warn("VivoPush [initPushConfig] init forbid");
            return;
        }
        pushEnabled = true;
        logger.info("VivoPush [initPushConfig]  init no forbid");

        // A failure to initialize is logged, and the support check and turnOnPush still run.
        try {
            PushClient.getInstance(context).initialize();
        } catch (Exception e) {
            logger.info("Vivo initPushConfig exception:" + e.getMessage());
        }

        boolean isSupport = PushClient.getInstance(context).isSupport();
        logger.info("Vivo initPushConfig support: " + isSupport);

        if (isSupport) {
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // Only state 0 triggers reading the registration id; every state is logged
                    // below.
                    if (state == 0) {
                        String regid = PushClient.getInstance(appContext).getRegId();
                        String oldReg = PushIdStore.getPushId(appContext, "vivo_key");
                        logger.debug("onStateChanged Vivo old regId = " + oldReg);
                        logger.debug("onStateChanged Vivo onReceiveRegId = " + regid);

                        // Saves and reports only on the first id or a changed one. For example, a
                        // stored "A" and a new "A" do nothing, while a stored "A" and a new "B"
                        // save and report "B".
                        if (TextUtils.isEmpty(oldReg) || !oldReg.equals(regid)) {
                            PushIdStore.savePushId(appContext, "vivo_key", regid);
                            PushReporter.connectAccount(appContext,
                                    new ParamPair("vivo_token", regid));
                        }
                    }
                    logger.debug("Vivo onStateChanged: " + state);
                }
            });
        }
    }

    @Override
    public void onPushRegistered(PushListener listener) {
        // do nothing
    }

    @Override
    public boolean onPushUnregistered(PushListener listener) {
        return false;
    }

    @Override
    public void stop() {
        // do nothing
    }
}
