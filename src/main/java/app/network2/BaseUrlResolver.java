/*
 * Turns relative paths into full URLs. A path starting with a slash gets ServerUrls.getBaseUrl()
 * in front of it, while null, absolute URLs and other strings are returned unchanged.
 */
package app.network2;

import app.config7.ServerUrls;
import app.http.cache.ResponseConverter;

/**
 * 解析位BaseURL
 *
 */
public class BaseUrlResolver implements ResponseConverter {
    private String baseUrl() {
        return ServerUrls.getBaseUrl();
    }

    @Override
    public String convert(String path) {
        if (path != null && path.startsWith("/")) {
            // 是一个相对地址
            path = baseUrl() + path;
        }
        return path;
    }
}
