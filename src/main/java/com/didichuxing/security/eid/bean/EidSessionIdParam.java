package com.didichuxing.security.eid.bean;

/** The body of the eID session request (dd_eid_apply_sessionid). */
public class EidSessionIdParam {
    public String firstBizcode;
    public String bizcode;
    public String token;
}
