/*
 * Weex module that lets JS call native export modules through ThanosFusionBridge. invokeNative
 * builds an InvokeMessage from a module name, method name and JSON params. It passes that with a
 * FusionCallback that converts org.json results to fastjson values for the JS callback. initialize
 * lazily creates a BridgeHost backed by DelegateWebView, plus the bridge, on the first
 * invokeNative or loadJSModules call. Module instances are cached per class until the activity is
 * destroyed.
 */
package com.didi.thanos.core_sdk.hybrid;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.web.api.client.WebViewWrapper;
import app.fusion.webclient.LegacyWebViewHost;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.UiUpdater;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.util.FileUtils2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WXFusionModule extends WXModule {
    public static final String TAG = "WXFusionModule";
    public static final String WX_INSTANCE_ID = "wx_instance_id";

    /**
     * Shared by both host implementations below, so whichever host built an instance, later
     * lookups for that class reuse it.
     */
    public HashMap<Class, Object> cachedModuleInstance = new HashMap<>();

    //WebView容器
    public BridgeHost mContainer;

    /**
     * Created in initialize and null until then. While it is null, invokeNative and loadJSModules
     * do nothing, and the JS callback is not called.
     */
    public ThanosFusionBridge mWebViewJavascriptBridge;

    private void initialize() {
        // Without an instance or context, neither host nor bridge is created, and the next JS call
        // tries again.
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() != null) {
            mContainer = new BridgeHost() {
                // Made once per host and passed to modules that take a WebViewWrapper.
                public final DelegateWebView delegateWebView = new DelegateWebView(mWXSDKInstance.getContext());

                @Nullable
                @Override
                public Activity getActivity() {
                    // Unlike DelegateWebView.getActivity, this casts without an instanceof check.
                    return (Activity) mWXSDKInstance.getContext();
                }

                @Nullable
                @Override
                public Object getExportModuleInstance(@NonNull Class<?> moduleClass) {
                    // Constructors are tried in order. WebViewWrapper is given delegateWebView,
                    // BridgeHost is given this host, and LegacyWebViewHost is given a new legacy
                    // host. Each failure is printed and falls through to the next.
                    Object object = cachedModuleInstance.get(moduleClass);
                    if (object == null) {
                        try {
                            object = moduleClass
                                    .getConstructor(WebViewWrapper.class)
                                    .newInstance(delegateWebView);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                object = moduleClass
                                        .getConstructor(BridgeHost.class)
                                        .newInstance(this);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                try {
                                    // Looked up before the legacy host is built, so a class
                                    // lacking this constructor leaves mContainer unchanged.
                                    Constructor constructor = moduleClass.getConstructor(LegacyWebViewHost.class);
                                    // 退到旧版容器，并替换当前的 mContainer
                                    WXFusionModule.this.mContainer = new LegacyWebViewHost() {
                                                @Nullable
                                                @Override
                                                public Activity getActivity() {
                                                    return (Activity) mWXSDKInstance.getContext();
                                                }


                                                @Nullable
                                                @Override
                                                public Object getExportModuleInstance(@NonNull Class<?> moduleClass) {
                                                    // Reached only when a module calls back into this
                                                    // legacy host. It builds through the
                                                    // LegacyWebViewHost constructor and shares the same
                                                    // cache.
                                                    Object object = cachedModuleInstance.get(moduleClass);
                                                    if (object == null) {
                                                        try {
                                                            object = moduleClass
                                                                    .getConstructor(LegacyWebViewHost.class)
                                                                    .newInstance(this);
                                                        } catch (InstantiationException e) {
                                                            e.printStackTrace();
                                                        } catch (IllegalAccessException e) {
                                                            e.printStackTrace();
                                                        } catch (InvocationTargetException e) {
                                                            e.printStackTrace();
                                                        } catch (NoSuchMethodException e) {
                                                            e.printStackTrace();
                                                        }
                                                        if (object != null) {
                                                            cachedModuleInstance.put(moduleClass, object);
                                                        }
                                                    }
                                                    return object;
                                                }

                                                @Nullable
                                                @Override
                                                public UiUpdater getUpdateUIHandler() {

                                                    // A new no-op updater per call, so UI update
                                                    // requests from modules are discarded.
                                                    return new UiUpdater() {
                                                        @Override
                                                        public void updateUI(String action, Object... params) {

                                                        }

                                                    };
                                                }

                                                @Nullable
                                                @Override
                                                public FusionWebView getWebView() {
                                                    // Legacy mode has no web view, so error messages
                                                    // omit a URL.
                                                    return null;
                                                }
                                            };
                                    object = constructor.newInstance(WXFusionModule.this.mContainer);
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                        // Only a successfully built instance is cached; a failed class retries all
                        // three constructors on its next lookup.
                        if (object != null) {
                            cachedModuleInstance.put(moduleClass, object);
                        }
                    }
                    return object;
                }

                @Nullable
                @Override
                public UiUpdater getUpdateUIHandler() {
                    return new UiUpdater() {
                        @Override
                        public void updateUI(String action, Object... params) {

                        }

                    };
                }

                @Nullable
                @Override
                public WebViewWrapper getWebView() {
                    // Lets throwInvokeException ask for a URL, which the delegate answers with
                    // null.
                    return delegateWebView;
                }
            };
            // The bridge keeps this host reference for its whole life.
            mWebViewJavascriptBridge = new ThanosFusionBridge(mContainer);
        }
    }

    @JSMethod
    public void print(String msg) {
        String logMsg = "print: " + msg;
    }

    /**
     * Wraps the arguments into a JSONArray in order; null or no arguments yield an empty array.
     */
    private JSONArray generateParams(Object... params) {
        JSONArray paramsArray = new JSONArray();
        if (params != null && params.length > 0) {
            for (Object p : params) {
                paramsArray.put(p);
            }
        }
        return paramsArray;
    }

    @JSMethod
    public void invokeNative(String clazzName, String methodName,
                             final String params, final JSCallback callback) {
        try {
            InvokeMessage invokeMessage = new InvokeMessage();
            // A random 11-character trace id ties the runtime-info and tracking records to this
            // call.
            invokeMessage.setTraceId(FileUtils2.randomString(11));
            invokeMessage.setModuleName(clazzName);
            invokeMessage.setFunctionName(methodName);
            //定义fusion回调
            final FusionCallback fusionCallback = new FusionCallback() {
                @Override
                public void onCallBack(Object... vars) {
                    // JSONObject and JSONArray results are reparsed into fastjson values via their
                    // string form; other values pass through unchanged. A null varargs array is
                    // sent on as null.
                    if (vars != null) {
                        Object[] resultVal = new Object[vars.length];
                        for (int i = 0; i < vars.length; i++) {
                            if (vars[i] instanceof JSONObject) {
                                resultVal[i] = JSON.parse(vars[i].toString());
                            } else if (vars[i] instanceof JSONArray) {
                                resultVal[i] = JSON.parse(vars[i].toString());
                            } else {
                                resultVal[i] = vars[i];
                            }
                        }
                        // invokeAndKeepAlive keeps the JS callback usable, so a native method can
                        // report more than once.
                        callback.invokeAndKeepAlive(resultVal);
                    } else {
                        callback.invokeAndKeepAlive(null);
                    }

                }
            };

            JSONObject jsonObject = null;
            // With empty params, the message's args are left unset, but the call still goes ahead.
            if (!TextUtils.isEmpty(params)) {
                jsonObject = new JSONObject(params);
                // Adds the Weex instance id to the JS arguments so the native method can tell
                // which instance called it.
                jsonObject.put(WX_INSTANCE_ID, mWXSDKInstance.getInstanceId());
                // Args become [params object, fusionCallback], serialized as a string on the
                // message.
                invokeMessage.setArgs(generateParams(jsonObject, fusionCallback).toString());
            }

            // The first call builds host and bridge. If the instance is still missing, the next
            // call retries.
            if (mWebViewJavascriptBridge == null) {
                initialize();
            }
            // All failures, including BridgeCallException from the bridge, are caught below,
            // and the JS callback is then invoked with no result.
            if (mWebViewJavascriptBridge != null) {
                mWebViewJavascriptBridge.invokeNativeMethodForThanos(invokeMessage, fusionCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // A one-shot invoke with null tells JS the call failed.
                callback.invoke(null);
            }
        }

    }

    @JSMethod
    public void loadJSModules(JSCallback callback) {
        try {
            long start = System.currentTimeMillis();
            if (mWebViewJavascriptBridge == null) {
                initialize();
            }
            if (mWebViewJavascriptBridge != null) {
                JSONArray exportModules = mWebViewJavascriptBridge.getExportModules();
                // The module list is converted to a fastjson value via its string form before
                // going to JS.
                callback.invoke(JSON.parse(exportModules.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(null);
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Later lookups build new module instances; the host and bridge themselves are kept.
        cachedModuleInstance.clear();
    }
}
