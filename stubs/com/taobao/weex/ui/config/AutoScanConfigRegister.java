package com.taobao.weex.ui.config;

/** Stand-in for the Weex SDK: whether plugin configs are scanned concurrently. */
public class AutoScanConfigRegister {
    public static volatile boolean concurrent;

    public static void setConcurrentScanConfig(boolean value) {
        concurrent = value;
    }
}
