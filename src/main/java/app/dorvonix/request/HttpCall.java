/*
 * A request that is built by setting its body, params and headers, then run by execute, which
 * returns an HttpResponse2 with a typed body.
 */
package app.dorvonix.request;

public interface HttpCall<T> {

    void setBody(String body) throws Exception;

    String getHeader(String key) throws Exception;

    HttpResponse2<T> execute() throws Exception;

    void addParam(String key, String value) throws Exception;

    String getUrl() throws Exception;

}
