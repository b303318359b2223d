/*
 * Runs file downloads on the shared AsyncTask thread pool through a lazily created singleton, and
 * skips any URL that is already in flight. execFileDownload records the URL in a shared list
 * before queueing the work. The worker then calls the optional listener with onStart, followed by
 * onComplete or onError. Once the attempt ends it removes the URL, so the same URL can be
 * requested again. executeDownloadTask is also called directly by DownloadService to queue
 * unrelated work on the same pool.
 */
package com.didi.thanos.weex.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.didi.thanos.weex.util.HttpUtil;
import com.didi.thanos.weex.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadManager {

    /**
     * Double-checked locking: volatile makes the fully constructed instance visible to other
     * threads once it is assigned.
     */
    public volatile static DownloadManager mInstance = null;
    public List<String> mRequestUrls;

    public DownloadManager() {
        // Synchronized because URLs are added on the caller's thread and removed on pool threads.
        mRequestUrls = Collections.synchronizedList(new ArrayList<String>());
    }

    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }

        return mInstance;
    }

    public void execFileDownload(final String url, final File file, final FileDownListener listener) {
        // An empty URL, or one already queued, is dropped without calling the listener at all.
        if (TextUtils.isEmpty(url) || mRequestUrls.contains(url)) {
            return;
        }

        mRequestUrls.add(url);

        executeDownloadTask(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.log("start download file: " + url);
                    if (null != listener) {
                        listener.onStart();
                    }
                    // The download is synchronous on the pool thread, so onComplete fires only if
                    // it returns without throwing.
                    HttpUtil.getInstance().download(url, file);
                    if (null != listener) {
                        listener.onComplete();
                    }
                } catch (Exception e) {
                    LogUtil.log("download file failed", e);
                    if (null != listener) {
                        listener.onError(e);
                    }
                }

                // Runs after both success and a caught exception, so a URL that failed can be
                // requested again by a later call.
                mRequestUrls.remove(url);
            }
        });
    }


    public void executeDownloadTask(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }


    public interface FileDownListener {

        void onStart();

        void onComplete();

        void onError(Exception e);
    }
}
