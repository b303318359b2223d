/*
 * Builder fills one config object and build returns that same object, so later setter calls still
 * change it; validate needs a context, a non-empty session id and an all-digit business code.
 */
package com.didichuxing.diface.gauze;

import android.content.Context;
import android.text.TextUtils;

/** Stand-in for the face SDK's mask-check request; valid with a context, a session and a numeric business code. */
public class DiFaceGauzeConfig {

    private Context context;
    private String sessionId;
    private String bizCode;
    private String token;
    private boolean debug;
    private String debugEnv;
    private String host;
    private String data;
    private int style;
    private String cameraPermissionInstructions;

    public Context getContext() { return context; }
    public String getSessionId() { return sessionId; }
    public String getBizCode() { return bizCode; }
    public String getToken() { return token; }
    public boolean isDebug() { return debug; }
    public String getDebugEnv() { return debugEnv; }
    public String getHost() { return host; }
    public String getData() { return data; }
    public int getStyle() { return style; }
    public String getCameraPermissionInstructions() { return cameraPermissionInstructions; }

    public boolean validate() {
        return context != null && !TextUtils.isEmpty(sessionId) && bizCode != null && bizCode.matches("\\d+");
    }

    public static class Builder {
        private final DiFaceGauzeConfig c = new DiFaceGauzeConfig();

        public Builder(Context context) { c.context = context; }
        public Builder setSessionId(String v) { c.sessionId = v; return this; }
        public Builder setBizCode(String v) { c.bizCode = v; return this; }
        public Builder setToken(String v) { c.token = v; return this; }
        public Builder setDebug(boolean v) { c.debug = v; return this; }
        public Builder setDebugEnv(String v) { c.debugEnv = v; return this; }
        public Builder setHost(String v) { c.host = v; return this; }
        public Builder setData(String v) { c.data = v; return this; }
        public Builder setStyle(int v) { c.style = v; return this; }
        public Builder setCameraPermissionInstructions(String v) { c.cameraPermissionInstructions = v; return this; }
        public DiFaceGauzeConfig build() { return c; }
    }
}
