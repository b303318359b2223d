/*
 * Receives a file download's lifecycle: start, progress, completion or error.
 */
package app.download;

import java.io.File;

/**
 * 下载回调接口
 */
public interface DownloadCallback {
    void onStart();
    void onComplete(File file);
    void onError(Exception e);
    void onProgress(float progress);
}
