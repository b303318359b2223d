package com.didichuxing.security.eid.report;

/** One eID log event, as EidManager fills it. */
public class EidLogParam {
    public String eventId;
    public String sessionId;
    public String bizCode;
    public String token;
    public String appPac;
    public String appVer;
    public long costTime;
    public String eventDetail;
}
