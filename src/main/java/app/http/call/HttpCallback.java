package app.http.call;

/**
 * A RequestCallback told of failures through onFailure and of the request about to be sent through onError(request).
 */
public abstract class HttpCallback implements RequestCallback {

    public abstract void onFailure(String errorMsg, int errorCode);

    public abstract void onError(HttpRequest2 request);

    @Override
    public final void onError(String errorMsg, int errorCode) {
        onFailure(errorMsg, errorCode);
    }

    @Override
    public void onRequest(HttpRequest2 request) {
        onError(request);
    }
}
