package map.download;

import java.util.HashSet;
import java.util.Set;

/**
 * Downloads junction views (pictures by GET, vector views by POST of their request) through its callback, one
 * download of a URL at a time, and reports each result under the URL it was asked for.
 */
public class WebpDownloader {
    private DownloadCallback downloadCallback;
    private DownloadResultListener resultListener;
    private final Set<String> running = new HashSet<>();
    private volatile boolean released;

    public void setDownloadCallback(DownloadCallback callback) {
        this.downloadCallback = callback;
    }

    public void setResultListener(DownloadResultListener listener) {
        this.resultListener = listener;
    }

    public void downloadUrl(String url, int type) {
        if (begin(url)) {
            finish(url, downloadCallback.downloadBytes(url), type);
        }
    }

    /** Posts the vector view's request body to serviceUrl; the answer is reported under url. */
    public void requestVec(String url, String serviceUrl, byte[] body, int type) {
        if (begin(url)) {
            finish(url, downloadCallback.postBytes(serviceUrl, body), type);
        }
    }

    public void release() {
        released = true;
        resultListener = null;
    }

    private boolean begin(String url) {
        DownloadResultListener listener = resultListener;
        boolean start;
        synchronized (running) {
            start = !released && downloadCallback != null && running.add(url);
        }
        if (!start && listener != null) {
            listener.onEnlargeDropped(url);
        }
        return start;
    }

    private void finish(String url, byte[] data, int type) {
        synchronized (running) {
            running.remove(url);
        }
        DownloadResultListener listener = resultListener;
        if (listener == null) {
            return;
        }
        if (data != null) {
            listener.onDownloaded(url, data, type);
        } else {
            listener.onDownloadFailed(url);
        }
    }
}
