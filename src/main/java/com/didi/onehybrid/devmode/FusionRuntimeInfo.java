package com.didi.onehybrid.devmode;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What one page's web view went through, for the debug views and reports: when it was created,
 * when its page started and finished loading, the bridge calls it made, the calls refused by the
 * whitelist, the errors of calls and the answers sent back. The single-letter members are the names
 * the engine's older callers use.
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

    /** The page finished loading at this time. */
    public void A(long time) {
        pageFinishTime = time;
    }

    /** The page started loading at this time. */
    public void B(long time) {
        pageStartTime = time;
    }

    /** A bridge URL refused because its origin is not on the whitelist. */
    public void C(String url) {
        synchronized (rejectedUrls) {
            rejectedUrls.add(url);
        }
    }

    /** A page resource the network served. */
    public void a(String url) {
        synchronized (loadedUrls) {
            loadedUrls.add(url);
        }
    }

    /** A page resource the engine served from its local copy. */
    public void b(String url) {
        synchronized (localUrls) {
            localUrls.add(url);
        }
    }

    /** How long the web view took from creation to the page's start, or 0 before it started. */
    public long r() {
        return pageStartTime > 0 ? pageStartTime - createTime : 0;
    }

    /** The answer sent back for a call. */
    public void v(String msgId, String text) {
        synchronized (callbacks) {
            callbacks.put(msgId, text);
        }
    }

    public void recordInvoke(InvokeMessage message) {
        synchronized (invokes) {
            invokes.add(message);
        }
    }

    public void x(InvokeMessage message) {
        recordInvoke(message);
    }

    public void recordInvokeError(String traceId, String code) {
        synchronized (invokeErrors) {
            invokeErrors.put(String.valueOf(traceId), code);
        }
    }

    public void w(String traceId, String code) {
        recordInvokeError(traceId, code);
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

}
