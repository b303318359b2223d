package com.didichuxing.kop;

/** Stand-in for the Kop gateway SDK's answer envelope (outside code): code, message and the API's data. */
public class ResponseBean<T> {
    public int code;
    public String msg;
    public T data;
}
