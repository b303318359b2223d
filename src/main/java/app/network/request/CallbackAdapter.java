/*
 * ResponseCallback base with no-op failure and cancel handlers, so subclasses implement only the
 * rest.
 */
package app.network.request;

import app.http.callback.ResponseCallback;

public abstract class CallbackAdapter<T> implements ResponseCallback<T> {

    @Override
    public void onFailure(String errorMsg, int errorCode) {
    }

    @Override
    public void onCancel() {

    }
}
