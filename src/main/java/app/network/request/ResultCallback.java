/*
 * BaseCallback under a name in the request package; it adds no methods of its own.
 */
package app.network.request;

import app.http.callback.BaseCallback;

public interface ResultCallback<T> extends BaseCallback<T> {

}
