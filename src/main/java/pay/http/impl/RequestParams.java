/*
 * Static converters the HTTP layer calls while it assembles one request; each takes the cashier's
 * maps and returns the client's types, and none of them keeps state.
 */
package pay.http.impl;

import android.net.Uri;

import com.google.gson.Gson;

import org.foundation.kit.net.http.Header;
import org.foundation.kit.net.http.RequestBody2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Turns the cashier's request parts into the HTTP client's: headers, a URL with its query fields, a JSON body, and the
 * TLS socket factory (the platform's).
 */
final class RequestParams {

    private RequestParams() {
    }

    static SSLSocketFactory sslSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    /**
     * A null map gives an empty list, and the headers keep the map's iteration order.
     */
    static List<Header> headers(Map<String, String> headers) {
        List<Header> out = new ArrayList<>();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                out.add(new Header(e.getKey(), e.getValue()));
            }
        }
        return out;
    }

    /**
     * Appends each non-null value as text to the query the URL already has, with Uri encoding it;
     * null values are dropped, so {a=1, b=null} added to a bare path gives path?a=1.
     */
    static String url(String url, Map<String, Object> query) {
        if (query == null || query.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> e : query.entrySet()) {
            if (e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }

    static RequestBody2 body(Map<String, Object> body) {
        // The whole map goes out as one JSON object, serialised by a new Gson on each call.
        return RequestBody2.create("application/json; charset=utf-8", new Gson().toJson(body));
    }
}
