package foundation.net.callback;

import app.common.http.response.ResponseHolder;

/**
 * A request callback of the app's REST client that also sees the answer's raw text (onResponse) before the data
 * parsed into T reaches onSuccess; failures come to onFailure with their message and code.
 */
public abstract class RpcCallback<T> implements ResponseHolder<T> {

    /** The answer's text as it came; nothing by default. */
    public void onResponse(String response) {
    }

    @Override
    public void onRawResponse(String rawResponse) {
        onResponse(rawResponse);
    }
}
