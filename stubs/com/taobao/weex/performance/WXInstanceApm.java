package com.taobao.weex.performance;

/** Stand-in for the Weex SDK: a page instance's performance record; it counts the page's requests and their results. */
public class WXInstanceApm {

    private int netRequests;
    private int netOk;
    private int netFail;

    public void actionNetRequest() {
        netRequests++;
    }

    public void actionNetResult(boolean succeed, String errorCode) {
        if (succeed) {
            netOk++;
        } else {
            netFail++;
        }
    }
}
