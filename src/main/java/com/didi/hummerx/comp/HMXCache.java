package com.didi.hummerx.comp;

import android.content.Context;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.ph.foundation.impl.utils.FilesUtil;

import java.io.File;

/** A page script's view of the app's disk cache (internal and external cache directories): its size in bytes, and clearing it. */
@Component("Cache")
public class HMXCache {

    @JsMethod("getDiskCacheSize")
    public static long getDiskCacheSize(Context context) {
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    @JsMethod("cleanDiskCache")
    public static void cleanDiskCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** Deletes what the directory holds and keeps the directory. */
    static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FilesUtil.deleteFile(child);
            }
        }
    }
}
