package com.didi.onehybrid.devmode;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What one page's web view went through, for the debug views and reports: when it was created,
 * when its page started and finished loading, the bridge calls it made, the calls refused by the
 * whitelist, the errors of calls and the answers sent back.
 */
public class FusionRuntimeInfo {

    private final long createTime = System.currentTimeMillis();
    private long pageStartTime;
    private long pageFinishTime;
    private final List<String> rejectedUrls = new ArrayList<>();
    private final List<String> loadedUrls = new ArrayList<>();
    private final List<String> localUrls = new ArrayList<>();
    private final List<InvokeMessage> invokes = new ArrayList<>();
    private final Map<String, String> invokeErrors = new LinkedHashMap<>();
    private final Map<String, String> callbacks = new LinkedHashMap<>();
    private final PerformanceInfo performanceInfo = new PerformanceInfo();
    private final Map<String, Object> extras = new ConcurrentHashMap<>();
    private final Map<String, Object> performanceExtras = new ConcurrentHashMap<>();
    private final Map<String, Integer> resourceStates = new ConcurrentHashMap<>();
    private final AtomicInteger offlineHits = new AtomicInteger();
    private final List<String> preloadHits = new CopyOnWriteArrayList<>();
    private final List<String> fileCacheRes = new CopyOnWriteArrayList<>();
    private final List<String> activeCacheRes = new CopyOnWriteArrayList<>();
    private int urlOverrides;

    /** The page finished loading at this time. */
    public void setPageFinishTime(long time) {
        pageFinishTime = time;
    }

    /** The page started loading at this time. */
    public void setPageStartTime(long time) {
        pageStartTime = time;
    }

    /** A bridge URL refused because its origin is not on the whitelist. */
    public void addRejectedBridgeUrl(String url) {
        synchronized (rejectedUrls) {
            rejectedUrls.add(url);
        }
    }

    /** A page resource the network served. */
    public void addLoadedUrl(String url) {
        synchronized (loadedUrls) {
            loadedUrls.add(url);
        }
    }

    /** A page resource the engine served from its local copy. */
    public void addLocalUrl(String url) {
        synchronized (localUrls) {
            localUrls.add(url);
        }
    }

    /** How long the web view took from creation to the page's start, or 0 before it started. */
    public long getTimeToPageStart() {
        return pageStartTime > 0 ? pageStartTime - createTime : 0;
    }

    /** The answer sent back for a call. */
    public void recordCallback(String msgId, String text) {
        synchronized (callbacks) {
            callbacks.put(msgId, text);
        }
    }

    public void recordInvoke(InvokeMessage message) {
        synchronized (invokes) {
            invokes.add(message);
        }
    }

    public void recordInvokeError(String traceId, String code) {
        synchronized (invokeErrors) {
            invokeErrors.put(String.valueOf(traceId), code);
        }
    }



    public List<String> getRejectedUrls() {
        synchronized (rejectedUrls) {
            return new ArrayList<>(rejectedUrls);
        }
    }


    public Map<String, String> getInvokeErrors() {
        synchronized (invokeErrors) {
            return new LinkedHashMap<>(invokeErrors);
        }
    }


    // ---- the newer container's page record

    /** The page's timings (also {@link #getLoadInfo()}, {@link #getStatistics()}). */
    public PerformanceInfo getPerformanceInfo() {
        return performanceInfo;
    }

    public PerformanceInfo getLoadInfo() {
        return performanceInfo;
    }

    public PerformanceInfo getStatistics() {
        return performanceInfo;
    }

    /** Values the host puts for the page's metrics script (behavior_id, launch_state, ...). */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /** Extra fields of the next performance report; cleared once it is sent. */
    public Map<String, Object> getPerformanceExtras() {
        return performanceExtras;
    }

    /** Resources the offline bundle served. */
    public AtomicInteger getOfflineHits() {
        return offlineHits;
    }

    /** Resources the preloader served. */
    public List<String> getPreloadHits() {
        return preloadHits;
    }

    public List<String> getFileCacheRes() {
        return fileCacheRes;
    }

    public List<String> getActiveCacheRes() {
        return activeCacheRes;
    }

    public void setCurrentUrl(String url) {
        performanceInfo.url = url;
    }

    /** A query parameter of the page's URL, or null. */
    public String getParam(String key) {
        String url = performanceInfo.url;
        if (url == null || key == null) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A URL that the page navigated to was taken over by the container. */
    public void onUrlOverride() {
        urlOverrides++;
    }

    public int getUrlOverrides() {
        return urlOverrides;
    }

    /** How a page resource was served: its HTTP status, or 4 when nothing intercepted it. */
    public void addResourceLoadState(String url, int state) {
        if (url != null) {
            resourceStates.put(url, state);
        }
    }

    public Map<String, Integer> getResourceStates() {
        return new LinkedHashMap<>(resourceStates);
    }

    /** A new page load starts: what the last one recorded is dropped. */
    public void reset() {
        performanceInfo.reset();
        synchronized (rejectedUrls) {
            rejectedUrls.clear();
        }
        synchronized (loadedUrls) {
            loadedUrls.clear();
        }
        synchronized (localUrls) {
            localUrls.clear();
        }
        resourceStates.clear();
        offlineHits.set(0);
        preloadHits.clear();
        fileCacheRes.clear();
        activeCacheRes.clear();
        urlOverrides = 0;
    }

    /**
     * One page load's timings: the container's own costs and the page's navigation timing as the
     * page reports it (in ms).
     */
    public final class PerformanceInfo {
        String url;
        private long createWebViewCost;
        private long assembleCost;
        private long webStartTime;
        private long loadUrlTime;
        private long cost;
        private long dns;
        private long tcp;
        private long firstByte;
        private long response;
        private long dom;
        private long resource;
        private long loadEvent;
        private long interactive;
        private long loadTotal;

        void reset() {
            url = null;
            loadUrlTime = cost = dns = tcp = firstByte = response = dom = resource = loadEvent = interactive = loadTotal = 0;
        }

        public String getUrl() {
            return url;
        }

        public void setCreateWebViewCost(long ms) {
            createWebViewCost = ms;
        }

        public long getCreateWebViewCost() {
            return createWebViewCost;
        }

        public void setAssembleCost(long ms) {
            assembleCost = ms;
        }

        public long getAssembleCost() {
            return assembleCost;
        }

        public void setWebStartTime(long time) {
            webStartTime = time;
        }

        public long getWebStartTime() {
            return webStartTime;
        }

        public void setLoadUrlTime(long time) {
            loadUrlTime = time;
        }

        public long getLoadTime() {
            return loadUrlTime;
        }

        /** When the page's record was created. */
        public long getCreateTime() {
            return createTime;
        }

        public void setCost(long ms) {
            cost = ms;
        }

        public void setDns(long ms) {
            dns = ms;
        }

        public long getDns() {
            return dns;
        }

        public void setTcp(long ms) {
            tcp = ms;
        }

        public long getTcp() {
            return tcp;
        }

        public void setFirstByte(long ms) {
            firstByte = ms;
        }

        public long getFirstByte() {
            return firstByte;
        }

        public void setResponse(long ms) {
            response = ms;
        }

        public long getResponse() {
            return response;
        }

        public void setDom(long ms) {
            dom = ms;
        }

        public void setResource(long ms) {
            resource = ms;
        }

        public void setLoadEvent(long ms) {
            loadEvent = ms;
        }

        public void setInteractive(long ms) {
            interactive = ms;
        }

        public void setLoadTotal(long ms) {
            loadTotal = ms;
        }

        public long getLoadTotal() {
            return loadTotal;
        }

        @Override
        public String toString() {
            return "PerformanceInfo{url=" + url + ", createWebView=" + createWebViewCost + ", assemble=" + assembleCost
                    + ", cost=" + cost + ", dns=" + dns + ", tcp=" + tcp + ", firstByte=" + firstByte + ", response=" + response
                    + ", dom=" + dom + ", resource=" + resource + ", loadEvent=" + loadEvent + ", interactive=" + interactive
                    + ", loadTotal=" + loadTotal + "}";
        }
    }
}
