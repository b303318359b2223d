/*
 * Counts how many resources of a page came from cache, from offline resources, or through native
 * networking, and holds the keys used for report parameters. Each count method ignores a null
 * location. resetCounters sets all three counters back to zero.
 */
package app.hybrid.webview;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Web页面性能相关数据统计
 *
 */
public class PageStatistics {

    public static final String PAGE_URL_KEY = "page_url";
    public static final String FUSION_OPTIMIZE_KEY = "fusion_optimize";
    public static final String CACHE_COUNT_KEY = "cache_count";
    public static final String NATIVE_NET_COUNT_KEY = "native_net_count";
    public static final String OFFLINE_COUNT_KEY = "offline_count";
    public static final String TOTAL_TIME_KEY = "total_time";

    // 命中缓存的资源数量
    public int cacheCount = 0;
    // 命中离线资源的数量
    public int offlineCount = 0;
    // Fusion使用NativeNet请求的数目
    public int nativeNetCount = 0;

    /**
     * Puts the url without its query string under PAGE_URL_KEY in a new local map; an empty url
     * leaves the map empty.
     */
    public void buildReportParams(String url, String optimize) {
        Map<String, Object> property = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(url)) {
            property.put(PAGE_URL_KEY, stripQuery(url));
        }
    }

    public static String stripQuery(String url) {
        if (!url.contains("?")) {
            return url;
        }

        return url.substring(0, url.indexOf("?"));
    }

    public void resetCounters() {
        cacheCount = 0;
        nativeNetCount = 0;
        offlineCount = 0;
    }

    public void countCacheHit(final Uri location) {
        if (null == location) {
            return;
        }
        cacheCount ++;
    }

    public void countNativeNet(final Uri location) {
        if (null == location) {
            return;
        }
        nativeNetCount ++;
    }

    public void countOffline(final Uri location) {
        if (null == location) {
            return;
        }
        offlineCount ++;
    }
}
