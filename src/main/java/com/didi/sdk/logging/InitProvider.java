/*
 * Runs logging start-up from a content provider's onCreate, handing the provider's context first
 * to LogSdk and then to UploadTaskManager. It serves no data: query, getType and insert return
 * null, and delete and update return 0.
 */
package com.didi.sdk.logging;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.upload.UploadTaskManager;

import shared.base.sdk.logging.LogSdk;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class InitProvider extends ContentProvider {

    public static final String logTag = "LogInitProvider";

    @Override
    public boolean onCreate() {
        // One catch covers both inits, so a failure in LogSdk also skips UploadTaskManager, and
        // the exception is dropped without being logged.
        try {
            Context context = getContext();
            LogSdk.getInstance().init(context);
            UploadTaskManager.getInstance().init(context);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
