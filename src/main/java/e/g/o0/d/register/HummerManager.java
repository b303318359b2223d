/*
 * Runs one script page inside a HummerLayout and forwards native page events to it. Construction
 * prepares jsContext in the cashier namespace and registers the bridge objects on it. Script
 * source then reaches evaluateJs directly or through handleUri: asset and file scripts are read in
 * place, while http and https URLs go through loadJsViaHttp. evaluateJs keeps the page it gets
 * back in jsPage. The lifecycle overrides and injectNotify need that page, so they do nothing or
 * fail until an evaluation succeeds; injectData and updateEnv need only jsContext.
 */
package e.g.o0.d.register;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.hummer.render.style.HummerLayout;
import com.didi.payment.base.net.HttpError;
import com.google.gson.Gson;

import pay.base.lifecycle.PageLifecycle;
import pay.base.track.ErrorTracker;
import pay.base.util.AssetUtil;
import pay.base.util.FileUtil;
import pay.base.util.Logger;
import e.g.x.p_2;
import app.bridge.script.d_2;
import app.bridge.script.f_2;
import app.bridge.script.g_2;
import app.bridge.script.h_2;
import pay.base.launcher.route.RouteFactory;
import pay.http.callback.HttpCallback2;
import pay.http.impl.HttpServiceImpl;
import pay.hummer.callback.SchemeHolder;
import pay.hummer.constants.CashierConstants;
import pay.util.DiagnosticUtil;
import pay.util.RavenTracker;
import pay.hummer.util.ThreadUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HummerManager implements PageLifecycle {
    public static final String logTag = "UPHMManager";
    public HummerLayout layout;
    public Context context;

    /**
     * Assigned only in initHummer, during construction; the bridges, injected data and env updates
     * all act on this one context.
     */
    public e.g.x.x.c_2 jsContext;
    /**
     * Null until evaluateJs gets a page back. Each evaluateJs call overwrites it, so a failed
     * re-evaluation sets it back to null.
     */
    public e.g.x.y.c.c_2 jsPage;
    public RegisterManager pageBridge;

    public HummerManager(Context context, HummerLayout layout) {
        this.context = context;
        this.layout = layout;
        Logger.info("HummerBase", logTag, "create UPHMManager");
        initHummer();
    }

    private void initHummer() {
        Logger.info("HummerBase", logTag, "init Hummer Context");

        // The context has to exist before the registrations below, because each of them is handed
        // this instance.
        jsContext = p_2.b(layout, CashierConstants.namespace);

        pageBridge = new RegisterManager(context);
        pageBridge.init(jsContext);
        d_2.a(jsContext);
        g_2.a(jsContext);
        f_2.a(jsContext);
        h_2.a(jsContext);

        // pay.hummer.HummerManager is a separate class with the same simple name; its optional
        // callback registers on the context last, after all built-in bridges.
        if(pay.hummer.HummerManager.getInstance().getCallback() != null) {
            pay.hummer.HummerManager.getInstance().getCallback().register(jsContext);
        }
    }

    /**
     * Each lifecycle override calls the page function of the same name, and only returns while
     * jsPage is null.
     */
    @Override
    public void didComplete() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke didComplete...");
            jsPage.callFunction("didComplete");
        }
    }

    @Override
    public void onResumed() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke onResumed...");
            jsPage.callFunction("onResumed");
        }
    }

    @Override
    public void willAppear() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke willAppear...");
            jsPage.callFunction("willAppear");
        }
    }

    @Override
    public void didCreated() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke didCreated...");
            jsPage.callFunction("didCreated");
        }
    }

    @Override
    public void willDisappear() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke willDisappear...");
            jsPage.callFunction("willDisappear");
        }
    }

    @Override
    public void didAppear() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke didAppear...");
            jsPage.callFunction("didAppear");
        }
    }

    @Override
    public void didDisappear() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke didDisappear...");
            jsPage.callFunction("didDisappear");
        }
    }

    /**
     * Passes the source to jsContext.f and reads the page from jsContext.o(). The caller's
     * onEvaluated runs before the page's didCreated, so anything the caller sets up there, such as
     * injectNotify, is in place when didCreated runs. Each step is timed for the evaluateCost
     * report.
     */
    public void evaluateJs(String javascript, final EvaluateCallback callback) {
        long start = System.currentTimeMillis();
        long evaluate;
        long callListener;
        long didCreated;
        boolean successful;

        long start0 = System.currentTimeMillis();
        Logger.info("HummerBase", logTag, "evaluateJs...");
        jsContext.f(javascript);
        jsPage = jsContext.o();
        evaluate = System.currentTimeMillis() - start0;
        if (jsPage != null) {
            successful = true;

            long start1 = System.currentTimeMillis();
            if (callback != null) {
                callback.onEvaluated(jsPage);
            }
            callListener = System.currentTimeMillis() - start1;

            long start3 = System.currentTimeMillis();
            didCreated();
            didCreated = System.currentTimeMillis() - start3;
        } else {
            successful = false;

            // On failure the caller hears onFailed before the error is reported, and didCreated is
            // recorded as 0 because the page never receives it.
            Logger.warn("HummerBase", logTag, "create jsPage failed.");
            long start2 = System.currentTimeMillis();
            if (callback != null) {
                callback.onFailed();
            }
            callListener = System.currentTimeMillis() - start2;

            ErrorTracker.getInstance().error("hummer_error", "evaluate js error.", "").send();
            RavenTracker.trackError2("UPHMManager_evaluateJs", "evaluate js error");

            didCreated = 0;
        }

        // The total is measured from the first timestamp, so it includes the logging between
        // steps: evaluate 120 ms, callback 5 ms and didCreated 30 ms give a total of at least 155
        // ms.
        long total = System.currentTimeMillis() - start;
        Logger.info("HummerBase", logTag, "evaluateJs completed, total cost:" + total + "ms. detail: evaluate:" + evaluate + "ms, callback:" + callListener + "ms, didCreated:" + didCreated + "ms.");
        ErrorTracker.getInstance().category("hummer_base")
                .event("evaluateCost")
                .putBoolean("success", successful)
                .putLong("evaluate", evaluate)
                .putLong("callback", callListener)
                .putLong("didCreated", didCreated)
                .putLong("totalCost", total)
                .report();
    }

    /**
     * Fetches the script with Cache-Control: no-cache and passes the body's string form to
     * evaluateJs. Both outcomes are posted to the main thread with ThreadUtil.runOnMain, so the
     * caller's callbacks run there on whatever thread HttpServiceImpl answers.
     */
    public void loadJsViaHttp(String url, final EvaluateCallback callback) {
        Map<String, String> header = new HashMap<>();
        header.put("Cache-Control", "no-cache");
        HttpServiceImpl.getInstance().get(url, header, null, new HttpCallback2() {
            @Override
            public void onSuccess(final Object result) {
                Logger.info("HummerBase", logTag, "load js via http complete. Jslength:" + result.toString().length());
                ThreadUtil.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJs(result.toString(), callback);
                    }
                });
            }

            @Override
            public void onFailure(HttpError error) {
                Logger.error("HummerBase", logTag, "load js via http failed.", null);
                ErrorTracker.getInstance().error("hummer_error", "load js via http failed.", "").send();
                // A null error gets a fixed message; otherwise errCode 500 and errMsg "timeout"
                // are sent as "500 : timeout".
                RavenTracker.trackError2("UPHMManager_evaluateJsViaHttp", error == null ? "load js via http failed" : (error.errCode + " : " + error.errMsg));
                if (callback != null) {
                    ThreadUtil.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Asset and file scripts are read and evaluated on the calling thread. A null scheme, a file
     * URI with no path, an unrecognised scheme or empty content only log a warning and return
     * without calling the callback.
     */
    public void handleUri(@NonNull Uri uri, final EvaluateCallback callback) {
        Logger.info("HummerBase", logTag, "handleUri: " + uri.toString());

        String scheme = uri.getScheme();
        if (scheme == null) {
            Logger.warn("HummerBase", logTag, "uri scheme is null.");
            return;
        }

        try {
            String jsFile = null;
            String httpUrl = null;
            // Schemes are matched by exact string comparison, so "HTTPS" falls through to the
            // unknown-uri warning.
            switch (scheme) {
                case SchemeHolder.SchemeNames.assetsScheme:
                    jsFile = AssetUtil.readAsset(context, uri.getHost());
                    break;
                case SchemeHolder.SchemeNames.fileScheme:
                    if (uri.getPath() == null) {
                        Logger.warn("HummerBase", logTag, "uri path is null.");
                        return;
                    }

                    jsFile = FileUtil.readFile(new File(uri.getPath()));
                    break;
                case SchemeHolder.SchemeNames.httpScheme:
                case SchemeHolder.SchemeNames.httpsScheme:
                    httpUrl = uri.toString();
                    break;
            }

            if (!TextUtils.isEmpty(jsFile)) {
                evaluateJs(jsFile, callback);
            } else if (!TextUtils.isEmpty(httpUrl)) {
                loadJsViaHttp(httpUrl, callback);
            } else {
                Logger.warn("HummerBase", logTag, "evaluateJs failed, unknown uri.");
            }
        } catch (Exception e) {
            Logger.error("HummerBase", logTag, "evaluateJs failed, handle uri error.", e);
            ErrorTracker.getInstance().error("hummer_error", "handle uri error.", "").throwable(e).send();
            String err = DiagnosticUtil.getStackTraceString(e);
            RavenTracker.trackError2("UPHMManager_evaluateJsViaUri", TextUtils.isEmpty(err) ? "handle uri error" : err);
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    public e.g.x.x.c_2 getJsContext() {
        return jsContext;
    }

    /**
     * Stores data for the script under __UP_PDATA. The map is used directly, so a non-empty String
     * welnetoChannelId also appears in the caller's map as trafficSourceChannelId:
     * {"welnetoChannelId": "A1"} gains "trafficSourceChannelId": "A1". A numeric or empty value is
     * not copied. The log line shows the map before that copy.
     */
    public void injectData(Map<String, Object> data) {
        if (jsContext != null) {
            Logger.info("HummerBase", logTag, "inject data, set __UP_PDATA = " + new Gson().toJson(data));
            if(data.containsKey("welnetoChannelId")){
                if(data.get("welnetoChannelId") instanceof String && !TextUtils.isEmpty((String) data.get("welnetoChannelId"))){
                    data.put("trafficSourceChannelId", data.get("welnetoChannelId"));
                }
            }
            jsContext.n().set("__UP_PDATA", data);
        } else {
            Logger.warn("HummerBase", logTag, "inject data failed, hmJSContext not valid.");
            ErrorTracker.getInstance().error("hummer_error", "inject data failed, hmJSContext not valid.", "").send();
            RavenTracker.trackError2("UPHMManager_injectNotify", "inject data failed, hmJSContext not valid");
        }
    }

    /**
     * Registers a "notifyCaller" function on jsPage, so it must follow a successful evaluateJs.
     * Without a context or a page it only reports the error and returns.
     */
    public void injectNotify(final NotifyListener listener) {
        if (jsContext == null) {
            Logger.warning("HummerBase", logTag, "inject notify callback failed, hmJSContext not valid.");
            ErrorTracker.getInstance().error("hummer_error", "inject notify callback failed, hmJSContext not valid.", "").send();
            RavenTracker.trackError2("injectNotify", "inject notify callback failed, hmJSContext not valid.");
            return;
        }
        if (jsPage == null) {
            Logger.warning("HummerBase", logTag, "inject notify callback failed, jsPage is null.");
            ErrorTracker.getInstance().error("hummer_error", "inject notify callback failed, jsPage is null.", "").send();
            RavenTracker.trackError2("injectNotify", "inject notify callback failed, jsPage is null.");
            return;
        }

        jsContext.I(jsPage, "notifyCaller", new e.g.x.y.c.d.a() {
            @Override
            public Object call(Object... args) {
                if (listener != null) {
                    JSONObject jsonParams = null;
                    try {
                        // The first argument is expected to be a Map. If it is missing or can't be
                        // converted, the error is reported and the listener is still called with
                        // null.
                        jsonParams = new JSONObject((Map)args[0]);
                    } catch (Exception e) {
                        Logger.error("HummerBase", logTag, "parse notify params error.", e);
                        ErrorTracker.getInstance().error("hummer_error", "Convert JSValue error", "").throwable(e).send();
                        RavenTracker.trackError2("UPHMManager_injectNotify_registerJSFunction_jsonformat", DiagnosticUtil.getStackTraceString(e));
                    }

                    // Listener exceptions are logged and swallowed, so they don't propagate into
                    // the script call, which gets null back.
                    try {
                        listener.onNotify(jsonParams);
                    } catch (Exception e) {
                        Logger.error("HummerBase", logTag, "invoke notify callback error.", e);
                        ErrorTracker.getInstance().error("hummer_error", "Invoke callback error", "").throwable(e).send();
                        RavenTracker.trackError2("UPHMManager_injectNotify_registerJSFunction_notifyCaller", DiagnosticUtil.getStackTraceString(e));
                    }
                }
                return null;
            }
        });
    }

    /**
     * Merges map into the script's Hummer.env. The current env is read as a Map, putAll lets the
     * new entries replace equal keys, and the result is written back: env {a:1} with map {a:2,
     * b:3} becomes {a:2, b:3}. A null or empty map returns before jsContext is touched.
     */
    public void updateEnv( Map<String, Object> map) {
        if(map == null || map.size() <= 0) {
            return;
        }
        Set<Map.Entry<String, Object>> entrySet = map.entrySet();

        Map<String, Object> env = (Map<String, Object>) jsContext.n().getJSValue("Hummer").getJSValue("env").jsonValueOf(Map.class);

        env.putAll(map);

        jsContext.n().getJSValue("Hummer").set("env", env);
    }

    @Override
    public void onAppear() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke onAppear...");
            jsPage.callFunction("onAppear");
        }
    }

    @Override
    public void onDisappear() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke onDisappear...");
            jsPage.callFunction("onDisappear");
        }
    }

    @Override
    public void onPause() {
        if (jsPage != null) {
            Logger.info("HummerBase", logTag, "invoke onPause...");
            jsPage.callFunction("onPause");
        }
    }

    /**
     * onEvaluated receives the new page before it gets didCreated. onFailed covers a null page, an
     * HTTP failure (posted to the main thread) and an exception while handling a URI.
     */
    public interface EvaluateCallback {
        void onEvaluated(e.g.x.y.c.c_2 jsPage);
        void onFailed();
    }

    /**
     * 页面事件分发
     * @param event 交互数据源
     */
    public void dispatchPageEvent(RouteFactory event){
        // Events are dropped without notice while the bridge or its router is missing.
        if(pageBridge==null||pageBridge.getRouter()==null){
            return;
        }
        pageBridge.getRouter().dispatch(event);
    }
}
