package com.huawei.hms.common;

/** Stand-in for the Huawei HMS SDK's API failure. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
