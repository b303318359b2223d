package com.didi.mait.sdk.http;

/** The config server's answer: an error number and message around its data. */
public class HttpResult<T> {
    public int errno;
    public String errmsg;
    public T data;
}
