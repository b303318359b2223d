/*
 * Keeps a process-wide singleton that tracks initialization state for the device-print feature,
 * holds the listeners waiting for the result and caches a device id. init records the app name and
 * version, then does one of three things: answers the listener at once, queues it, or registers
 * the two hybrid modules and the config-center listeners and runs initInternal. initInternal sets
 * the final status and notifies each queued listener once. triggerInit fetches an id on a
 * background thread and saves it to SharedPreferences, and backDeviceId builds a random local
 * fallback id when two config toggles are on.
 */
package com.didi.security.device;

import com.didi.security.jalnovel.AccessSecurityFusionModule;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.onehybrid.FusionEngine;

import device.info2.PackageUtils;
import configcenter.ConfigCenter;
import configcenter.listener.ReadyListener;
import configcenter.listener.StateListener;
import lib.core.security.DidEncoder;
import lib.core.security.device.DeviceStore;
import lib.core.security.device.InitListener;
import lib.core.security.device.net.NetResponse;
import lib.core.security.device.net.ResultBody;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class PhoneTokenManager {

    public static final String TAG = "PhoneTokenManager";

    /**
     * Values of initStatus, which init and initInternal compare against.
     */
    public static final int STATUS_UNINIT = 0;
    public static final int STATUS_INITING = 1;
    public static final int STATUS_INIT_SUCCESS = 2;
    public static final int STATUS_INIT_FAILED = 3;

    public static final String userAppKey = "";

    /**
     * Result codes passed to InitListener.onInitResult.
     */
    public static final int CODE_SUCCESS = 20000;
    public static final int CODE_APOLLO_OFF = 20001;
    public static final int CODE_CONTEXT_NULL = 20002;

    public static final int MAX_RETRY_UPLOAD = 5;
    public static final int RETRY_DELAY = 3;

    public Context mContext;

    /**
     * Removes itself the first time it fires, so each registration hears a single ready event.
     */
    public ReadyListener apolloListener = new ReadyListener() {
        @Override
        public void onReady() {
            ConfigCenter.removeReadyListener(apolloListener);
        }
    };

    /**
     * Starts as STATUS_UNINIT; comparing it with == against the int constants unboxes the value.
     */
    public volatile Integer initStatus = new Integer(0);

    /**
     * Listeners waiting for the init result; each is added at most once, and the list is emptied
     * after every notification.
     */
    public List<InitListener> initListenerList = new ArrayList<InitListener>();

    public static Handler handler = new Handler(Looper.getMainLooper());

    public volatile String deviceId = null;

    //apollo开关 -  wsg_device_print，默认关闭
    public static final String PHONE_TOKEN_KEY = "wsg_device_print";

    //apollo开关 -  wsg_device_print_baseline，默认打开
    public static final String PHONE_TOKEN_BASELINE = "wsg_device_print_baseline";

    /**
     * Holder idiom: INSTANCE is created when the holder class is first used, by the JVM's
     * class-initialization rules.
     */
    public static class InstanceHolder {
        public static final PhoneTokenManager INSTANCE = new PhoneTokenManager();

        public static PhoneTokenManager getInstance() {
            return INSTANCE;
        }
    }
    public static PhoneTokenManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final String BACK_DID_KEY = "BACK_DID_KEY";
    /**
     * Static, so it guards triggerInit for the whole process; this class does not clear it, so
     * later calls return at once even if the first fetch failed.
     */
    public static volatile boolean triggerInit = false;
    public static SharedPreferences backSp;
    public volatile String backDid = null;

    public Runnable triggerInitRunnable = new Runnable() {
        @Override
        public void run() {
            triggerInit(mContext);
        }
    };

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context, InitListener listener) {
        synchronized (initStatus) {
            // A null context returns silently without calling the listener; the CODE_CONTEXT_NULL
            // branch below covers only getApplicationContext returning null.
            if (context == null) {
                return;
            }

            mContext = context.getApplicationContext();
            // Failures while reading package info are only printed, and init continues without app
            // info.
            try {
                if (null != mContext) {
                    String appName = PackageUtils.getAppName(mContext);
                    if (null != appName) {
                        DeviceStore.setAppInfo(PackageUtils.getAppVersion(mContext), appName);
                    } else {
                        DeviceStore.setAppInfo(PackageUtils.getAppVersion(mContext), "");
                    }
                } else if (null != listener) { //context为null
                    listener.onInitResult(CODE_CONTEXT_NULL);
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean isNeedInit = true;

            // Three cases: after success the listener is answered at once; while in progress it is
            // queued to be called later; otherwise it is queued and initialization starts below.
            if (initStatus == STATUS_INIT_SUCCESS) {
                isNeedInit = false;
                if (null != listener) {
                    listener.onInitResult(CODE_SUCCESS);
                }
            } else if (initStatus == STATUS_INITING) {
                isNeedInit = false;
                if (null != listener && !initListenerList.contains(listener)) {
                    initListenerList.add(listener);
                }
            } else {
                if (null != listener && !initListenerList.contains(listener)) {
                    initListenerList.add(listener);
                }
            }

            // Module registration and the config listeners happen only on this path, so calls
            // after success do not register them again.
            if (isNeedInit) {
                FusionEngine.registerModule("DeviceprintFusionModule", DeviceprintFusionModule.class);
                FusionEngine.registerModule("AccessSecurityFusionModule", AccessSecurityFusionModule.class);
                ConfigCenter.addReadyListener(apolloListener);
                ConfigCenter.addStateListener(toggleStateChangeListener);
                initInternal(mContext);
            }
        }
    }

    public StateListener toggleStateChangeListener = new StateListener() {
        @Override
        public void onStateChanged() {
            ConfigCenter.removeStateListener(toggleStateChangeListener);
        }
    };

    private void initInternal(Context context) {
        // The guard keeps the success callback from firing twice if this is reached again.
        if (initStatus == STATUS_INIT_SUCCESS || initStatus == STATUS_INITING) {
            return;
        }
        // Reached with null only when getApplicationContext returned null and no listener was
        // given; FAILED is then treated by a later init like an uninitialized state, so init runs
        // again.
        if (context == null) {
            initStatus = STATUS_INIT_FAILED;
            callbackInitListener(CODE_CONTEXT_NULL);
            return;
        }
        initStatus = STATUS_INIT_SUCCESS;
        callbackInitListener(CODE_SUCCESS);
    }

    private void callbackInitListener(final int status) {
        // Listeners are called on the caller's thread in the order they were added, then the list
        // is cleared so that each one hears a single result.
        for (final InitListener listener : initListenerList) {
            listener.onInitResult(status);
        }
        initListenerList.clear();
    }

    private String syncRequestDeviceId() {
        return null;
    }

    private void triggerInit(final Context context) {
        if (triggerInit) {
            return;
        }

        triggerInit = true;
        // The request runs off the calling thread; its result is written to the singleton's
        // deviceId and, when non-null, saved under BACK_DID_KEY. Throwables are swallowed.
        new Thread() {
            @Override
            public void run() {
                try {
                    getInstance().deviceId = PhoneTokenManager.this.syncRequestDeviceId();

                    if (null != getInstance().deviceId) {
                        if (backSp == null) {
                            // The preferences are opened once, on demand, and kept in the static
                            // field; apply writes to disk asynchronously.
                            backSp = context.getSharedPreferences(BACK_DID_KEY, Context.MODE_PRIVATE);
                        }
                        backSp.edit().putString(BACK_DID_KEY, getInstance().deviceId).apply();
                    }
                } catch (Throwable e) {
                }
            }
        }.start();

    }

    private String backDeviceId() {
        try {
            // Both toggles must be on; when the config center has no value, the baseline toggle
            // defaults to on and PHONE_TOKEN_KEY to off.
            boolean baseline = ConfigCenter.getToggle(PHONE_TOKEN_BASELINE, true).isEnabled();
            boolean setPhoneTokenFromNet = ConfigCenter.getToggle(PHONE_TOKEN_KEY, false).isEnabled();
            if (baseline && setPhoneTokenFromNet) {
                String did = null;
                if (TextUtils.isEmpty(this.backDid)) {

                    // The fallback id is made once per instance and then reused: the time in
                    // milliseconds joined with a random long (1234 and -56 give "1234-56"),
                    // encoded and prefixed with "DDID1_".
                    SecureRandom rndGen = new SecureRandom();
                    String ddid = System.currentTimeMillis() + "" + rndGen.nextLong();
                    backDid = "DDID1_" + DidEncoder.encode(ddid);
                }
                did = backDid;
                return did;
            }
            return null;
        } catch (Throwable e) {
            // If reading the toggles or encoding fails, whatever id was cached earlier is
            // returned, which may be null.
            return backDid;
        }
    }

    private String getSessionId(){
        return null;
    }


    /**
     * Returns the singleton's cached id, which stays null until a fetch stores one; it does not
     * start a fetch.
     */
    public String getDeviceId() {
        return getInstance().deviceId;
    }

    private String getSession() {
        return null;
    }

    private String parseDeviceId(NetResponse response) {
        String deviceId = null;
        // An id comes back only for HTTP 200 with a body code of 100000; every other response
        // gives null.
        if (response.statusCode == 200) {
            ResultBody entity = ResultBody.parse(response.body);
            if (entity.code == 100000) {
                deviceId = entity.data;
            }
        }
        return deviceId;
    }
}
