/*
 * Huawei push channel: init keeps the application context and reads the "third_push"
 * ChannelConfig. Unless that config exists and is disabled, init marks the channel initialized
 * and, on EMUI devices, fetches an HMS token in the background and passes a non-empty one to
 * HuaweiPushService.handleNewToken. Both pair getters read the stored "hw_key" push id and wrap it
 * as a huawei_token parameter.
 */
package app.push.control;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.didi.sdk.push.HuaweiPushService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import app.push.dispatch.PushListener;
import app.push.report.ParamPair;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.biz.framework.push.api.ChannelConfig;
import app.biz.framework.push.api.PushChannel;
import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(PushChannel.class)
public class HuaweiPushProvider implements PushChannel {

    public Context context;

    /**
     * True once init has run without a disabling config; getStartPair returns null while false.
     */
    public boolean initialized;

    public Logger logger = LoggerFactory.getLogger("DiDiPush");

    public HuaweiPushProvider() {
        initialized = false;
    }

    @Override
    public void init(Context context) {
        logger.info("HuaWei initPushConfig");

        // A null context returns before any state changes, so initialized stays false.
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        ChannelConfig channelConfig = ConfigLoader.load(ChannelConfig.class, "third_push");
        // A missing config counts as enabled; only an explicit disable blocks the channel.
        if (channelConfig != null && !channelConfig.isEnabled()) {
            initialized = false;
            logger.notice("HwPush [initPushConfig] init forbid");
        } else {
            // Set before the EMUI check, so a non-EMUI device is still initialized and
            // getStartPair can still return a stored id.
            initialized = true;
            logger.debug("HwPush [initPushConfig]  init no forbid");
            // EMUI 不存在，直接终止
            if (!EmuiChecker.isEmui()) {
                logger.warn("Huawei push init: not EMUI");
                return;
            }
            asyncGetToken();
        }
    }


    @Override
    public boolean onPushUnregistered(PushListener listener) {
        return false;
    }


    @Override
    public void stop() {

    }


    private void asyncGetToken() {
        // SERIAL_EXECUTOR runs tasks one at a time off the calling thread, so init never blocks on
        // the token.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = e.t.a.l.a.b(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    logger.debug("Huawei getToken: " + (TextUtils.isEmpty(token) ? "empty" : "***"));
                    if (!TextUtils.isEmpty(token)) {
                        HuaweiPushService.handleNewToken(context, token);
                    }
                } catch (ApiException e) {
                    logger.error("Huawei get token failed ", e);
                }
            }
        });
    }

    @Override
    public void onPushRegistered(PushListener listener) {
    }

    @Override
    public ParamPair getStartPair() {
        if (!initialized) {
            logger.debug("HwPush [startPush] no startPush");
            return null;
        }
        String token = PushIdStore.getPushId(context, "hw_key");
        // An empty or missing id returns null, so no empty huawei_token is sent at start.
        if (!TextUtils.isEmpty(token)) {
            return new HuaweiTokenConfig(token);
        } else {
            return null;
        }
    }

    @Override
    public ParamPair getAccountPair(Context context) {
        // Uses the context from init, not the argument, and wraps even an empty id.
        String token = PushIdStore.getPushId(this.context, "hw_key");
        return new HuaweiTokenConfig(token);
    }

}
