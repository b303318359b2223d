/*
 * Resolves a bridge call to a Java Method and runs it by reflection, recording each call and each
 * lookup failure. invokeNativeMethodForThanos records the message and looks up the module entry in
 * n_2.f and then the Method. If either lookup fails, it reports "403" or "400" through
 * handleInvokeException and returns null; otherwise it hands off to executeTargetMethod. That
 * method rewrites the callback-typed arguments and invokes the Method either on its class or on an
 * instance supplied by mContainer. getExportModules lists every registered module entry as JSON.
 */
package com.didi.thanos.core_sdk.hybrid.opt;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didi.thanos.core_sdk.hybrid.ThanosFusionCallbackToJS;
import com.didichuxing.omega.sdk.Omega;

import app.fusion.webclient.c_2;
import e.g.j0.jsbridge.d_2;
import e.g.j0.jsbridge.g_2;
import e.g.j0.jsbridge.h_2;
import e.g.j0.jsbridge.n_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a bridge call by reflection. The module entry comes from n_2.f, keyed by message.getModuleName(). The
 * Method comes from that entry's g() with message.getFunctionName().
 */
public class ThanosOptFusionBridge {
    /**
     * Supplies the receiver object for non-static target methods through getExportModuleInstance.
     */
    public c_2 mContainer;

    /**
     * Each bridge gets its own FusionRuntimeInfo, so recorded invokes and errors are per bridge.
     */
    public FusionRuntimeInfo mFusionRuntimeInfo;

    public ThanosOptFusionBridge(c_2 container) {
        mContainer = container;
        mFusionRuntimeInfo = new FusionRuntimeInfo();
    }

    /**
     * Walks the declared parameter types and rewrites only those whose type is exactly d_2. If
     * that parameter is last and fewer arguments were sent, the arguments are copied into a
     * full-length array and the last slot gets a g_2. A null argument in that slot also gets a
     * g_2. Any other value is replaced by a ThanosFusionCallbackToJS wrapping callback, so the
     * value sent in that slot is never passed on. Example: for a method (JSONObject, d_2) called
     * with one argument, the array grows to length 2 and slot 1 gets a g_2.
     */
    private Object executeTargetMethod(Class exportModuleClass, Method methodTarget,
                                       final InvokeMessage message, d_2 callback) {
        Object[] parameters = message.getArgs();
        Class[] methodParamClass = methodTarget.getParameterTypes();
        int paramLen = methodParamClass.length;
        for(int i=0; i<paramLen; i++) {
            Class paramClass = methodParamClass[i];
            if (paramClass.isInterface() && paramClass == d_2.class) {
                //the parameter is a callback
                if (i == paramLen - 1 && parameters.length < paramLen) {
                    Object[] newParams = new Object[paramLen];
                    System.arraycopy(parameters, 0, newParams, 0, parameters.length);
                    newParams[i] = new g_2();
                    parameters = newParams;
                } else if (parameters[i] == null) {
                    parameters[i] = new g_2();
                } else {
                    parameters[i] = new ThanosFusionCallbackToJS(callback);
                }
            }
        }
        Object retValue = null;
        // For a static Method the receiver passed to invoke is ignored, so the Class object is
        // enough. Any exception from the instance lookup or the invoke ends with a null return,
        // the same result as a void method.
        boolean staticMethod = Modifier.isStatic(methodTarget.getModifiers());
        try {
            if(staticMethod) {
                retValue = methodTarget.invoke(exportModuleClass,parameters);
            } else {
                retValue = methodTarget.invoke(mContainer.getExportModuleInstance(exportModuleClass), parameters);
            }
        } catch (Exception e) {
        }
        return retValue;
    }

    /**
     * Sends the code both to Omega under the event "tone_p_x_fusion_jsbridge" and to the runtime
     * info, keyed by the message's trace id.
     */
    private void handleInvokeException(InvokeMessage message, String errCode) {
        Omega.trackEvent("tone_p_x_fusion_jsbridge", errCode);
        mFusionRuntimeInfo.recordInvokeError(message.getTraceId(),errCode);
    }


    /**
     * Builds one object per module entry, with "module" from f() and "methods" from e(), in the
     * iteration order of n_2.f. If a put fails, the stack trace is printed and the partly filled
     * object is still appended.
     */
    public JSONArray getExportModules(){
        Collection<h_2> moduleInfoCollection = n_2.f.values();
        JSONArray jsonArray = new JSONArray();
        for(h_2 moduleInfo : moduleInfoCollection){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("module", moduleInfo.f());
                jsonObject.put("methods", moduleInfo.e());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    public FusionRuntimeInfo getFusionRuntimeInfo() {
        return mFusionRuntimeInfo;
    }

    public Object invokeNativeMethodForThanos(InvokeMessage message, d_2 callback){
        if(null != mFusionRuntimeInfo) {
            mFusionRuntimeInfo.recordInvoke(message);
        }
        /// 根据module找到对应的Class
        h_2 moduleInfo = n_2.f.get(message.getModuleName());
        // An unknown module name ends with "403" and a null return, and the callback is never
        // called.
        if(null == moduleInfo) {
            handleInvokeException(message,"403");
            return null;
        }
        /**
         * 根据Class和方法名找到对应的Method
         */
        Method method = moduleInfo.g(message.getFunctionName());
        // A known module without this function name ends with "400", and again the callback is not
        // called.
        if (null == method) {
            /// 未找到Method 返回400
            handleInvokeException(message,"400");
            return null;
        }
        /**
         * 真实的调用方法
         */
        return executeTargetMethod(method.getDeclaringClass(),method,message,callback);
    }
}
