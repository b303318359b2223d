package com.didi.hummerx.comp;

import android.content.Context;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;

import app.storage3.CacheCleaner;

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
        CacheCleaner.clearCache(context);
        CacheCleaner.clearExternalCache(context);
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
}
