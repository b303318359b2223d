/*
 * Deletes an app's local storage areas through FilesUtil.deleteFile: cache, internal files,
 * databases, shared preferences, external cache and external files, plus any extra paths given.
 * clearAll runs each clear method in a fixed order and then deletes the given paths.
 */
package app.storage3;

import android.content.Context;

import com.didi.ph.foundation.impl.utils.FilesUtil;

import device.info2.PackageUtils;

import java.io.File;

public class CacheCleaner {
    public static void deletePath(String path) {
        FilesUtil.deleteFile(path);
    }

    public static void deleteDatabase(Context context, String name) {
        // Context.deleteDatabase reports whether the deletion succeeded, and that result is
        // dropped here.
        context.deleteDatabase(name);
    }

    public static void clearExternalCache(Context context) {
        File file = context.getExternalCacheDir();
        FilesUtil.deleteFile(file);
    }

    public static void clearExternalFiles(Context context) {
        // Passing null asks Android for the root of the app's external files directory rather than
        // a typed subfolder.
        File file = context.getExternalFilesDir(null);
        FilesUtil.deleteFile(file);
    }

    public static void clearCache(Context context) {
        File file = context.getCacheDir();
        FilesUtil.deleteFile(file);
    }

    public static void clearDatabases(Context context) {
        // The databases and shared preferences folders are built from a fixed data directory
        // prefix plus the package name, not obtained from the Context.
        File file = new File("/data/data/" + PackageUtils.getPackageName(context) + "/databases");
        FilesUtil.deleteFile(file);
    }

    public static void clearFiles(Context context) {
        File file = context.getFilesDir();
        FilesUtil.deleteFile(file);
    }

    public static void clearSharedPrefs(Context context) {
        File file = new File("/data/data/" + PackageUtils.getPackageName(context) + "/shared_prefs");
        FilesUtil.deleteFile(file);
    }

    public static void clearAll(Context context, String... paths) {
        clearCache(context);
        clearFiles(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearExternalCache(context);
        clearExternalFiles(context);
        // With no extra paths the varargs array is empty and the loop does nothing.
        for (String path : paths) {
            deletePath(path);
        }
    }
}
