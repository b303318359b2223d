/*
 * Owns one static OcrEngine and its initialization state, built from the static connection
 * settings. configure replaces those settings, which affect only the next engine that init
 * creates. init either reuses a ready engine or releases the old one and creates a new one, and
 * release tears everything down.
 */
package eid.sdk.core;

import android.content.Context;

import com.veltefen.idocr.sdk.bean.VeltefenInitParams;

import veltefen.idocr.api.OcrEngine;
import veltefen.idocr.api.OcrEngineFactory;
import veltefen.idocr.api.callback.ResultCallback;

public class EidSdkCore {
    public static boolean initialized;
    public static OcrEngine sdkInstance;

    public static String appId = "YOUR_APP_ID";
    public static String host = "eidcloudread.veltefen.com";
    public static int port = 9989;
    public static int backupPort = 52302;
    public static ResultCallback initCallback;

    // 初始化eid-ocr-sdk
    public static void init(final Context context, final ResultCallback callback) {
        // A ready engine short-circuits: the callback hears success at once and no new engine is
        // made.
        if (initialized && sdkInstance != null) {
            if (callback != null) {
                callback.onSuccess();
            }

            return;
        } else {
            initCallback = callback;
        }

        releaseEngine();

        // The inner callback reads initCallback when the result arrives, so a later init changes
        // who is notified, and release() clearing it drops the notification.
        sdkInstance = OcrEngineFactory.create(
            new VeltefenInitParams(context, appId, host, port, backupPort),
            new ResultCallback() {
                public void onFailed(int code) {
                    setInitialized(false);

                    if (getInitCallback() != null) {
                        getInitCallback().onFailed(code);
                    }
                }

                public void onSuccess() {
                    setInitialized(true);

                    if (getInitCallback() != null) {
                        getInitCallback().onSuccess();
                    }
                }
            }
        );
    }

    public static void release() {
        initialized = false;
        initCallback = null;
        releaseEngine();
    }

    private static void releaseEngine() {
        if (sdkInstance != null) {
            sdkInstance.release();
            sdkInstance = null;
        }
    }

    public static ResultCallback getInitCallback() {
        return initCallback;
    }

    public static boolean setInitialized(boolean value) {
        return initialized = value;
    }

    /**
     * Note the argument order: backupPort comes before port.
     */
    public static void configure(String appId, String host, int backupPort, int port) {
        EidSdkCore.appId = appId;
        EidSdkCore.host = host;
        EidSdkCore.backupPort = backupPort;
        EidSdkCore.port = port;
    }
}
