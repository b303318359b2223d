/*
 * Dispatches a JS bridge call to a native export module method. invokeNativeMethodForThanos looks
 * up the module by name in ExportModuleRegistry and finds the method by function name.
 * executeTargetMethod then invokes it reflectively. Before the call, FusionCallback parameters are
 * filled with a NoopCallback or wrapped so that results reach the given fusionCallback. Instance
 * methods run on the object the BridgeHost returns from getExportModuleInstance. A missing module
 * or method is recorded with code 403 or 400 and yields null; reflective failures are rethrown as
 * BridgeCallException.
 */
package com.didi.thanos.core_sdk.hybrid;

import androidx.annotation.Nullable;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.exception.BridgeCallException;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didichuxing.omega.sdk.Omega;

import app.fusion.webclient.BridgeHost;
import e.g.j0.jsbridge.ExportModuleInfo;
import e.g.j0.jsbridge.ExportModuleRegistry;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.NoopCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThanosFusionBridge {

    /**
     * Host that supplies module instances and the web view whose URL is added to error messages.
     */
    public BridgeHost mContainer;

    /**
     * fusion 运行时的信息。
     */
    @Nullable
    public FusionRuntimeInfo mFusionRuntimeInfo;

    public ThanosFusionBridge(BridgeHost container) {
        this.mContainer = container;
        {
            mFusionRuntimeInfo = new FusionRuntimeInfo();
        }
    }

    private Object executeTargetMethod(Class targetClazz,
                                       Method method,
                                       final InvokeMessage message,
                                       final FusionCallback fusionCallback) {
        // The message's argument array is used in place, so entries at callback positions are
        // overwritten.
        Object[] parameterValues = message.getArgs();
        Object methodReturnValue = null;

        final Class<?>[] types = method.getParameterTypes();
        int typeLength = types.length;
        for (int i = 0; i < typeLength; i++) {
            final Class<?> type = types[i];
            // Only parameters declared exactly as FusionCallback count; subtypes or other
            // interfaces are not matched.
            boolean isCallback = type.isInterface() && type == FusionCallback.class;
            if (isCallback) {
                //如果最后一个是回调函数
                if (i == typeLength - 1) {
                    //且没有传递callback参数，补一个空回调
                    if (parameterValues.length < typeLength) {
                        // With a trailing callback parameter and arguments short, the array is
                        // padded to the full length and a NoopCallback goes last. For example, 1
                        // arg for (JSONObject, FusionCallback) becomes 2.
                        Object[] parameterValuesMod = new Object[typeLength];
                        System.arraycopy(parameterValues, 0, parameterValuesMod, 0, parameterValues.length);
                        parameterValuesMod[i] = new NoopCallback();
                        parameterValues = parameterValuesMod;
                        continue;
                    }
                }
                // Whatever JS supplied at a callback slot is not passed through. A null becomes a
                // NoopCallback, and anything else is replaced by a ThanosFusionCallbackToJS
                // forwarding to fusionCallback. Example: args [obj, "cb"] for (JSONObject,
                // FusionCallback) become [obj, wrapper].
                if (parameterValues[i] == null) {
                    parameterValues[i] = new NoopCallback();
                } else {
                    parameterValues[i] = new ThanosFusionCallbackToJS(fusionCallback);
                }
            }
        }
        try {
            //检查是否静态方法
            boolean isStaticMethod = Modifier.isStatic(method.getModifiers());
            if (isStaticMethod) {
                // For a static method, Method.invoke ignores the target argument, so no module
                // instance is created.
                methodReturnValue = method.invoke(targetClazz, parameterValues);
            } else {
                //寻找可用的ExportModule
                Object exportModuleInstance = mContainer.getExportModuleInstance(targetClazz);
                methodReturnValue = method.invoke(exportModuleInstance, parameterValues);
            }
        } catch (IllegalAccessException e) {
            throwInvokeException(e, message);
        } catch (InvocationTargetException e) {
            throwInvokeException(e, message);
        } catch (IllegalArgumentException e) {
            // Argument mismatch is the only failure that is also recorded, with code 401, before
            // rethrowing.
            handleInvokeException(message, "401");
            throwInvokeException(e, message);
        } catch (NullPointerException e) {
            throwInvokeException(e, message);
        }

        return methodReturnValue;
    }

    /**
     * Sends the code as a tracking event and, when runtime info exists, records it against the
     * message's trace id.
     */
    private void handleInvokeException(InvokeMessage message, String code) {
        //Omega
        Omega.trackEvent("tone_p_x_fusion_jsbridge", code);
        if (mFusionRuntimeInfo != null) {
            mFusionRuntimeInfo.recordInvokeError(message.getTraceId(), code);
        }
    }


    /**
     * Always throws. The message carries the call description, plus the web view URL when the host
     * has a web view.
     */
    private void throwInvokeException(Exception e, InvokeMessage message) {
        StringBuilder exceptionMsg = new StringBuilder();
        exceptionMsg.append("Bridge invoke Detail:\n")
                .append(message.toString())
                .append("\n")
                .append("Error occur in :");

        if (mContainer.getWebView() != null) {
            exceptionMsg.append(mContainer.getWebView().getUrl());
        }
        exceptionMsg.append("\n");

        throw new BridgeCallException(exceptionMsg.toString(), e);
    }



    /**
     * 获取所有的 export 的模块和对应支持的方法。
     */
    public JSONArray getExportModules() {
        // Reads the shared static registry, so the result covers every registered module, not only
        // those used through this bridge.
        Collection<ExportModuleInfo> infos = ExportModuleRegistry.exportModules.values();
        JSONArray methodArray = new JSONArray();
        for (ExportModuleInfo info : infos) {
            JSONObject moduleObj = new JSONObject();
            try {
                moduleObj.put("module", info.getModuleName());
                moduleObj.put("methods", info.getMethods());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            methodArray.put(moduleObj);
        }

        return methodArray;
    }

    public Object invokeNativeMethodForThanos(final InvokeMessage message,
                                              final FusionCallback fusionCallback) {
        Object retResult = null;
        // Every incoming call is recorded before lookup, including ones that later fail.
        if (mFusionRuntimeInfo != null) {
            mFusionRuntimeInfo.recordInvoke(message);
        }
        //寻找合适的ExportModule
        final ExportModuleInfo entry = ExportModuleRegistry.exportModules.get(message.getModuleName());
        if (entry != null) {
            //寻找合适的方法
            final Method method = entry.findMethod(message.getFunctionName());
            if (method != null) {
                //执行方法
                retResult = executeTargetMethod(
                        method.getDeclaringClass(),
                        method,
                        message,
                        fusionCallback
                );
            } else {
                // Module found but no method with that name: code 400, result stays null.
                handleInvokeException(message, "400");
            }
        } else {
            // No module registered under that name: code 403, result stays null.
            handleInvokeException(message, "403");
        }
        // Null both for lookup failures and for methods that return void or null.
        return retResult;
    }
}
