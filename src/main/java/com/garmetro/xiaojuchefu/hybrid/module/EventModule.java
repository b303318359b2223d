/*
 * Relays named events between H5 and the app over LocalBroadcastManager. fireEvent broadcasts an
 * Intent whose action is the event name, with the name and data as extras. registerEventListener
 * and unregisterEventListener maintain mCallbacks, a map from event name to H5 callbacks, plus one
 * shared EventReceiver whose filters cover the map's keys. The receiver passes the data string to
 * every callback stored for the broadcast action. When the Activity is a FragmentActivity,
 * LifecycleListener unregisters the receiver and empties the map on destroy.
 */
package com.garmetro.xiaojuchefu.hybrid.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 事件模块，目前支持App和H5之间传递的Event
 */
public class EventModule extends ContainerBridge {

    public static final String EXPORTNAME = "AMEventBus"; //注册插件名称

    public static final String EVENT        = "event";
    public static final String DATA         = "data";

    public Activity mActivity;
    /**
     * A plain HashMap changed only inside runnables posted to the UI thread. After each register
     * or unregister call, the receiver holds one filter for each key.
     */
    public Map<String, List<FusionCallback>> mCallbacks = new HashMap<>();
    public EventReceiver mReceiver              = new EventReceiver();
    public LifecycleListener mLifecycleListener = new LifecycleListener();

    public EventModule(LegacyWebViewHost delegate) {
        super(delegate);
        // Serves as the Context for LocalBroadcastManager and posts the register and unregister
        // work to the UI thread.
        mActivity = delegate.getActivity();

        if (mActivity instanceof FragmentActivity) {
            ((FragmentActivity) mActivity).getLifecycle().addObserver(mLifecycleListener);
        }
    }

    @HybridMethod("fireEvent")
    public void fireEvent(JSONObject params, FusionCallback callback) {
        if (null != params) {
            // A missing event or data key becomes an empty string through optString, and the
            // broadcast is still sent.
            String event = params.optString(EVENT);
            String data  = params.optString(DATA);
            Intent intent = new Intent(event);
            intent.putExtra(EVENT, event);
            intent.putExtra(DATA, data);
            // Reaches every receiver in this process registered for the action, including this
            // module's own EventReceiver when H5 listens for the same event.
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        }
    }

    @HybridMethod("registerEventListener")
    public void registerEventListener(final JSONObject params, final FusionCallback callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != params) {
                    String event = params.optString(EVENT);
                    List<FusionCallback> callbacks = mCallbacks.get(event);
                    if (callbacks == null) {
                        // The receiver gets a filter only when an event's first callback arrives;
                        // later callbacks just join the list. For example, two registrations of
                        // "a" give one filter and a list of two callbacks.
                        registerBroadcast(event);
                        callbacks = new ArrayList<>();
                        callbacks.add(callback);
                        mCallbacks.put(event, callbacks);
                    } else {
                        callbacks.add(callback);
                    }
                }
            }
        });
    }

    @HybridMethod("unregisterEventListener")
    public void unregisterEventListener(final JSONObject params, FusionCallback callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != params) {
                    String event = params.optString(EVENT);
                    // Drops every callback for the event, not just this one. The receiver's filters
                    // are rebuilt for the remaining events.
                    mCallbacks.remove(event);
                    // unregisterReceiver drops every filter of mReceiver at once, which is why
                    // each remaining event has to be registered again.
                    unregisterBroadcast();
                    for (String remaining : mCallbacks.keySet()) {
                        registerBroadcast(remaining);
                    }
                }
            }
        });
    }

    private void registerBroadcast(String event) {
        IntentFilter filter = new IntentFilter(event);
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, filter);
    }

    private void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
    }

    public class EventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            // Delivery stops when the action has no callback list or the Intent carries no extras.
            // Otherwise the DATA string set by fireEvent goes to each callback in registration
            // order.
            String action = intent.getAction();
            List<FusionCallback> callbacks = mCallbacks.get(action);
            if (null == callbacks) {
                return;
            }

            if (null == intent.getExtras()) {
                return;
            }
            String data = intent.getExtras().getString(DATA);
            callbacks = mCallbacks.get(action);
            if (null == callbacks) {
                return;
            }

            for (FusionCallback callback : callbacks) {
                callback.onCallBack(data);
            }
        }
    }

    public class LifecycleListener implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(LifecycleOwner owner) {
            // The receiver is unregistered before the lists are cleared, which stops further
            // deliveries. The observer then removes itself, so this cleanup runs once.
            unregisterBroadcast();
            for (List<FusionCallback> callbacks : mCallbacks.values()) {
                if (null != callbacks) {
                    callbacks.clear();
                }
            }
            mCallbacks.clear();

            owner.getLifecycle().removeObserver(mLifecycleListener);
        }
    }
}
