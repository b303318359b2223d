package com.didichuxing.security.eid;

/** The end of an eID flow: its code and message. */
public class EidData {
    public final int code;
    public final String message;

    public EidData(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
