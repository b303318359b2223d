package com.didi.payment.hummer.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import hummer.engine.JsEngine;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import e.g.o0.d.register.RegisterManager;
import pay.base.launcher.route.RouteFactory;
import pay.hummer.HummerInitCallback;
import pay.hummer.HummerManager;
import payment.base.util.SpUtil;

/**
 * Base of the cashier's Hummer pages: each view has its own script context, handed to the Hummer set-up's
 * {@link HummerInitCallback} as it is made (so the pay SDK's native functions are in it), after the page's router,
 * alert, toast and dialog globals of {@link RegisterManager}; the page's data goes in as
 * the global {@code __UP_PDATA}, and the page's script reports its result by calling {@code notifyCaller}, which reaches
 * {@link #onPayResult} and {@link #onJsResult}.
 */
public abstract class UPHMBaseView extends FrameLayout {

    public static final String LINK_LOCAL_KEY = "sp_key_link_local";

    private final JsEngine jsEngine;
    private final RegisterManager pageBridge;
    private RouteFactory routerFactory;
    private final ILifecycle lifecycle = new ILifecycle() {
        @Override
        public void onResume() {
            jsEngine.callFunction("onResume");
        }

        @Override
        public void onPause() {
            jsEngine.callFunction("onPause");
        }
    };

    public UPHMBaseView(@NonNull Context context) {
        this(context, null);
    }

    public UPHMBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHMBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        jsEngine = new JsEngine(context);
        // the page's router, alert, toast and dialog globals (UPRouter, UPAlertManager, UPToast, UPDialogManager)
        pageBridge = new RegisterManager(context);
        pageBridge.init(jsEngine);
        HummerInitCallback init = HummerManager.getInstance().getCallback();
        if (init != null) {
            init.onInitialized(jsEngine);
        }
        jsEngine.registerFunction("notifyCaller", args -> {
            JSONObject result = new JSONObject(args.length > 0 && args[0] instanceof Map ? (Map) args[0] : new java.util.HashMap<>());
            onPayResult(result);
            onJsResult(result);
            return null;
        });
    }

    /** The page's script context. */
    public JsEngine getJsEngine() {
        return jsEngine;
    }

    public ILifecycle getILifecycle() {
        return lifecycle;
    }

    public void setRouterFactory(RouteFactory factory) {
        this.routerFactory = factory;
        // the page's UPRouter opens its pages through the view's route factory
        pageBridge.getRouter().setPageManager(factory);
    }

    public RouteFactory getRouterFactory() {
        return routerFactory;
    }

    /** The page's data, read by its script. */
    public void setParams(Map<String, Object> params) {
        jsEngine.set("__UP_PDATA", params);
    }

    public void renderJs(String script) {
        jsEngine.evaluateScript(script, "cashier.js");
    }

    /** Loads the page's script from a development server (the test settings' local-server switch). */
    public void renderUri(Uri uri) {
        final Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(uri.toString()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String script = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                    if (script != null) {
                        main.post(() -> renderJs(script));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    public void loadUrl(Uri uri) {
        renderUri(uri);
    }

    public boolean isDebugMode() {
        return isLocalServerEnabled();
    }

    public boolean isLocalServerEnabled() {
        return SpUtil.getBoolean(getContext(), LINK_LOCAL_KEY, false);
    }

    /** The page's result as its script reports it (code, message, data). */
    public void onPayResult(JSONObject result) {
    }

    public void onJsResult(JSONObject result) {
    }

    /** The page's show and hide, told to its script. */
    public interface ILifecycle {
        void onResume();

        void onPause();
    }
}
