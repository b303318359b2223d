package com.taobao.weex.adapter;

/** Stand-in for the Weex SDK: takes crash notes from the engine. */
public interface ICrashInfoReporter {
    void addCrashInfo(String tag, String info);
}
