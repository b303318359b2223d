package map.download;

/**
 * Told how each download ended: its bytes, a failure, or dropped (already running, or the downloader released).
 */
public interface DownloadResultListener {
    void onDownloaded(String url, byte[] data, int type);

    void onDownloadFailed(String url);

    void onEnlargeDropped(String url);
}
