package e.g.j0.jsbridge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didichuxing.omega.sdk.Omega;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.UUID;

import app.fusion.log.FusionLogger;
import app.fusion.setting.BridgeSetting;
import app.fusion.webclient.BridgeHost;
import app.web.api.client.WebViewWrapper;
import fusion.core.assembler.WebAssembler;
import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The native end of one page's bridge: runs the calls the page makes through {@code fusion://}
 * URLs on the module methods exported in {@link JsBridgeRegistry}, and sends the answers back
 * into the page as {@code Fusion.callbackJS(id, [values])}.
 */
public class ExportModuleRegistry implements NativeBridgeSink {

    /** Every module exported so far, by the name pages call it (the registry's live map). */
    public static final Map<String, ExportModuleInfo> exportModules = JsBridgeRegistry.namespaceMap();
    public static final Map<String, ExportModuleInfo> modules = exportModules;

    private final BridgeHost host;
    private final WebViewWrapper webView;
    private final FusionRuntimeInfo runtimeInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T extends WebViewWrapper & BridgeHost> ExportModuleRegistry(T webView, FusionRuntimeInfo runtimeInfo) {
        this.host = webView;
        this.webView = webView;
        this.runtimeInfo = runtimeInfo;
    }

    /** The bridge of the newer container's page: the assembler's web view and page record. */
    public ExportModuleRegistry(WebAssembler assembler) {
        WebViewWrapper view = assembler == null ? null : assembler.getWebView();
        this.host = view instanceof BridgeHost ? (BridgeHost) view : null;
        this.webView = view;
        this.runtimeInfo = assembler == null ? null : assembler.getRuntimeInfo();
    }

    /** Runs the call a {@code fusion://invokeNative} URL carries; the answer goes back under its callbackId. */
    public Object invokeNative(String url, String scheme) {
        InvokeMessage message = InvokeMessageParser.parse(url);
        if (message == null) {
            return null;
        }
        return invoke(message);
    }

    public Object invoke(InvokeMessage message) {
        if (runtimeInfo != null) {
            runtimeInfo.recordInvoke(message);
        }
        BridgeSetting setting = FusionEngine.getSettings().bridgeSetting();
        setting.beforeInvokeJSMethod(message);
        Pair<Class<?>, Method> target = JsBridgeRegistry.resolveMethod(String.valueOf(message.getModuleName()),
                String.valueOf(message.getFunctionName()));
        if (target == null) {
            reportError(message, "403");
            return null;
        }
        Method method = target.getSecond();
        if (method == null) {
            reportError(message, "400");
            return null;
        }
        FusionCallback callback = TextUtils.isEmpty(message.getCallbackId()) ? new NoopCallback()
                : new JsCallback(this, message.getCallbackId(), message.getTraceId(), runtimeInfo);
        Object[] values = arguments(method, message.getArgs(), callback);
        Object result = null;
        try {
            Object receiver = Modifier.isStatic(method.getModifiers()) ? null
                    : host.getExportModuleInstance(method.getDeclaringClass());
            result = method.invoke(receiver, values);
        } catch (IllegalArgumentException e) {
            reportError(message, "401");
        } catch (InvocationTargetException | IllegalAccessException | NullPointerException e) {
            FusionLogger.log("bridge call failed: " + message + " " + e);
            reportError(message, "500");
        }
        setting.afterInvokeJSMethod(message);
        return result;
    }

    /** Lines the page's arguments up with the method's parameters; each callback parameter gets the call's callback. */
    private static Object[] arguments(Method method, Object[] args, FusionCallback callback) {
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == FusionCallback.class) {
                values[i] = callback;
                continue;
            }
            Object v = next < args.length ? args[next++] : null;
            if (v == null && types[i] == JSONObject.class) {
                v = new JSONObject();
            } else if (types[i] == String.class && v != null && !(v instanceof String)) {
                v = v.toString();
            }
            values[i] = v;
        }
        return values;
    }

    private void reportError(InvokeMessage message, String code) {
        Omega.trackEvent("tone_p_x_fusion_jsbridge", code);
        if (runtimeInfo != null) {
            runtimeInfo.recordInvokeError(message.getTraceId(), code);
        }
    }

    /** The page answers a call that native code made: the waiting callback gets the values. */
    public void callbackNative(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("callbackId");
        FusionCallback callback = id == null ? null : JsBridgeRegistry.responseCallbacks().remove(id);
        if (callback == null) {
            return;
        }
        InvokeMessage message = new InvokeMessage();
        message.setArgs(uri.getQueryParameter("arguments"));
        callback.onCallBack(message.getArgs());
    }

    /** Runs script (with or without the "javascript:" prefix) in the page, on the main thread. */
    public void executeJs(String script) {
        if (webView == null) {
            return;
        }
        final String js = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            mainHandler.post(() -> webView.evaluateJavascript(js, null));
        }
    }

    /** A page's {@code fusion://invokeNative} URL (the scheme in {@code data}). */
    @Override
    public Object invokeSync(String action, String data) {
        return invokeNative(action, data);
    }

    @Override
    public void evaluateScript(String script) {
        executeJs(script.startsWith("javascript:") ? script : "javascript:" + script);
    }

    @Override
    public void putProperty(String syncMethod, String data) {
        executeJs("javascript:window." + syncMethod + "=" + JSONObject.quote(data) + ";");
    }

    /** A page's {@code fusion://callbackNative} URL: the answer to a call native code made. */
    @Override
    public void removeProperty(String script) {
        callbackNative(script);
    }

    /** Sends an event to the page; when the page answers, {@code callbackId}'s native callback runs. */
    @Override
    public void dispatchEvent(String eventName, String callbackId, Object... params) {
        JSONArray args = new JSONArray();
        for (Object p : params) {
            if (p != null) {
                args.put(p);
            }
        }
        String id = TextUtils.isEmpty(callbackId) ? UUID.randomUUID().toString() : callbackId;
        executeJs(String.format("javascript:Fusion.dispatchEvent(%s, %s, %s);",
                JSONObject.quote(eventName), JSONObject.quote(id), args));
    }
}
