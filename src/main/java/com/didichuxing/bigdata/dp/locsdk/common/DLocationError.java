package com.didichuxing.bigdata.dp.locsdk.common;

/** An error reported by a location plug-in: a code and its message. */
public class DLocationError {
    private final int errorCode;
    private final String errorMessage;

    public DLocationError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }
}
