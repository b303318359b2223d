/*
 * Reports whether the config center's performance-monitor parameter item is enabled, looking it up
 * on each call.
 */
package com.didichuxing.bigdata.dp.locsdk.monitor;

import configcenter.ConfigCenter;

public class ApolloProxy {
    public static boolean requestPerformanceMonitorApollo() {
        return ConfigCenter.getItem("locsdk_performance_monitor_params").isEnabled();
    }
}
