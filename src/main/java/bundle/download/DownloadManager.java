/*
 * Runs groups of download tasks under a group id and reports one boolean result per group once
 * every task in it has settled. getInstance lazily creates one shared instance holding a map from
 * group id to TaskGroup. download registers a group with status 1 and starts each task with its
 * own callback, which retries failures and updates success and failure counters shared across the
 * group. checkGroupResult compares those counts with the task count and, when all tasks are
 * settled, fires the result and moves the group to 2 (all succeeded) or 3 (any failed). While a
 * group id has status 1, further download calls for it are ignored.
 */
package bundle.download;

import android.text.TextUtils;

import app.config2.ResultCallback;
import app.download.DownloadCallback;
import app.jallerix.util.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * download manager
 */
public class DownloadManager {

    public static final String TAG = "DownloadManager";

    /**
     * Counts retries after the first failure: retryCount goes 0→1→2 on the first two errors and
     * the third error fails the task, so each task is attempted at most three times.
     */
    public static final int MAX_RETRY_COUNT = 2;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile DownloadManager INSTANCE;

    /**
     * A finished group stays in the map with status 2 or 3, which isDownloading treats as idle, so
     * the same id can be downloaded again and its entry replaced.
     */
    public Map<String, TaskGroup> taskGroups = new ConcurrentHashMap<>();

    /**
     * status is 0 when built, 1 while running, 2 when every task succeeded and 3 when any task
     * failed for good.
     */
    public class TaskGroup {
        public String groupId;
        public List<DownloadTask> tasks;
        public volatile int status;

        public TaskGroup(String groupId, List<DownloadTask> tasks) {
            this.status = 0;
            this.groupId = groupId;
            this.tasks = tasks;
        }
    }

    public static DownloadManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DownloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * start download
     */
    private void startTask(DownloadTask task, DownloadCallback callback) {
        // Retries pass a null callback because the task still holds the group callback from its
        // first start; adding it again would report each outcome twice and over-count.
        if (callback != null) {
            task.addCallback(callback);
        }
        task.start();
    }

    /**
     * batch download
     */
    public synchronized void download(String groupId, List<DownloadTask> tasks, ResultCallback<Boolean> callback) {
        // Synchronized with checkGroupResult, so a group is registered before any of its callbacks
        // can settle it.
        Logger.d(TAG, "download, groupId: " + groupId);

        // Empty or invalid input returns without calling the result callback.
        if (TextUtils.isEmpty(groupId) || tasks == null || tasks.isEmpty()) {
            //ignore
            return;
        }

        if (isDownloading(groupId)) {
            Logger.d(TAG, "download, isDownloading... ignore");
            return;
        }

        final TaskGroup group = new TaskGroup(groupId, tasks);
        group.status = 1;
        taskGroups.put(groupId, group);

        // Shared by every task callback in this group; atomic because tasks may report from
        // different threads.
        AtomicInteger successCount = new AtomicInteger(0);
        AtomicInteger failCount = new AtomicInteger(0);

        for (DownloadTask downloadTask : tasks) {
            startTask(downloadTask, new DownloadCallback() {

                // Each task gets its own anonymous callback, so this counter is per task, not per
                // group.
                public int retryCount = 0;

                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(File downloadFile) {
                    int sucCount = successCount.incrementAndGet();
                    Logger.d(TAG, "download, onSucceed: sucCount = " + sucCount);
                    // With three tasks, the third success sees 3 + 0 >= 3 and fires the group
                    // result.
                    checkGroupResult(group, sucCount, failCount.get(), callback);
                }

                @Override
                public void onError(Exception e) {
                    Logger.d(TAG, "download, onFailed: retryCount = " + retryCount + ", e = " + e);
                    if (retryCount >= MAX_RETRY_COUNT) {
                        int failCC = failCount.incrementAndGet();
                        Logger.d(TAG, "download, onFailed: failCount = " + failCC);
                        checkGroupResult(group, successCount.get(), failCC, callback);

                    } else {
                        retryCount++;
                        // The retry restarts the same task; DownloadTask sets its status to failed
                        // before calling back, so start does not skip it as still downloading.
                        startTask(downloadTask, null);
                    }
                }

                @Override
                public void onProgress(float progress) {

                }
            });
        }
    }

    /**
     * Fires only while status is 1 and sets it to 2 or 3 afterward, so a group's result is
     * delivered once. For example, 2 successes and 1 final failure out of 3 tasks give 3 >= 3 and
     * failCC 1, so the result is false and the status becomes 3.
     */
    private synchronized void checkGroupResult(TaskGroup group, int sucCC, int failCC, ResultCallback<Boolean> callback) {
        if (group.status == 1 && sucCC + failCC >= group.tasks.size() && callback != null) {
            boolean isSuccess = (failCC == 0);
            Logger.d(TAG, "** checkDownloadResult, isSuccess: " + isSuccess);
            callback.onResult(isSuccess);
            group.status = isSuccess ? 2 : 3;
        }
    }

    /**
     * Unknown ids and finished groups both count as not downloading.
     */
    public boolean isDownloading(String groupId) {
        TaskGroup group = taskGroups.get(groupId);
        return group != null && (group.status == 1);
    }

}
