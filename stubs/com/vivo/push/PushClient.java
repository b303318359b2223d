package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.UUID;

/**
 * Stand-in for the vivo push SDK's client (a device service, present on vivo phones only): turning push on gives the
 * app a registration id, reports success and sends the id to the app's receiver.
 */
public class PushClient {

    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    private static PushClient instance;
    private final Context context;
    private String regId;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!initialized || !isSupport()) {
            listener.onStateChanged(101);
            return;
        }
        if (regId == null) {
            regId = "v" + UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", "");
        }
        listener.onStateChanged(0);
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()).putExtra("reg_id", regId));
    }

    public String getRegId() {
        return regId;
    }
}
