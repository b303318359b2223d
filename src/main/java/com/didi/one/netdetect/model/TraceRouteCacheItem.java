/*
 * Serializable record of a host, its fail count and a traceroute report. The Gson SerializedName
 * annotation maps failCount to the JSON key "fail_count", while host and info keep their field
 * names as keys.
 */
package com.didi.one.netdetect.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TraceRouteCacheItem implements Serializable {

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public TraceRouteReportInfo getInfo() {
        return info;
    }

    public void setInfo(TraceRouteReportInfo info) {
        this.info = info;
    }

    @SerializedName("fail_count") public int failCount;
    public String host;
    public TraceRouteReportInfo info;
}
