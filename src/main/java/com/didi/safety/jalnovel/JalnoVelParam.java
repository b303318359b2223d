package com.didi.safety.jalnovel;

/** A collection request: the business, the user's session and token, what it is for, the server and the look. */
public class JalnoVelParam {

    public int bizCode;
    public String cameraPermissionInstructions;
    public String oneId;
    public String token;
    public BIZ_TYPE bizType;
    public String host;
    public int style;

    public static class ParamBuilder {
        private final JalnoVelParam p = new JalnoVelParam();

        public ParamBuilder setBizCode(int v) { p.bizCode = v; return this; }
        public ParamBuilder setCameraPermissionInstructions(String v) { p.cameraPermissionInstructions = v; return this; }
        public ParamBuilder setOneId(String v) { p.oneId = v; return this; }
        public ParamBuilder setToken(String v) { p.token = v; return this; }
        public ParamBuilder setBizType(BIZ_TYPE v) { p.bizType = v; return this; }
        public ParamBuilder setHost(String v) { p.host = v; return this; }
        public ParamBuilder setStyle(int v) { p.style = v; return this; }
        public JalnoVelParam build() { return p; }
    }
}
