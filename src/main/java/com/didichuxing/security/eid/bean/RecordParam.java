package com.didichuxing.security.eid.bean;

/** The body of the eID result record (dd_eid_record). */
public class RecordParam {
    public String sessionId;
    public String bizcode;
    public String firstBizcode;
    public String token;
    public int code;
    public String message;
}
