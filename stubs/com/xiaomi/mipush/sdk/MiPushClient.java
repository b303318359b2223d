package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * Stand-in for the Xiaomi push SDK's client (a device service): registering gives the app a registration id made
 * from its app id, key and package, and the register result comes to the app's receiver as the device would send it.
 */
public class MiPushClient {

    private static String regId;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        regId = "mi" + hex(appId + ":" + appKey + ":" + context.getPackageName());
        Intent result = new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("key_command", new MiPushCommandMessage("register", Collections.singletonList(regId), 0L));
        context.sendBroadcast(result);
    }

    public static synchronized String getRegId(Context context) {
        return regId;
    }

    private static String hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.substring(0, 24);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
