/*
 * Serves the captcha page's files from bundled app assets. interceptRequest acts only on URLs
 * under one fixed host. It strips the query string, maps a trailing /captcha to /index.html, and
 * picks a MIME type by file extension. It then reads the matching file under the
 * security_hm_verify asset folder. Bytes read are kept in a static map shared by all instances
 * until clearCache empties it.
 */
package dorvavan.slider.web;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetWebInterceptor {

    /**
     * The cache is keyed by the URL after query removal and index mapping.
     */
    public static Map<String, byte[]> assetCache = new HashMap<>();

    public Map<String, String> mimeTypes;

    public AssetWebInterceptor() {
        // 页面资源
        mimeTypes = new HashMap<>();
        // Only these four extensions get a MIME type; other files are never loaded from assets.
        mimeTypes.put("html", "text/html");
        mimeTypes.put("js", "application/javascript");
        mimeTypes.put("css", "text/css");
        // 图片资源
        mimeTypes.put("ico", "image/x-icon");
    }

    public static void clearCache() {
        assetCache.clear();
    }

    public WebResourceResponse interceptRequest(Context context, String url) {
        // 仅拦截验证码H5的请求
        if (url.startsWith("https://captcha-h5-assets.example")) {
            // remove parameters
            int index_param = url.indexOf('?');
            if (index_param >= 0) {
                url = url.substring(0, index_param);
            }

            // add index.html
            if (url.endsWith("/captcha")) {
                url = url.substring(0, url.length() - 8) + "/index.html";
            }

            // get mime type
            String mime = getMimeType(url);

            byte[] data = assetCache.get(url);
            InputStream is = null;
            if (data == null && !TextUtils.isEmpty(mime)) {
                // 33 is the length of the host prefix above
                String assetPath = "security_hm_verify" + url.substring(33);
                try {
                    is = context.getAssets().open(assetPath);
                    byte[] bytes = readStream(is);
                    // An empty or null read is neither cached nor served, so the method falls
                    // through and returns null.
                    if (bytes != null && bytes.length > 0) {
                        data = bytes;
                        assetCache.put(url, data);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Throwable ex) {
                        // pass
                    }
                }
            }

            if (data != null) {
                ByteArrayInputStream dataStream = new ByteArrayInputStream(data);
                return new WebResourceResponse(mime, "UTF-8", dataStream);
            }
        }

        // A null result means no asset response was produced for this URL.
        return null;
    }

    private String getMimeType(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The extension comes from the URL's path, for example "js" for ".../app.js", and is
        // looked up in mimeTypes.
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        return mimeTypes.get(ext);
    }

    private byte[] readStream(InputStream is) throws Exception {
        if (is == null) {
            return null;
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = is.read(buffer, 0, buffer.length)) != -1) {
            os.write(buffer, 0, count);
        }

        os.flush();
        return os.toByteArray();
    }
}
