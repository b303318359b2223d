package com.didi.security.wireless;

// Stand-in for the native security library's collector: it answers the keys the app asks for from the library's state.

/** Collects device data by key for the security components. */
public final class SecurityManager {

    private SecurityManager() {
    }

    /** "dmui_sessionid": the security session id (a session is started when there is none); null for unknown keys. */
    public static String collect(String key) {
        if ("dmui_sessionid".equals(key)) {
            if (SecurityLib.nativeGetSessionId().isEmpty()) {
                SecurityLib.nativeUpdate(null, null, null, null);
            }
            return SecurityLib.nativeGetSessionId();
        }
        if ("rid".equals(key)) {
            return SecurityLib.getRid();
        }
        return null;
    }

    /**
     * The device environment for a business step (api), collected within timeoutMs: the session id and rid with the
     * step, as the gateway's wsgenv value; null when there is no session.
     */
    public static String syncCollect(String api, int timeoutMs) {
        String session = collect("dmui_sessionid");
        if (session == null || session.isEmpty()) {
            return null;
        }
        return android.util.Base64.encodeToString((api + "|" + session + "|" + SecurityLib.getRid())
                .getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /** Starts a session before a collection of that type when there is none. */
    public static void syncCollectBeforeUpdate(String type) {
        collect("dmui_sessionid");
    }
}
