/*
 * Turns relative paths into full URLs: a url starting with "/" gets ServerUrls' base URL
 * prepended, while null and other urls pass through unchanged.
 */
package app.network;

import app.http.cache.ResponseConverter;
import app.ui.util.ServerUrls;

public class HostResolver implements ResponseConverter {


    private String getBaseUrl(){return ServerUrls.getBaseUrl();}

    @Override
    public String resolve(String url) {
        if (url != null && url.startsWith("/")) {
            url = getBaseUrl() + url;
        }
        return url;
    }
}
