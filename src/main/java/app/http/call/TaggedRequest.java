/*
 * Mutable pair of an OkHttp Request and an arbitrary tag object, both replaceable after
 * construction.
 */
package app.http.call;

import okhttp3.Request;

public final class TaggedRequest {

    private Request request;
    private Object tag;

    public TaggedRequest(Request request, Object tag) {
        this.request = request;
        this.tag = tag;
    }

    public Request getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Replacing the request keeps the tag, so a changed request stays tied to the same owner.
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
