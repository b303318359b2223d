/*
 * Smaller callback that BaseRequest.setListener adapts into a full RequestCallback.
 */
package app.network.request2;

import app.http.call.HttpRequest2;

public interface RequestListener2 {

    void onSuccess();

    void onError(int code);

    void onResponse(HttpRequest2 request2);

}
