package com.didi.security.cysaro.fpp;

import java.io.Serializable;

/** The liveness licence server's answer: a code (100000: granted), a sub code, a message and the licence. */
public class FppAuthResult implements Serializable {
    public int apiCode;
    public String apiMsg;
    public Data data;

    public static class Data implements Serializable {
        public int code;
        public int subCode;
        public String message;
        public Result result;
    }

    public static class Result implements Serializable {
        public String license;
    }
}
