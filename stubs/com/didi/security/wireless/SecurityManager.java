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
}
