package map.download;

/**
 * How a downloader fetches: a POST of a request body, or a GET; each returns the answer's bytes, null on failure.
 */
public interface DownloadCallback {
    byte[] postBytes(String requestUrl, byte[] param);

    byte[] downloadBytes(String requestUrl);
}
