/*
 * Builds HTTP requests and runs them asynchronously on a client the caller supplies, turning
 * outcomes into JsonCallback calls. GET, form POST and JSON POST follow the same path.
 * newRequestBuilder sets the headers, appendQuery adds args to the URL, an optional body is
 * attached and the call is enqueued. A response then goes through dispatchResponse and
 * processResponse, and a transport failure goes through toErrorResult and dispatchResult. Failures
 * are HttpResult2 objects that the shared Gson turns into JSON. Their code is -1 for transport
 * errors, -2 for a non-2xx status and -3 for body-parsing errors. downloadFile works separately
 * and reports raw bytes and percentage progress to an HttpCallback2.
 */
package app.net.http;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.foundation.kit.rpc.RpcCall;
import net.jalvovia.client.HttpClient;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.net.http.Header;
import org.foundation.kit.net.http.RequestBody2;
import org.foundation.kit.codec.JsonResponseParser;
import com.didi.sdk.logging.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    public static final String LOG_TAG = "WelneToHttpManger";
    /**
     * One Gson instance is shared by all calls; it serialises JSON request bodies and failure
     * results.
     */
    public static Gson gson;

    static {
        gson = new Gson();
    }

    /**
     * Sets only headers, URL and tag on the request. downloadFile calls it with null headers.
     */
    public static HttpRequest2 buildRequest(String url, Map<String, String> headers) {
        HttpRequest2.Builder builder = newRequestBuilder(headers);
        builder.setUrl(url).setTag(url);
        return builder.build();
    }

    public static void downloadFile(HttpClient httpClient, String url, HttpCallback2 fileCallback) {

        // The body is read inside onSuccess, on whatever thread the client delivers callbacks on,
        // so the HttpCallback2 methods run on that thread too.
        httpClient.newCall(buildRequest(url, null))
                .enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {

                    @Override
                    public void onFailure(HttpRequest2 request, IOException e) {
                        if (fileCallback != null) {
                            fileCallback.onError();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse2 response) {
                        if (fileCallback != null) {
                            // A status outside 200–299 is reported as an error without reading the
                            // body.
                            int status = response.getStatus();
                            if (status < 200 || status >= 300) {
                                fileCallback.onError();
                                return;
                            }
                            long total = 0;
                            long progress = 0;
                            byte[] buffer = new byte[1024];
                            int length = -1;
                            InputStream is = null;
                            ByteArrayOutputStream bos = null;

                            try {
                                is = response.getEntity().getContent();
                                // The content length may be unknown (not positive); in that case
                                // no progress is reported, only the final bytes.
                                total = response.getEntity().getContentLength();
                                bos = new ByteArrayOutputStream();

                                while ((length = is.read(buffer)) != -1) {
                                    bos.write(buffer, 0, length);
                                    progress += length;
                                    if (total > 0) {
                                        // The percentage is computed as a float before the int
                                        // cast. For example, 512 of 2048 bytes gives 0.25 * 100 =
                                        // 25.
                                        fileCallback.onProgress((int) (progress * 1.0f / total * 100));
                                    }
                                }
                                bos.flush();
                                // The whole file is buffered in memory and handed over in one
                                // call.
                                fileCallback.onSuccess(bos.toByteArray());

                            } catch (Exception e) {
                                e.printStackTrace();
                                fileCallback.onError();
                            } finally {
                                try {
                                    if (is != null) {
                                        is.close();
                                    }

                                    if (bos != null) {
                                        bos.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    fileCallback.onError();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * args go into the query string, not a body. A transport failure reaches onFailure with code
     * -1, and an HTTP response goes through processResponse.
     */
    public static void getAsync(
            HttpClient httpClient,
            String url,
            final Map<String, String> headers,
            final Map<String, Object> args,
            final JsonCallback callback) {

        LoggerFactory.getLogger(LOG_TAG).info("get url = " + url);

        httpClient.newCall(buildGetRequest(url, headers, args))
                .enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
                    @Override
                    public void onSuccess(HttpResponse2 response) {

                        dispatchResponse(headers, response, callback);
                    }

                    @Override
                    public void onFailure(HttpRequest2 request, IOException e) {
                        sendResult(toErrorResult(e), callback);
                    }
                });
    }

    /**
     * A null object gives a null RequestBody2, which is passed to post unchanged. Any object Gson
     * can serialise is accepted; for example, a Map becomes the text of a JSON object.
     */
    public static RequestBody2 buildJsonBody(Object args) {
        RequestBody2 result = null;
        if (null != args) {
            result = RequestBody2.create(
                    "application/json",
                    gson.toJson(args));
        }

        return result;
    }

    /**
     * args become URL query parameters and body is sent as JSON, so one call can carry both.
     */
    public static HttpRequest2 buildPostJsonRequest(String url,
                                                   Map<String, String> headers,
                                                   Map<String, Object> args,
                                                   Object body) {
        HttpRequest2.Builder builder = newRequestBuilder(headers);
        builder.post(appendQuery(url, args), buildJsonBody(body)).setTag(url);
        return builder.build();
    }

    /**
     * Encodes with UTF-8 in form style, so a space becomes + and & becomes %26. Null or empty
     * input returns "".
     */
    public static String urlEncode(String input) {
        String result = input;
        if (TextUtils.isEmpty(input)) {
            result = "";
        } else {
            try {
                result = URLEncoder.encode(input, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Joins key=value pairs with &, URL-encoding each value after String.valueOf. For example,
     * {a=1, b=x y} gives a=1&b=x+y, in the map's iteration order. Null or empty args give no body
     * at all.
     */
    public static RequestBody2 buildFormBody(Map<String, Object> args) {

        if (null != args && 0 != args.size()) {
            StringBuilder reqBuilder = new StringBuilder();
            Object val;
            for (String key : args.keySet()) {
                val = args.get(key);
                reqBuilder.append(key)
                        .append("=")
                        .append(HttpManager.urlEncode(String.valueOf(val))) // 注意每个参数的编码
                        .append("&");
            }
            // Removes the trailing & that the loop always leaves; the size check above guarantees
            // there is one.
            reqBuilder.deleteCharAt(reqBuilder.length() - 1);
            return RequestBody2.create("application/x-www-form-urlencoded", reqBuilder.toString());
        } else {
            return null;
        }
    }

    /**
     * args go into the URL query and _args into the form-encoded body.
     */
    public static void postFormAsync(HttpClient httpClient,
                                     String url,
                                     final Map<String, String> headers,
                                     final Map<String, Object> args,
                                     final Map<String, Object> _args,
                                     final JsonCallback callback) {

        LoggerFactory.getLogger(LOG_TAG).info("post form url = " + url);

        httpClient.newCall(buildPostFormRequest(url, headers, args, _args))
                .enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
                    @Override
                    public void onSuccess(HttpResponse2 response) {
                        dispatchResponse(headers, response, callback);
                    }

                    @Override
                    public void onFailure(HttpRequest2 request, IOException e) {
                        sendResult(toErrorResult(e), callback);
                    }
                });
    }

    public static HttpRequest2 buildPostFormRequest(String url,
                                                   Map<String, String> headers,
                                                   Map<String, Object> args,
                                                   Map<String, Object> _args) {
        HttpRequest2.Builder builder = newRequestBuilder(headers);
        builder.post(appendQuery(url, args), buildFormBody(_args)).setTag(url);
        return builder.build();
    }

    /**
     * Appends the map's entries as a query string and picks the joiner from the URL's shape. With
     * no ? it adds ?, after a trailing ? or & it adds nothing, and otherwise it adds &. For
     * example, url a?x=1 with {y=2} gives a?x=1&y=2. An empty URL, a null map or an empty map
     * returns the URL unchanged.
     */
    public static String appendQuery(String url, Map<String, Object> body) {
        String result = url;
        if (!TextUtils.isEmpty(url)
                && null != body) {

            StringBuilder bodyBuilder = new StringBuilder();
            Object val;
            for (String key : body.keySet()) {
                val = body.get(key);

                bodyBuilder.append(key)
                        .append("=")
                        .append(val)
                        .append("&");
            }
            if (0 < bodyBuilder.length()) {
                bodyBuilder.deleteCharAt(bodyBuilder.length() - 1);
                if (url.contains("?")) {
                    if (url.endsWith("?") ||
                            url.endsWith("&")) {
                        result = url + bodyBuilder.toString();
                    } else {
                        result = url + "&" + bodyBuilder.toString();
                    }
                } else {
                    result = url + "?" + bodyBuilder.toString();
                }
            }
        }

        return result;
    }

    /**
     * body becomes query parameters and _body the JSON payload, matching the args and body of
     * buildPostJsonRequest.
     */
    public static void postJsonAsync(HttpClient httpClient,
                                     String url,
                                     final Map<String, String> headers,
                                     final Map<String, Object> body,
                                     final Object _body,
                                     final JsonCallback callback) {

        LoggerFactory.getLogger(LOG_TAG).info("post json url = " + url);

        httpClient.newCall(buildPostJsonRequest(url, headers, body, _body))
                .enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
                    @Override
                    public void onSuccess(HttpResponse2 response) {
                        dispatchResponse(headers, response, callback);
                    }

                    @Override
                    public void onFailure(HttpRequest2 request, IOException e) {
                        sendResult(toErrorResult(e), callback);
                    }
                });
    }



    /**
     * Only a 2xx status reads the body. The parsed JSON and a header map then go to onSuccess. Any
     * exception from reading, from parsing or from the success callback itself is reported as a
     * parse error (-3). Other statuses report -2 with no exception. A null callback or a null
     * response is ignored.
     */
    public static void processResponse(Map<String, String> headers,
                                       HttpResponse2 response, JsonCallback callback) {

        if (null == callback || null == response) {
            return;
        }

        int status = response.getStatus();
        if (status >= 200 && status < 300) {
            InputStream in;
            try {
                in = response.getEntity().getContent();
                JsonResponseParser jsonParser = new JsonResponseParser();

                // headers here are the request headers passed to the async call, not the
                // response's; buildResponseMap puts both kinds into one map.
                callback.onSuccess(new JSONObject(jsonParser.parse(in)),
                        buildResponseMap(headers, parseHeaders(response.getHeaders())));
            } catch (Exception e) {
                // 统一归到parse的异常
                dispatchError(e, callback);
            }

        } else {
            HttpResult2 result = new HttpResult2();
            result.code = ErrorConstants.ErrorCodes.CODE_HTTP_ERROR;
            result.message = ErrorConstants.ErrorMessages.NETWORK_FAILURE_MESSAGE;
            dispatchResult(result, callback);
        }
    }


    /**
     * Builds the extra onSuccess argument. Key request holds a copy of the request headers plus
     * the response's request-id header, and key response holds the parsed response headers.
     * responseHeaders must be non-null; parseHeaders always returns a map.
     */
    public static HashMap<String, Object> buildResponseMap(Map<String, String> requestHeaders, Map<String, String> responseHeaders) {
        HashMap<String, Object> rtn = new HashMap<>();
        // The map is copied, and a null map is replaced, so the request-id header always has a
        // map to go into.
        if (requestHeaders == null) {
            requestHeaders = new HashMap<>();
        } else {
            requestHeaders = new HashMap<>(requestHeaders);
        }
        // This changes only the copy, not the caller's header map. The value is null when the
        // response has no such header.
        requestHeaders.put("didi-header-rid", responseHeaders.get("didi-header-rid"));
        rtn.put("request", requestHeaders);
        rtn.put("response", responseHeaders);
        return rtn;
    }

    public static HttpRequest2 buildGetRequest(String url,
                                              Map<String, String> headers,
                                              Map<String, Object> args) {
        HttpRequest2.Builder builder = newRequestBuilder(headers);
        builder.get(appendQuery(url, args))
                .setTag(url);

        return builder.build();
    }

    /**
     * Copies headers into a fresh map before adding them, so a null or empty map yields a builder
     * with no headers and the caller's map is not held.
     */
    public static HttpRequest2.Builder newRequestBuilder(Map<String, String> headers) {
        Map<String, String> rightHeaders = new HashMap<>();
        if (null != headers && 0 < headers.size()) {
            rightHeaders.putAll(headers);
        }

        HttpRequest2.Builder result = new HttpRequest2.Builder();

        if (0 < rightHeaders.size()) {
            for (String key : rightHeaders.keySet()) {
                result.addHeader(key, rightHeaders.get(key));
            }
        }

        return result;
    }

    /**
     * The single step between the enqueue callbacks and processResponse; all three request methods
     * go through it.
     */
    public static void dispatchResponse(Map<String, String> headers,
                                        HttpResponse2 response, JsonCallback callback) {

        processResponse(headers, response, callback);
    }

    /**
     * Used both for failures while handling a 2xx body and for a JSON conversion failure in
     * dispatchResult.
     */
    public static void dispatchError(Exception e, JsonCallback callback) {
        HttpResult2 result = new HttpResult2();
        result.exception = e;
        result.code = ErrorConstants.ErrorCodes.CODE_PARSE_ERROR;
        result.message = ErrorConstants.ErrorMessages.NETWORK_FAILURE_MESSAGE;

        dispatchResult(result, callback);
    }

    /**
     * Serialises the result with Gson and parses it again as org.json, so the callback gets a
     * JSONObject with keys such as code and message. With Gson's default settings, fields that are
     * null, such as an unset data, are left out. A null callback or a null result does nothing.
     */
    public static void dispatchResult(HttpResult2 result, JsonCallback callback) {
        if (null != callback
                && null != result) {
            JSONObject json = null;
            try {
                json = new JSONObject(gson.toJson(result));
            } catch (JSONException e) {
                dispatchError(e, callback);
            }
            callback.onFailure(json);
        }
    }

    /**
     * Code -1 marks a transport failure; toErrorResult uses this for onFailure of the enqueued
     * calls.
     */
    public static HttpResult2 createErrorResult(Exception e) {
        HttpResult2 result = new HttpResult2();
        result.exception = e;
        result.code = ErrorConstants.ErrorCodes.CODE_GENERAL_FAILURE;
        result.message = ErrorConstants.ErrorMessages.NETWORK_FAILURE_MESSAGE;
        return result;
    }

    /**
     * A null or empty list gives an empty map, never null. Null entries are skipped, and when a
     * header name repeats, the last value is kept.
     */
    public static Map<String, String> parseHeaders(List<Header> headers) {
        Map<String, String> headersMap = new HashMap<>();
        if (headers == null || headers.isEmpty()) {
            return headersMap;
        }
        for (Header header : headers) {
            if (header == null) {
                continue;
            }
            headersMap.put(header.getName(), header.getValue());
        }
        return headersMap;
    }

    public static void sendResult(HttpResult2 result, JsonCallback callback) {

        dispatchResult(result, callback);
    }

    public static HttpResult2 toErrorResult(Exception e) {
        return createErrorResult(e);
    }
}
