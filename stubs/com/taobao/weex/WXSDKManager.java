package com.taobao.weex;

import com.taobao.weex.adapter.ICrashInfoReporter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the Weex SDK: the live page instances by id, and the host's reporters. */
public class WXSDKManager {

    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();
    private final List<IWXStatisticsListener> statisticsListeners = new CopyOnWriteArrayList<>();
    private ICrashInfoReporter crashInfoReporter;
    private IWXJSExceptionAdapter jsExceptionAdapter;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    void add(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void remove(String id) {
        instances.remove(id);
    }

    public WXSDKInstance getSDKInstance(String id) {
        return id == null ? null : instances.get(id);
    }

    public Map<String, WXSDKInstance> getAllInstanceMap() {
        return instances;
    }

    /**
     * The reporter is only stored in this stub, and nothing here hands it crash notes, unlike the
     * Weex SDK, whose engine sends its crash notes to the reporter set here.
     */
    public void setCrashInfoReporter(ICrashInfoReporter reporter) {
        crashInfoReporter = reporter;
    }

    public void setIWXJSExceptionAdapter(IWXJSExceptionAdapter adapter) {
        jsExceptionAdapter = adapter;
    }

    public IWXJSExceptionAdapter getIWXJSExceptionAdapter() {
        return jsExceptionAdapter;
    }

    public void registerStatisticsListener(IWXStatisticsListener listener) {
        statisticsListeners.add(listener);
        if (WXEnvironment.JsFrameworkInit) {
            listener.onJsFrameworkReady();
        }
    }

    void notifyFrameworkReady() {
        for (IWXStatisticsListener listener : statisticsListeners) {
            listener.onJsFrameworkReady();
        }
    }
}
