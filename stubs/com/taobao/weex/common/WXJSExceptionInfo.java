package com.taobao.weex.common;

/** Stand-in for the Weex SDK: a script error of a page. */
public class WXJSExceptionInfo {
    private final WXErrorCode errCode;
    private final String exception;
    private final String bundleUrl;

    public WXJSExceptionInfo(WXErrorCode errCode, String bundleUrl, String exception) {
        this.errCode = errCode;
        this.bundleUrl = bundleUrl;
        this.exception = exception;
    }

    public WXErrorCode getErrCode() {
        return errCode;
    }

    public String getException() {
        return exception;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }
}
