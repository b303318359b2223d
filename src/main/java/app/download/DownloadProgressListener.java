/*
 * Receives running byte counts while a response body is being read.
 */
package app.download;

public interface DownloadProgressListener {
    void onBytesRead(long totalBytes, long downloadedBytes);
}
