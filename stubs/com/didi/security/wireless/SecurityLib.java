package com.didi.security.wireless;

// Stand-in for the native wireless security guard (WSG) library's JNI class: it keeps the request id, the device
// session and the user bound to it in memory; no downgrade is configured.

import android.content.Context;

import java.util.UUID;

/** JNI face of the security library: request id, session id, host and the user the session belongs to. */
public final class SecurityLib {

    private static final String RID = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private static String sessionId = "";
    private static String serverSessionId = "";
    private static final String host = "https://security.example/sec/risk-gateway/common/";
    private static boolean initialised;
    private static String uid = "";
    private static String phone = "";
    private static String token = "";

    private SecurityLib() {
    }

    /** The id of this process's security session, sent with reports. */
    public static String getRid() {
        return RID;
    }

    public static String nativeGetRid() {
        return RID;
    }

    /** The security gateway, sent to the app's local back-end when that setting is on (EnvManager). */
    public static String nativeGetHost() {
        return app.ui.util.EnvManager.resolveUrl(host);
    }

    /** Marks the library as not initialised, so the next update starts a new session. */
    public static void changNoInitState() {
        initialised = false;
    }

    public static void nativeSetServerSessionId(String id) {
        serverSessionId = id == null ? "" : id;
    }

    /** The session id: the one the server gave, else one made at the first update. */
    public static synchronized String nativeGetSessionId() {
        if (!serverSessionId.isEmpty()) {
            return serverSessionId;
        }
        return sessionId;
    }

    /** Binds the user to the session; starts a session when there is none yet. */
    public static synchronized void nativeUpdate(String userId, String userPhone, String authToken, String sid) {
        if (userId != null) uid = userId;
        if (userPhone != null) phone = userPhone;
        if (authToken != null) token = authToken;
        if (!initialised || sessionId.isEmpty()) {
            sessionId = UUID.randomUUID().toString();
            initialised = true;
        }
        if (sid != null && !sid.isEmpty()) {
            serverSessionId = sid;
        }
    }

    public static void nativeUpdate2(String userId, String userPhone, String authToken, String sid) {
        nativeUpdate(userId, userPhone, authToken, sid);
    }

    public static String nativeGetUid() {
        return uid;
    }

    /** No downgrade configuration is served: an empty JSON object. */
    public static String nativeSyncRequestDowngradeConfig(Context context) {
        return "{}";
    }

    public static String nativeGetDowngradeApiError() {
        return "";
    }

    public static boolean isWsgenvDowngrade() {
        return false;
    }

    public static boolean isDeviceTokenDowngrade() {
        return false;
    }

    /** Face-detect file info of the given type: the type and the session it belongs to. */
    public static String nativeGetFdInfo(String fileType) {
        return fileType + ":" + nativeGetSessionId();
    }
}
