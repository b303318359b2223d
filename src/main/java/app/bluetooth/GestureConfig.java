package app.bluetooth;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;

/** The user the trace records are made for: the uid the location SDK was given ("" before one is). */
public final class GestureConfig {
    private GestureConfig() {
    }

    public static String getUid(Context context) {
        String uid = DIDILocationManagerImpl.getInstance(context).uid;
        return uid == null ? "" : uid;
    }
}
