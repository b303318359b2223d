/*
 * Builds RPC service proxies whose calls each get a fresh client for the base URL's scheme,
 * configured from ConnectTimeout and InterceptedBy. invoke sends Object methods to the handler
 * itself and all others to call. call picks the mode from the last argument: blocking execute, or
 * enqueue with delivery through deliver. check and closeQuietly are shared by both paths, and MAIN
 * is one static handler used only to post callbacks.
 */
package org.foundation.kit.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import net.jalvovia.client.HttpClient;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;

import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.ConnectTimeout;
import org.foundation.kit.rpc.annotation.InterceptedBy;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes the RPC clients: HTTP clients by scheme, and RpcService interfaces implemented over them. A service method's
 * call is built by HttpRequest2.Builder.bindMethod from its annotations and arguments, passes through the service's
 * InterceptedBy interceptors and the registered ones, and its parsed answer goes to the callback (the last argument)
 * on the thread its CallbackThread names (the main thread by default); a non-2xx status is a failure. A method
 * without a callback runs at once and returns the parsed answer.
 */
public class HttpClientFactory {

    /**
     * Bound to the main looper at class load, so callbacks posted through it run on the UI thread
     * whichever thread finished the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public HttpClientFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The client for "http" or "https" URLs. */
    public HttpClient getClient(String scheme) {
        // The scheme is compared ignoring case, so "HTTPS" passes; any other scheme, including the
        // empty one, throws.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("no client for scheme " + scheme);
        }
        return HttpClient.create();
    }

    public HttpClient createClient(String scheme) {
        return getClient(scheme);
    }

    public HttpClient create(String scheme) {
        return getClient(scheme);
    }

    public <T extends RpcService> T createService(Class<T> service, String baseUrl) {
        return create(service, baseUrl);
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T create(final Class<T> service, final String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // toString, equals and hashCode run on the handler itself rather than becoming
                // requests.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Reflection passes null args for a method without parameters; an empty array
                // keeps the length checks in call simple.
                return call(service, baseUrl, method, args == null ? new Object[0] : args);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object call(Class<? extends RpcService> service, String baseUrl, Method method, Object[] args) throws Exception {
        HttpClient.Builder clientBuilder = getClient(baseUrl.substring(0, Math.max(0, baseUrl.indexOf(':')))).newBuilder();
        // A method's ConnectTimeout wins over the service's; its one value sets the connect, read
        // and write timeouts alike.
        ConnectTimeout timeout = method.isAnnotationPresent(ConnectTimeout.class)
                ? method.getAnnotation(ConnectTimeout.class) : service.getAnnotation(ConnectTimeout.class);
        if (timeout != null) {
            clientBuilder.setConnectTimeout(timeout.connectTimeout()).setReadTimeout(timeout.connectTimeout())
                    .setWriteTimeout(timeout.connectTimeout());
        }
        // Service interceptors are added before method ones, and each class is built anew per call
        // through its no-argument constructor.
        for (InterceptedBy by : new InterceptedBy[]{service.getAnnotation(InterceptedBy.class), method.getAnnotation(InterceptedBy.class)}) {
            if (by != null) {
                for (Class<? extends RpcInterceptor> type : by.value()) {
                    clientBuilder.addInterceptor((RpcInterceptor<HttpRequest2, HttpResponse2>) type.getDeclaredConstructor().newInstance());
                }
            }
        }
        HttpClient client = clientBuilder.build();
        HttpRequest2 request = new HttpRequest2.Builder().setUrl(baseUrl).setAdapter(client)
                .bindMethod(service, method, args).build();

        // Anything but a ResponseCallback in the last slot, including no arguments, means a
        // blocking call on the caller's thread.
        Object last = args.length == 0 ? null : args[args.length - 1];
        if (!(last instanceof RpcService.ResponseCallback)) {
            HttpResponse2 response = client.newCall(request).execute();
            try {
                check(response);
                // A void method gets null; either way the response is closed in the finally block
                // after getContent.
                return method.getReturnType() == void.class ? null : response.getContent();
            } finally {
                closeQuietly(response);
            }
        }
        final RpcService.ResponseCallback<Object> callback = (RpcService.ResponseCallback<Object>) last;
        // CallbackThread is read from the callback's own parameter, the last one.
        final boolean onMain = callbackThread(method, args.length - 1) == ThreadType.MAIN;
        client.newCall(request).enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
            @Override
            public void onSuccess(HttpResponse2 response) {
                try {
                    check(response);
                    deliver(callback, onMain, response.getContent(), null);
                } catch (IOException e) {
                    deliver(callback, onMain, null, e);
                } catch (RuntimeException e) {
                    // Runtime failures from checking or parsing are wrapped so that onFailure,
                    // which only takes IOException, still receives them.
                    deliver(callback, onMain, null, new IOException(e));
                } finally {
                    closeQuietly(response);
                }
            }

            @Override
            public void onFailure(HttpRequest2 request, IOException e) {
                deliver(callback, onMain, null, e);
            }
        });
        // Callback-style methods return at once; the result arrives later through the callback.
        return null;
    }

    private static void check(HttpResponse2 response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.getStatus() + " " + response.getUrl());
        }
    }

    private static void closeQuietly(HttpResponse2 response) {
        try {
            response.close();
        } catch (Exception ignored) {
        }
    }

    private static ThreadType callbackThread(Method method, int index) {
        // Only the annotations of the parameter at index are checked.
        for (Annotation a : method.getParameterAnnotations()[index]) {
            if (a instanceof CallbackThread) {
                return ((CallbackThread) a).value();
            }
        }
        return ThreadType.MAIN;
    }

    private static void deliver(final RpcService.ResponseCallback<Object> callback, boolean onMain, final Object result,
                                final IOException error) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(result);
                }
            }
        };
        // Otherwise the callback runs right on the thread that reported the result.
        if (onMain) {
            MAIN.post(r);
        } else {
            r.run();
        }
    }
}
