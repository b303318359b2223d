/*
 * Handles a Xiaomi push notification click as a short-lived activity. onCreate registers a
 * one-shot XIAOMI_PUSH listener, reads the MiPushMessage from the intent and passes its content to
 * ComponentRegistry with the Xiaomi type value, then finishes. When the listener gets a message
 * with a payload, it starts the launcher if the app is inactive, routes to the url inside
 * "link_content" and removes itself.
 */
package com.didi.oil.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.oil.page.launch.LocalLauncherActivity;
import com.didi.sdk.push.manager.DPushType;
import com.didi.thanos.cf.RouteUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

import lib.platform.sdk.lifecycle.AppLifecycle;
import lib.platform.sdk.log.LogUtils;
import app.push.dispatch.ComponentRegistry;
import app.push.dispatch.PushListener;
import app.push.dispatch.PushManager;
import app.push.dispatch.PushMessage2;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiPushActivity extends AppCompatActivity {

    /**
     * Kept so onCreate can unregister the listener when the message content is empty.
     */
    private PushListener mPushListener;

    private void registerPushListener() {
        PushListener xiaomiPush = new PushListener() {
            @Override
            public DPushType getPushType() {
                return DPushType.XIAOMI_PUSH;
            }

            @Override
            public void onMessage(PushMessage2 message) {
                // A null payload returns before the try, so the finally block does not run and the
                // listener stays registered.
                if (message.getPayload() == null) {
                    return;
                }

                String msg = "MPush fuck  () called with: body = [" + message + "]";
                JSONObject contentObj = null;

                try {
                    // The launcher is started before parsing, so it starts even when the payload
                    // is not valid JSON.
                    startMainIfNeeded();
                    // The payload bytes are decoded with the platform default charset.
                    contentObj = new JSONObject(new String(message.getPayload()));
                    String contentObjcontentObjTag = "MPush contentObj : " + contentObj;
                    if (contentObj.has("link_content")) {
                        // "link_content" is read as a string that holds JSON and parsed a second
                        // time, e.g. {"link_content":"{\"url\":\"x\"}"} routes to x.
                        JSONObject jsonObject1 = new JSONObject(contentObj.optString("link_content"));
                        if (jsonObject1.has("url")) {
                            String url = jsonObject1.optString("url");
                            RouteUtil.jump(XiaomiPushActivity.this, url);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                } finally {
                    // Here this is the anonymous listener, so it removes itself after one message
                    // with a payload, whether parsing succeeded or not.
                    PushManager.getInstance().unregisterPush(this);
                }
            }

            @Override
            public String getTopic() {
                return "";
            }
        };
        mPushListener = xiaomiPush;
        PushManager.getInstance().registerPush(xiaomiPush);

    }

    /**
     * Same check as PushHelper.openLink, but started from this activity and without queueing a
     * jump.
     */
    public void startMainIfNeeded() {
        if (AppLifecycle.getInstance().isActive()) {
            return;
        }
        LogUtils.e("MainActivity", "MainActivity is not running, start it.");
        Intent intent = new Intent(this, LocalLauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The listener is registered before the content is passed on, so it is in place for
        // anything PushManager delivers while that runs.
        registerPushListener();

        Intent intent = getIntent();
        try {
            // A missing extra gives null, and then the activity stays open and the listener stays
            // registered; an extra of another type throws ClassCastException, which the catch
            // below prints.
            MiPushMessage miPushMessage = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (miPushMessage != null) {
                String content = miPushMessage.getContent();
                String msg = "dispatcherMiPush() called with: receiver message   =  " + content;

                // Empty content ends handling here; the listener is removed and the activity finished.
                if (TextUtils.isEmpty(content)) {
                    PushManager.getInstance().unregisterPush(mPushListener);
                    finish();
                    return;
                }

                // The content and the numeric XIAOMI_PUSH value go to ComponentRegistry, and the
                // activity finishes straight after; the listener is only removed by its own
                // onMessage.
                ComponentRegistry.getInstance().onDisconnected(this, content, DPushType.XIAOMI_PUSH.getValue());
                finish();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
