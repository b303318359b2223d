/*
 * Sets up the push service and turns incoming external push messages into in-app navigation. init
 * configures and starts PushFacade after registering a handler whose click callback reads a URL
 * from the message body and passes it to openLink. openLink jumps to the route at once when the
 * app is active, or starts the launcher activity and queues the jump on TaskDispatcher. The other
 * static methods wrap the facade to restart, check and release push and to set exit callbacks, and
 * parseExternalMsg maps raw JSON to an ExternalMsg with Gson.
 */
package com.didi.oil.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.oil.R;
import com.didi.oil.foundation.BaseApplication;
import com.didi.oil.page.launch.LocalLauncherActivity;
import com.didi.oil.push.model.ExternalMsg;
import com.didi.sdk.messagecenter.model.BaseMessage;
import com.didi.sdk.messagecenter.model.ExternalMessage;

import app.push.PushFacade;
import com.didi.thanos.cf.RouteUtil;
import com.google.gson.Gson;

import lib.base.app.context.ContextProvider;
import app.monitor.AppLifecycleMonitor;
import app.proto.messages3.NoticeMessage;
import lib.platform.common.util.task.TaskDispatcher;
import lib.platform.sdk.callback.ExitCallback;
import lib.platform.sdk.lifecycle.AppLifecycle;
import lib.platform.sdk.log.LogUtils;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.push.config.PushTopicConfig;
import lib.platform.sdk.push.PushSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    /**
     * Shared by every push callback here through getLogger; ExternalMsg creates a logger with the
     * same name.
     */
    public static Logger logger = LoggerFactory.getLogger("PushHelper");

    public static Logger getLogger() {
        return logger;
    }

    /**
     * The topic becomes the intent action and the text goes in the "data" extra, so only receivers
     * registered with LocalBroadcastManager for that action in this process get it.
     */
    public static void sendLocalBroadcast(String topic, String msg) {
        Intent intent = new Intent(topic);
        intent.putExtra("data", msg);
        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent);
    }

    public static final void init() {
        // The mode is set before PushFacade.init, and the lifecycle monitor is initialised before
        // the handler that queries isBackground can run.
        PushSettings.setMode(4);
        AppLifecycleMonitor.getInstance().init(ContextProvider.getApplicationContext());
        PushFacade.init(ContextProvider.getApplicationContext());
        // the legacy interceptor hands channel clicks and pass-throughs to the listeners by push type (XiaomiPushActivity)
        PushFacade.enableReport(true);
        // The external message handler is subscribed before startPush, so messages that arrive as
        // soon as push starts already have a handler.
        registerExternalMessageHandler();
        registerExtraReceivers();
        PushFacade.startPush(ContextProvider.getApplicationContext());
    }

    public static void registerExtraReceivers() {
    }

    /**
     * Restarts push on the application context, with resume called before startPush.
     */
    public static final void startPush() {
        Application mContext = BaseApplication.getApplication();

        PushFacade.resume();
        PushFacade.startPush(mContext);
    }

    public static final void registerExternalMessageHandler() {
        final Context context = BaseApplication.getApplication();
        // The handler is built with the launcher icon resource and bound to ExternalMessage, so
        // both callbacks below get messages of that type.
        PushFacade.subscribeTarget(context).type(ExternalMessage.class).handler(new ExternalMessage.ActionHandler(R.mipmap.ic_oil_launcher) {
            @Override
            public void handleClick(final ExternalMessage externalMessage) {
                super.handleClick(externalMessage);
                PushHelper.getLogger().info("onMessageClick: " + externalMessage.body);
                String body = externalMessage.body;

                try {
                    // The body must be a JSON object such as {"linkContent":{"url":"x"}}, which
                    // opens x. A body that is not JSON, or a linkContent without "url", throws
                    // JSONException, which is printed and no link is opened.
                    JSONObject contentObj = new JSONObject(body);

                    String url = "";
                    if (contentObj.has("linkContent")) {
                        org.json.JSONObject jsonObject1 = contentObj.getJSONObject("linkContent");
                        url = jsonObject1.getString("url");
                    }
                    // Without a linkContent key the url stays empty and the click does nothing
                    // beyond the super call and the log.
                    if (!TextUtils.isEmpty(url)) {
                        openLink(context, url);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void handlePassThroughArrive(ExternalMessage externalMessage) {
                super.handlePassThroughArrive(externalMessage);
                // A pass-through message is only logged here after the super call.
                PushHelper.getLogger().info("onPassThroughMessageArrive: " + externalMessage.body);

                if (!AppLifecycleMonitor.getInstance().isBackground()) {
                }

            }
        });
    }

    /**
     * The jump is immediate when the app is active. When it is not, LocalLauncherActivity is
     * started first and the jump is queued through TaskDispatcher.
     */
    public static void openLink(Context context, String link) {
        if (AppLifecycle.getInstance().isActive()) {
            RouteUtil.jump(context, link);
            return;
        }
        LogUtils.e("MainActivity", "MainActivity is not running, start it.");
        // The launcher is started from the current context, not the one passed in; NEW_TASK lets
        // the start work when that context is not an activity. The queued jump still uses the
        // passed context.
        Intent intent = new Intent(ContextProvider.getCurrentContext(), LocalLauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ContextProvider.getCurrentContext().startActivity(intent);
        // Jump once the launcher has been started
        TaskDispatcher.getInstance().dispatch(() -> {
            RouteUtil.jump(context, link);
        }, 4);
    }

    public static ExternalMsg parseExternalMsg(String rawContent) {
        // Null or empty input returns null without calling Gson; malformed JSON makes Gson throw
        // rather than return null.
        if (TextUtils.isEmpty(rawContent)) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(rawContent, ExternalMsg.class);
    }

    public static boolean isPushRunning() {
        return PushFacade.isEnabled();
    }

    public static void onLogout() {
        // Releases the subscriber held for the application context.
        PushFacade.releaseSubscriber(BaseApplication.getApplication());
    }

    public static void setExitCallback(int channel, ExitCallback exitCallback) {
        // Passes the channel and callback to MessageCenter unchanged.
        MessageCenter.setExitCallback(channel, exitCallback);
    }

    /**
     * Binds this message type to topic 3329 through the annotation, with a NoticeMessage payload
     * and no extra members.
     */
    @PushTopicConfig(topicInt = 3329)
    public static class BlueWhaleNoticeMSg extends BaseMessage<NoticeMessage> {

    }
}
