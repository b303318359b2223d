package com.didichuxing.security.eid.bean;

/** The gateway's answer to the session request. */
public class SessionIdResult {
    public Data data;

    public static class Data {
        public int code;
        public String message;
        public String sessionId;
    }
}
