package com.didichuxing.dfbasesdk.data;

import java.io.Serializable;

/**
 * The security gateway's answer: apiCode/apiMsg for the call, and data with the business code,
 * message and result.
 */
public class NewBaseResult<T> implements Serializable {
    public int apiCode;
    public String apiMsg;
    public Data<T> data;

    public static class Data<T> implements Serializable {
        public int code;
        public String message;
        public T result;
    }
}
