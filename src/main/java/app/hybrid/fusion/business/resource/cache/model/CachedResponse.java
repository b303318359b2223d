/*
 * Holds one web response fully in memory, with status, MIME type, encoding, headers and body, plus
 * a source number set by whoever fills it. Streams handed to setData are drained into a byte
 * array, and getData serves a new stream over that array on each call.
 */
package app.hybrid.fusion.business.resource.cache.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.webview.wrapper.ResourceResponse;

/**
 * A page resource that the web container answers itself, with its body held in memory; {@code source}
 * tells where it came from (2 disk cache, 3 the container's own HTTP load, 5 the memory cache).
 */
public class CachedResponse implements ResourceResponse {

    /**
     * Defaults to 200 OK until setStatus is called.
     */
    private int statusCode = 200;
    private String reasonPhrase = "OK";
    private String mimeType;
    private String encoding = "UTF-8";
    private Map<String, String> responseHeaders;
    private byte[] body;
    /**
     * Stays 0 until setSource is called.
     */
    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Keeps the given array itself, so later changes to it show in the body.
     */
    public void setData(byte[] data) {
        body = data;
    }

    /** Reads the stream to its end; a stream that fails leaves no body. */
    @Override
    public void setData(InputStream data) {
        if (data == null) {
            body = null;
            return;
        }
        // try-with-resources closes the given stream whether reading succeeds or fails.
        try (InputStream in = data) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
        } catch (IOException e) {
            body = null;
        }
    }

    @Override
    public InputStream getData() {
        // Each call gives a new stream over the same bytes, so the body can be read more than
        // once.
        return body == null ? null : new ByteArrayInputStream(body);
    }

    @Override
    public Map<String, String> getHeaders() {
        // getHeaders and getResponseHeaders return the same map.
        return responseHeaders;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public void setResponseHeaders(Map<String, String> headers) {
        responseHeaders = headers;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void setMimeType(String value) {
        mimeType = value;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public void setEncoding(String value) {
        encoding = value;
    }

    @Override
    public void setStatus(int statusCode, String reasonPhrase) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getReasonPhrase() {
        return reasonPhrase;
    }

    @Override
    public Object getTag() {
        return null;
    }
}
