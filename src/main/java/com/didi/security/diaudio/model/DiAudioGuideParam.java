package com.didi.security.diaudio.model;

/** The body of the voiceprint guide request. */
public class DiAudioGuideParam {
    public String oneId;
    public int bizCode;
    public String token;
    public String sdkVersion;
    public String dataJson;
}
