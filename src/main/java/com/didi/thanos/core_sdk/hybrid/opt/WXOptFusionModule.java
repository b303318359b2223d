/*
 * Exposes the native bridge to Weex JS through two methods. loadJSModules returns the list of
 * exported modules. invokeNative packs the module name, method name and params into an
 * InvokeMessage and runs it through ThanosOptFusionBridge. Both methods build the container and
 * bridge lazily through initialize, which needs a live mWXSDKInstance with a context. The
 * container creates module instances by reflection and caches them per class in
 * cachedModuleInstance until the activity is destroyed. Results from native callbacks reach JS
 * through a keep-alive JSCallback, after org.json values are converted to fastjson ones.
 */
package com.didi.thanos.core_sdk.hybrid.opt;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.fusion.webclient.c_2;
import app.fusion.webclient.e_2;
import e.g.j0.jsbridge.d_2;
import e.g.j0.util.n_2;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WXOptFusionModule extends WXModule {
    public static final String TAG = "WXOptFusionModule";
    /**
     * invokeNative adds the caller's Weex instance id to the params object under this key.
     */
    public static final String WX_INSTANCE_ID = "wx_instance_id";
    public c_2 mContainer;
    /**
     * Stays null until initialize succeeds, so each caller calls initialize and then checks for
     * null again.
     */
    public ThanosOptFusionBridge mWebViewJavascriptBridge;
    //缓存一下fusionModule的实例，防止每次调用都反射
    public HashMap<Class, Object> cachedModuleInstance = new HashMap<>();
    /**
     * 参数包装成JSArray
     */
    private JSONArray generateParams(Object... params) {
        // With null or no arguments this returns an empty array. Otherwise the elements keep their
        // order, so invokeNative produces a two-element array: the params object, then the
        // callback.
        JSONArray jsonArray = new JSONArray();
        if (params != null && params.length > 0) {
            for (Object obj : params) {
                jsonArray.put(obj);
            }
        }
        return jsonArray;
    }

    /**
     * Does nothing when the Weex instance or its context is missing, which leaves mContainer and
     * the bridge null. getActivity casts the context, so it succeeds only when the context is an
     * Activity.
     */
    private void initialize() {
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() != null) {
            mContainer = new c_2() {
                @Override
                public FusionWebView getWebView() {
                    return null;
                }

                @Override
                public Activity getActivity() {
                    return (Activity) mWXSDKInstance.getContext();
                }

                @Override
                public e_2 getUpdateUIHandler() {
                    // Returns a new handler on every call, and its updateUI ignores all input.
                    return new e_2() {
                        @Override
                        public void updateUI(String s, Object... objects) {

                        }
                    };
                }

                @Override
                public Object getExportModuleInstance(Class exportModuleClass) {
                    // On a cache miss, calls the exportModuleClass constructor that takes a c_2
                    // and passes this container to it. A reflective failure prints its trace and
                    // leaves the instance null, and null is not cached, so the next call tries
                    // again. Example: the first request for class X constructs and caches it, and
                    // the second returns that same object.
                    Object instance = cachedModuleInstance.get(exportModuleClass);
                    if (instance == null) {
                        try {
                            instance = exportModuleClass.getConstructor(new Class[]{c_2.class}).newInstance(this);
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        if (instance != null) {
                            cachedModuleInstance.put(exportModuleClass, instance);
                        }
                    }
                    return instance;
                }
            };
            mWebViewJavascriptBridge = new ThanosOptFusionBridge(mContainer);
        }
    }

    /**
     * Returns null until a JS call has triggered initialize and created the container.
     */
    public Object getFusionModule(Class exportModuleClass) {
        if (mContainer != null) {
            return mContainer.getExportModuleInstance(exportModuleClass);
        }
        return null;
    }


    /**
     * 加载Fusion插件
     */
    @JSMethod()
    public void loadJSModules(JSCallback callback) {
        // If initialize still leaves the bridge null, this returns without ever calling callback.
        // The org.json array is reparsed with fastjson's JSON.parse so that Weex gets fastjson
        // structures, and any exception answers with null instead.
        try {
            if (mWebViewJavascriptBridge == null) {
                initialize();
            }
            if (null == mWebViewJavascriptBridge){
                return;
            }
            JSONArray modules = mWebViewJavascriptBridge.getExportModules();
            callback.invoke(JSON.parse(modules.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(null);
            }
        }
    }


    /**
     * 调用native方法
     */
    @JSMethod
    public void invokeNative(String moduleName, String methodName, String params, final JSCallback callback) {
        try {
            final InvokeMessage invokeMessage = new InvokeMessage();
            invokeMessage.k0(n_2.j(11));
            invokeMessage.d0(moduleName);
            invokeMessage.b0(methodName);
            // Each JSONObject or JSONArray is converted to a fastjson value through its string
            // form, and other values pass through unchanged. invokeAndKeepAlive lets the native
            // side reuse the same JS callback more than once.
            final d_2 fusionCallback = new d_2() {
                @Override
                public void onCallBack(Object... objects) {
                    if (objects != null) {
                        Object[] objs = new Object[objects.length];
                        //多个回参，判断是否是JSONObject或JSONArray，如果是的话需要调用parse做转换
                        for (int i = 0; i < objects.length; i++) {
                            if(objects[i] instanceof JSONObject){
                                objs[i] = JSON.parse(objects[i].toString());
                            }else if(objects[i] instanceof JSONArray){
                                objs[i] = JSON.parse(objects[i].toString());
                            }else {
                                objs[i] = objects[i];
                            }
                        }
                        callback.invokeAndKeepAlive(objs);
                    } else {
                        callback.invokeAndKeepAlive(null);
                    }
                }
            };
            // With null or empty params, W is never called on the message.
            if (!TextUtils.isEmpty(params)) {
                // Text that is not a JSON object throws here, which reaches the outer catch:
                // nothing is invoked and callback is not called.
                JSONObject jsonObject = new JSONObject(params);
                // Overwrites any wx_instance_id key that the JS side already put in params.
                jsonObject.put(WX_INSTANCE_ID, mWXSDKInstance.getInstanceId());
                invokeMessage.W(generateParams(jsonObject, fusionCallback).toString());
            }
            if (mWebViewJavascriptBridge == null) {
                initialize();
            }

            if (null != mWebViewJavascriptBridge) {
                mWebViewJavascriptBridge.invokeNativeMethodForThanos(invokeMessage, fusionCallback);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Only the instance cache is cleared. mContainer and the bridge stay, so later calls
        // construct fresh module instances.
        cachedModuleInstance.clear();
    }

    @JSMethod
    public void print(String msg) {
        String text = "print: " + msg;
    }
}
