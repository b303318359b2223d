/*
 * Fetches suggestions for a string, answering through a ResultCallback of RpcRecSug.
 */
package e.poi.api;

import com.sdk.poibase.model.recsug.RpcRecSug;

import app.poi.base.data.ResultCallback;

public interface SuggestListener {
    void fetchSuggest(String str, ResultCallback<RpcRecSug> resultCallback);
}
