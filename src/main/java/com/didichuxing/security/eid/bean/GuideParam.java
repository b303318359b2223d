package com.didichuxing.security.eid.bean;

/** The body of the eID guide request (dd_eid_guide). */
public class GuideParam {
    public String firstBizcode;
    public String bizcode;
    public String sessionId;
}
