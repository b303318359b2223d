package com.didi.security.cysaro.bioassay;

import java.io.Serializable;

/** The face check's guide request: the business, session and token, the SDK and model versions, and the encrypted device data and extras. */
public class CysaRoGuideParam implements Serializable {
    public int bizCode;
    public String sessionId;
    public String token;
    public String sdkVersion;
    public String modelVersion;
    public String data;
    public String extra;
}
