package com.didi.security.cysaro.behavior;

/** Form of the behaviour trace upload (`dd_face_report_behavior`). */
public class BehaviorTraceUploadParam {
    public String oneId;
    public String bizCode;
    public String token;
    public String dataJson;
}
