/*
 * ResponseCallback base that adds the progress hook onProgress(progress, sum, done) and a
 * retryCount starting at -1. Its failure, cancel and progress handlers do nothing by default.
 */
package app.network.request;

import com.didi.energy.network.compatible.Done;

import app.http.callback.ResponseCallback;

public abstract class ProgressCallback<T> implements ResponseCallback<T> {

    public int retryCount = -1;

    public void onProgress(final long progress, final long sum, final Done done) {

    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
    }

    @Override
    public void onCancel() {
    }
}
