package app.ui.util;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each OkHttp request to the back-end on this machine when EnvManager's local back-end setting is set (see
 * EnvManager.resolveUrl); the host the code named goes along in the X-Original-Host header.
 */
public final class LocalBackendInterceptor implements Interceptor {

    public static final String HEADER_ORIGINAL_HOST = "X-Original-Host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String resolved = EnvManager.resolveUrl(url);
        if (resolved.equals(url)) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.get(resolved);
        return chain.proceed(request.newBuilder().url(target).header(HEADER_ORIGINAL_HOST, request.url().host()).build());
    }
}
