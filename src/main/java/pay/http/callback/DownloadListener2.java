/*
 * Receives progress percentages and then a success or failure signal from a file download.
 */
package pay.http.callback;

public interface DownloadListener2 {

    void onProgress(int progress);

    void onSuccess();

    void onFailure();
}
