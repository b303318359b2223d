package com.taobao.weex.utils;

/** Stand-in for the Weex SDK: the engine's log, handed to the host's watchers. */
public class WXLogUtils {
    static JsLogWatcher jsLogWatcher;
    static LogWatcher logWatcher;

    public interface JsLogWatcher {
        void onJsLog(int level, String log);
    }

    public interface LogWatcher {
        void onLog(String errorMessage, String className, String funcName);
    }

    public static void setJsLogWatcher(JsLogWatcher watcher) {
        jsLogWatcher = watcher;
    }

    public static void setLogWatcher(LogWatcher watcher) {
        logWatcher = watcher;
    }

    public static void e(String className, String message) {
        if (logWatcher != null) {
            logWatcher.onLog(message, className, "");
        }
    }
}
