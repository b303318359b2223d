package com.didi.sdk.logging.upload;

import android.content.Context;

/**
 * The log SDK's upload manager, started with it (InitProvider). It keeps the application context for uploads of the
 * log files; nothing in the tree asks for an upload, so it sends nothing by itself.
 */
public final class UploadTaskManager {

    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    private Context context;

    private UploadTaskManager() {
    }

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
