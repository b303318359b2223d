package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import java.io.File;

/** File helpers of the collect SDK. */
public final class FileUtils {
    private FileUtils() {
    }

    /** A directory of that name under the app's cache directory, created when missing. */
    public static File getTempDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
