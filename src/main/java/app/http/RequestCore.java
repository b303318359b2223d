/*
 * Callers fill the header, parameter and query maps and the optional interceptor, body, tag,
 * timeout and callback, then call execute once. execute runs the configured filters, builds the
 * OkHttp request, announces the start, and enqueues the call on a client derived from HttpManager.
 * The network thread hands the answer to the parser, the download writer or the error handler, all
 * of which report back through onRawResponse, onSuccess or onError. Those methods, like onCancel,
 * run the holder and callback on the main thread.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import com.core.network.api.ApiType;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.http.response.ResponseHolder;
import app.core2.AppContextHolder;
import app.http.call.CallHandle;
import app.http.call.RequestCallback;
import app.http.call.RequestFilter;
import app.http.callback.BaseCallback;
import app.http.intercept.RequestInterceptor;
import app.http.response.ResponseBase;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one ApiRequest: its URL (resolved by NetworkConfig's converter) with its headers, query and parameters as
 * its ApiType says (GET query, JSON POST, form POST, multipart upload, download to its file), on HttpManager's
 * client; the answer goes through NetworkConfig's parser, failures through its error handler, and the result to the
 * request's ResponseHolder and RequestCallback on the main thread.
 */
public class RequestCore<T> implements ResponseBase<T> {

    /**
     * Content type of the default POST body, whether that is the interceptor's raw text or the
     * Gson-serialised body or parameters.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Main-thread handler that runOnMain posts to when a result arrives on OkHttp's worker thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private final ApiRequest request;
    private final ResponseHolder<T> holder;
    private final ApiType type;
    /**
     * Insertion-ordered, so headers, query values and form or multipart fields go out in the order
     * they were added.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> queries = new LinkedHashMap<>();
    /**
     * When set, its raw text replaces the form fields in POST_FORM and the JSON in POST; the other
     * types ignore it.
     */
    private RequestInterceptor interceptor;
    private RequestCallback callback;
    /**
     * Serves as the OkHttp request tag and as the URL when the ApiRequest gives none.
     */
    private String tag;
    /**
     * Call timeout in milliseconds; zero or below keeps the shared client's timeouts.
     */
    private long timeout;
    /**
     * Object serialised as the JSON POST body in place of the parameter map.
     */
    private Object body;
    public boolean useCache = true;

    public RequestCore(ApiRequest request, ResponseHolder<T> holder, ApiType type) {
        this.request = request;
        this.holder = holder;
        // A null type is treated as a JSON POST.
        this.type = type == null ? ApiType.POST : type;
    }

    /**
     * Returns null when a filter accepts the request (reported as a cancel) or when building fails
     * (reported as error -1); otherwise it returns the handle of the enqueued call.
     */
    public CallHandle execute() {
        List<RequestFilter> filters = HttpManager.getConfig().getInterceptors();
        if (filters != null) {
            for (RequestFilter filter : filters) {
                if (filter.accept(request)) {
                    onCancel();
                    return null;
                }
            }
        }
        Request okRequest;
        try {
            okRequest = buildRequest();
        } catch (RuntimeException e) {
            onError(-1, String.valueOf(e.getMessage()));
            return null;
        }
        // onRequest runs on the calling thread before the start notice is posted, so it always
        // comes before onStart.
        if (callback != null) {
            callback.onRequest(request);
        }
        runOnMain(() -> {
            if (holder != null) {
                holder.onStart();
            }
            if (callback != null) {
                callback.onStart();
            }
        });
        // enqueue returns at once; the answer arrives on an OkHttp thread.
        Call call = client().newCall(okRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A call cancelled through its CallHandle is reported as a cancel and not as an
                // error.
                if (c.isCanceled()) {
                    onCancel();
                } else {
                    HttpManager.getConfig().getStorage().handleError(e, RequestCore.this);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (type == ApiType.DOWNLOAD) {
                        download(response);
                    } else {
                        HttpManager.getConfig().getKeyGenerator().handleResponse(response, RequestCore.this, request);
                    }
                } finally {
                    // The body is closed here in every case, so the parser and download must read
                    // everything they need before returning.
                    response.close();
                }
            }
        });
        CallHandle handle = new CallHandle(call);
        // Ties the call to the current screen so that cancelling that screen cancels it; with no
        // current activity the tracker ignores it.
        RequestTracker.getInstance().track(AppContextHolder.getCurrentActivity(), handle);
        return handle;
    }

    /**
     * Without a shared client, a new one is built from the policy for each request. A positive
     * timeout derives a copy of the client with that call timeout and leaves the shared one
     * unchanged.
     */
    private OkHttpClient client() {
        OkHttpClient client = HttpManager.getClient();
        if (client == null) {
            client = HttpManager.getConfig().getPolicy().newBuilder().build();
        }
        return timeout > 0 ? client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build() : client;
    }

    /**
     * Runs before the call is made; an unparsable URL or an empty multipart build throws, and
     * execute turns that into onError(-1, message).
     */
    Request buildRequest() {
        String url = request.getUrl();
        if (url == null) {
            url = tag;
        }
        url = HttpManager.getConfig().getConverter().resolve(url);
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        // Explicit queries are added before any GET parameters, so a duplicate key appears twice
        // in the URL, with the explicit query first.
        for (Map.Entry<String, String> q : queries.entrySet()) {
            urlBuilder.addQueryParameter(q.getKey(), q.getValue());
        }
        Request.Builder builder = new Request.Builder();
        // header() replaces, but the map already keeps one value per name.
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        switch (type) {
            case GET:
            case DOWNLOAD:
                // GET and DOWNLOAD send the parameters as query values, skipping null ones. For
                // example, {id=7, ids=[1,2]} becomes ?id=7&ids=[1,2] after URL encoding.
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    if (p.getValue() != null) {
                        urlBuilder.addQueryParameter(p.getKey(), text(p.getValue()));
                    }
                }
                builder.get();
                break;
            case POST_FORM: {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    if (p.getValue() != null) {
                        form.add(p.getKey(), text(p.getValue()));
                    }
                }
                builder.post(interceptor != null ? RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                        interceptor.getBody()) : form.build());
                break;
            }
            case POST_UPLOAD: {
                MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    Object v = p.getValue();
                    // File values become file parts named after the file; other non-null values
                    // become text fields.
                    if (v instanceof File) {
                        File f = (File) v;
                        multi.addFormDataPart(p.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
                    } else if (v != null) {
                        multi.addFormDataPart(p.getKey(), text(v));
                    }
                }
                // The empty body is used for an empty map because MultipartBody.Builder throws
                // when it has no parts.
                builder.post(params.isEmpty() ? RequestBody.create(null, new byte[0]) : multi.build());
                break;
            }
            case POST:
            default: {
                // The interceptor's text takes priority, then the body object, then the parameter
                // map. For example, params {a=1, b="x"} give {"a":1,"b":"x"}.
                String json = interceptor != null ? interceptor.getBody() : GSON.toJson(body != null ? body : params);
                builder.post(RequestBody.create(JSON, json));
                break;
            }
        }
        return builder.url(urlBuilder.build()).tag(tag).build();
    }

    /**
     * Plain scalars are sent as their text, so "x" goes out as x and not as "x" with quotes;
     * anything else, such as a list or a bean, goes out as its JSON.
     */
    private static String text(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean
                ? String.valueOf(value) : GSON.toJson(value);
    }

    @SuppressWarnings("unchecked")
    private void download(Response response) {
        String path = request.getFilePath();
        // A non-2xx status, a missing body or a missing target path is reported with the HTTP code
        // and message, and nothing is written.
        if (!response.isSuccessful() || response.body() == null || path == null) {
            onError(response.code(), response.message());
            return;
        }
        File file = new File(path);
        // Creates any missing parent folders; an existing file at the path is overwritten.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            HttpManager.getConfig().getStorage().handleError(e, this);
            return;
        }
        // On success the result is the file path, so T must be String for download requests.
        onSuccess((T) path);
    }

    /** No answers are cached, so a request is always sent. */
    public boolean isCacheValid() {
        return false;
    }

    /**
     * Unlike success and error, a cancel does not call finish, so onFinish and onComplete are not
     * fired.
     */
    public void onCancel() {
        runOnMain(() -> {
            if (holder != null) {
                holder.onCancel();
            }
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    @Override
    public void onRawResponse(String raw) {
        runOnMain(() -> {
            if (holder != null) {
                holder.onRawResponse(raw);
            }
        });
    }

    @Override
    public void onSuccess(T data) {
        runOnMain(() -> {
            if (holder != null) {
                holder.onSuccess(data);
            }
            if (callback != null) {
                callback.onSuccess(data);
            }
            // finish runs after both listeners, inside the same main-thread task.
            finish();
        });
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        runOnMain(() -> {
            if (holder != null) {
                // The holder takes the message first and the code second, the reverse of this
                // method's own order.
                holder.onError(errorMsg, errorCode);
                if (holder instanceof BaseCallback) {
                    ((BaseCallback<T>) holder).onErrorMessage(errorMsg);
                }
            }
            if (callback != null) {
                callback.onError(errorMsg, errorCode);
            }
            finish();
        });
    }

    /**
     * Called only from the main-thread tasks of onSuccess and onError.
     */
    private void finish() {
        if (holder != null) {
            holder.onFinish();
            if (holder instanceof BaseCallback) {
                ((BaseCallback<T>) holder).onComplete();
            }
        }
    }

    /**
     * Runs inline when already on the main thread, so callbacks triggered there happen
     * synchronously before execute returns.
     */
    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /**
     * The cast is not checked; the caller must ask for the holder's real type argument.
     */
    @SuppressWarnings("unchecked")
    public <R> ResponseHolder<R> getObservable() {
        return (ResponseHolder<R>) holder;
    }

    /**
     * A null key or value is ignored; a repeated key replaces the earlier value.
     */
    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    /**
     * Null values are kept in the map but left out of query, form and multipart bodies.
     */
    public void addParam(String key, Object value) {
        if (key != null) {
            params.put(key, value);
        }
    }

    public void addQuery(String key, String value) {
        if (key != null && value != null) {
            queries.put(key, value);
        }
    }

    /**
     * Returns the live map, so changes made before execute reach the request.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
