package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weex SDK: base of native components (a tag of the page drawn by a native view). The engine creates
 * the host view (createView), hands the element's attributes to the methods marked @WXComponentProp
 * (updateProperties), passes the page's lifecycle on, and sends the component's events to the page's instance.
 */
public abstract class WXComponent<T extends View> {

    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private final BasicComponentData mBasicComponentData;
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
        mBasicComponentData = basicComponentData;
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    /** Builds the native view of the element; a component returns its own. */
    protected T initComponentHostView(@NonNull Context context) {
        return null;
    }

    /** The engine's step that makes the host view, once. */
    public void createView() {
        if (mHost == null) {
            mHost = initComponentHostView(getContext());
        }
    }

    public T getHostView() {
        return mHost;
    }

    public Context getContext() {
        return mInstance.getContext();
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public WXVContainer getParent() {
        return mParent;
    }

    public String getRef() {
        return mBasicComponentData == null ? null : mBasicComponentData.mRef;
    }

    /** Hands each attribute to the method marked with its name, its value converted to the method's type. */
    public void updateProperties(Map<String, Object> props) {
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            for (Method method : getClass().getMethods()) {
                WXComponentProp mark = method.getAnnotation(WXComponentProp.class);
                if (mark == null || !mark.name().equals(prop.getKey()) || method.getParameterTypes().length != 1) {
                    continue;
                }
                try {
                    Object value = prop.getValue();
                    Class<?> type = method.getParameterTypes()[0];
                    if (value != null && !type.isInstance(value)) {
                        value = JSON.parseObject(JSON.toJSONString(value), type);
                    }
                    method.invoke(this, value);
                } catch (Exception e) {
                    throw new IllegalStateException("prop " + prop.getKey(), e);
                }
                break;
            }
        }
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        mInstance.fireEvent(getRef(), type, params == null ? new HashMap<>() : params);
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    public void destroy() {
    }
}
