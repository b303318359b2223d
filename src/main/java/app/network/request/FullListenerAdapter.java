/*
 * BaseCallback base whose failure, error-message, cancel, finish and complete handlers all do
 * nothing, so subclasses override only the ones they need.
 */
package app.network.request;

import android.text.TextUtils;

import app.http.callback.BaseCallback;

public abstract class FullListenerAdapter<T> implements BaseCallback<T> {

    @Override
    public void onFailure(String errorMsg, int errorCode) {
        if (TextUtils.isEmpty(errorMsg)) {
        } else {
        }
    }

    @Override
    public void onErrorMessage(String errMessage) {

    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onComplete() {
    }
}
