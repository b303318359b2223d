package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the OPPO (HeyTap) push SDK (a device service, present on OPPO, OnePlus and realme phones): registering
 * with the app's key and secret gives a registration id, reported through the callback.
 */
public class HeytapPushManager {

    private static boolean initialized;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static boolean isSupportPush(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.equals("oppo") || maker.equals("oneplus") || maker.equals("realme");
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (!initialized || !isSupportPush(context)) {
            callback.onError(-1, "push not supported");
            return;
        }
        String seed = appKey + ":" + appSecret + ":" + context.getPackageName();
        callback.onRegister(0, "op" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
    }
}
