package com.didichuxing.bigdata.dp.locsdk.monitor;

import e.h.c.c.a;

public class ApolloProxy {
    public static boolean requestPerformanceMonitorApollo() {
        return a.o("locsdk_performance_monitor_params").a();
    }
}
