/*
 * Stores a process-wide flag for OpenGL context sharing that reads false until setSupported is
 * called. Every setSupported call logs the new value under TAG.
 */
package app.map.render;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;

/**
 * Holds whether the device supports sharing the OpenGL context.
 */
public final class ShareContextSupport {
    @NonNull
    public final static String TAG = "ShareGLContext";

    public static boolean supported = false;

    public static boolean isSupported() {
        return supported;
    }

    public static void setSupported(boolean supported) {
        HWLog.log(TAG, "ShareContext support: " + supported);
        ShareContextSupport.supported = supported;
    }
}
