/*
 * A typed response that exposes the status code, the headers, a parsed body and a raw stream.
 */
package app.dorvonix.request;

import java.io.InputStream;

public interface HttpResponse2<T>{

    T getBody() throws Exception;

    int getStatusCode() throws Exception;

    String getHeader(String key) throws Exception;

    InputStream openStream() throws Exception;

}
