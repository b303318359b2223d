package com.didi.thanos.weex.extend.adapter;

/** Names the performance records of pages after the engine ("Thanos"). */
public class ApmGenerator {
    public String generateApmName(String instanceId) {
        return "Thanos_" + instanceId;
    }
}
