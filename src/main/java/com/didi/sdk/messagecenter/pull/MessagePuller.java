/*
 * Fetches pending messages from a server once per process, after the app first comes to the
 * foreground, and feeds each one into the message-gate push path. init stores the application
 * context and subscribes AppLifecycleListener to the process lifecycle. On the first ON_START, the
 * listener queues pullMessages on AsyncTask's serial executor. pullMessages is gated by a config
 * toggle and parses the JSON reply with Gson. dispatchMessages then fills missing common fields
 * into each payload and posts it to the main thread for ComponentRegistry.
 */
package com.didi.sdk.messagecenter.pull;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.didi.sdk.messagecenter.pull.model.PullMessage;
import com.didi.sdk.messagecenter.pull.model.PullResponse;
import com.didi.sdk.push.manager.DPushType;
import com.google.gson.Gson;

import app.push.dispatch.ComponentRegistry;
import push.util.PushLogger;
import configcenter.ConfigCenter;
import org.foundation.kit.rpc.RpcService;
import app.push.report.PushReporter;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePuller {

    public Context appContext;

    /**
     * Delivery to ComponentRegistry is posted through this handler, so it runs on the main thread
     * whatever thread the RPC callback uses.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialisation yields one instance across threads without locking.
     */
    public static final class InstanceHolder {

        public static final MessagePuller INSTANCE = new MessagePuller();

    }

    public static MessagePuller getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public MessagePuller() {

    }

    public void init(Context ctx) {
        // Once a context is stored, a second init returns here instead of adding a second
        // lifecycle listener.
        if (appContext != null) {
            return;
        }
        appContext = ctx.getApplicationContext();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
    }

    public class AppLifecycleListener implements LifecycleObserver {

        /**
         * Set after the first pull, so later foreground transitions skip pulling.
         */
        public boolean hasPulled = false;

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
            PushLogger.debug("onMoveToForeground");
            if (!hasPulled) {
                // The outer check avoids queuing more work once a pull has happened. The serial
                // executor runs tasks one at a time, so the inner check stops a second queued task
                // from pulling again if the app returns to the foreground before the first task
                // finishes.
                AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!hasPulled) {
                            pullMessages();
                            hasPulled = true;
                        }
                    }
                });
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onMoveToBackground() {
            PushLogger.debug("onMoveToBackground");
        }
    }

    public void pullMessages() {
        PushLogger.info("pull msg");
        // Without init there is no context for the request or for dispatch, so nothing happens.
        if (appContext == null) {
            return;
        }

        // A disabled toggle skips the request entirely.
        if (!ConfigCenter.getToggle("msg_gate_should_pull_message").allow()) {
            PushLogger.info("pull msg apollo not allow");
            return;
        }
        PushReporter.pullMessages(appContext, new RpcService.ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (data == null) {
                    return;
                }
                PullResponse response = null;
                // Malformed JSON is only logged and leaves response null, so nothing is
                // dispatched.
                try {
                    response = new Gson().fromJson(data, PullResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Messages are dispatched only when the server reports code 0 and sends a message
                // list; a reply with code 1, or with no messages field, is dropped.
                if (response != null && response.getCode() == 0 && response.getMessages() != null) {
                    dispatchMessages(response.getMessages());
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    private void dispatchMessages(@NonNull final ArrayList<PullMessage> messages) {
        if (mainHandler == null) {
            return;
        }
        for (final PullMessage message: messages) {
            if (message == null) {
                continue;
            }
            // Each message is completed before its own main-thread task is posted, so the task
            // reads the final payload string.
            fillPayload(message);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (appContext != null) {
                        // Each pulled message is handed on with the MSGGATE_PUSH type, the same
                        // channel type a message-gate push carries.
                        ComponentRegistry.getInstance().onRegistered(appContext, message.getPayload(), DPushType.MSGGATE_PUSH.getType());
                    }
                }
            });

        }
    }

    /**
     * add common fields to the payload.
     *
     */
    private void fillPayload(@NonNull PullMessage message) {
        // A missing or unparsable payload becomes an empty object, so the common fields can still
        // be added.
        JSONObject payload = null;
        if (message.getPayload() != null) {
            try {
                payload = new JSONObject(message.getPayload());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (payload == null) {
            payload = new JSONObject();
        }
        try {
            // Values already in the payload win: a top-level field is copied in only when its key
            // is absent and the field is non-null. For example, payload {"title":"A"} with title
            // "B" and content "C" becomes {"title":"A","content":"C"}.
            if (!payload.has("title") &&
                    message.getTitle() != null) {
                payload.put("title", message.getTitle());
            }
            if (!payload.has("content") &&
                    message.getContent() != null) {
                payload.put("content", message.getContent());
            }
            if (!payload.has("p_id") &&
                    message.getPId() != null) {
                payload.put("p_id", message.getPId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is rewritten in every case, so an unparsable original such as "abc" is
        // replaced by a JSON object holding only the copied fields.
        message.setPayload(payload.toString());

    }
}
