/*
 * Callback without a result value; BaseRequest.setRequestCallback wraps it and reports
 * cancellation as CODE_CANCELED.
 */
package app.network.request;

import app.http.call.HttpRequest2;

public interface RequestCallback
{

    void onSuccess();

    void onFailure(int code);

    void onError(HttpRequest2 request);
}
