package app.foundation.core.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import app.foundation.core.codec.JsonResponseParser;
import app.foundation.core.rpc.annotation.BasePath;
import app.foundation.core.rpc.annotation.CallbackThread;
import app.foundation.core.rpc.annotation.FormField;
import app.foundation.core.rpc.annotation.ParamKey;
import app.ui.util.LocalBackendInterceptor;
import net.jalvovia.client.DefaultCallAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements an RpcService interface over HTTP with OkHttp. Each method names its path with BasePath; a FormField
 * parameter is sent as a form POST body, ParamKey parameters go in the query string (GET when there is no form); the
 * last parameter is the ResponseCallback, called on the thread that CallbackThread names with the body as parsed by
 * JsonResponseParser. Requests go through LocalBackendInterceptor, so the local back-end setting (EnvManager) reaches them.
 */
public class HttpClientFactory {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor()).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public HttpClientFactory(Context context) {
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T create(Class<T> service, final String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                call(baseUrl, method, args == null ? new Object[0] : args);
                return null;
            }
        });
    }

    private void call(String baseUrl, Method method, Object[] args) {
        BasePath path = method.getAnnotation(BasePath.class);
        Map<String, Object> form = null;
        Map<String, Object> query = new LinkedHashMap<>();
        RpcService.ResponseCallback<Object> callback = null;
        ThreadType thread = ThreadType.MAIN;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof FormField) {
                    form = form == null ? new LinkedHashMap<String, Object>() : form;
                    put(form, ((FormField) a).value(), args[i]);
                } else if (a instanceof ParamKey) {
                    put(query, ((ParamKey) a).value(), args[i]);
                } else if (a instanceof CallbackThread) {
                    thread = ((CallbackThread) a).value();
                }
            }
            if (args[i] instanceof RpcService.ResponseCallback) {
                callback = (RpcService.ResponseCallback<Object>) args[i];
            }
        }
        DefaultCallAdapter encoder = new DefaultCallAdapter();
        BasePath prefix = method.getDeclaringClass().getAnnotation(BasePath.class);
        String url = baseUrl + (prefix == null ? "" : prefix.value()) + (path == null ? "" : path.value());
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encoder.encode(query);
        }
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) {
            request.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), encoder.encode(form)));
        }
        final RpcService.ResponseCallback<Object> cb = callback;
        final ThreadType callbackThread = thread;
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(cb, callbackThread, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(cb, callbackThread, new JsonResponseParser().parse(response.body().string()), null);
                } catch (IOException e) {
                    deliver(cb, callbackThread, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> into, String name, Object value) {
        if (name.isEmpty() && value instanceof Map) {
            into.putAll((Map<String, Object>) value);
        } else {
            into.put(name, value);
        }
    }

    private static void deliver(final RpcService.ResponseCallback<Object> cb, ThreadType thread, final Object result,
                                final IOException error) {
        if (cb == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    cb.onFailure(error);
                } else {
                    cb.onSuccess(result);
                }
            }
        };
        if (thread == ThreadType.MAIN) {
            MAIN.post(r);
        } else {
            r.run();
        }
    }
}
