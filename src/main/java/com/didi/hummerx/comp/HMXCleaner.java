package com.didi.hummerx.comp;

import android.content.Context;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;

import app.storage3.CacheCleaner;

/** A page script's "clear all app data": the app's caches, files, databases and preferences on this device. */
@Component("Cleaner")
public class HMXCleaner {

    @JsMethod("cleanAllAppData")
    public static void cleanAllAppData(Context context) {
        HMXCache.cleanDiskCache(context);
        CacheCleaner.clearFiles(context);
        CacheCleaner.clearDatabases(context);
        CacheCleaner.clearSharedPrefs(context);
    }
}
