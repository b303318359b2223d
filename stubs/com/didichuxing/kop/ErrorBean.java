package com.didichuxing.kop;

/** Stand-in for the Kop gateway SDK's error (outside code): the API called, the error code and message. */
public class ErrorBean<T> {
    public String api;
    public int code;
    public String msg;

    public ErrorBean(String api, int code, String msg) {
        this.api = api;
        this.code = code;
        this.msg = msg;
    }
}
