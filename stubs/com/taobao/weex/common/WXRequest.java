package com.taobao.weex.common;

import java.util.Map;

/** Stand-in for the Weex SDK: one network request of a page. */
public class WXRequest {
    public Map<String, String> paramMap;
    public String url;
    public String method;
    public String body;
    public int timeoutMs = 3000;
    public String instanceId;
}
