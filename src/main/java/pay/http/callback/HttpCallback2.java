/*
 * Receives either the parsed response object or an HttpError when a request ends.
 */
package pay.http.callback;

import com.didi.payment.base.net.HttpError;

public interface HttpCallback2 {

    void onSuccess(Object data);

    void onFailure(HttpError error);

}
