/*
 * Hosts a payment web page whose behaviour is extended by one pluggable proxy chosen at launch. On
 * create it looks up the registered AbsPlatformWebPageProxy implementations and keeps the one
 * whose class name equals the "proxy_class" intent extra. It then stores a WebModel built from the
 * "url" and "title" extras under "WEB_MODEL", lets the superclass build the page, and registers
 * the proxy's JS functions on the fusion bridge. After that, the lifecycle callbacks are forwarded
 * to the chosen proxy, each behind a null check, so with no match the activity acts like its
 * superclass.
 */
package com.didi.universal.pay.sdk.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;
import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;
import com.didi.payment.base.view.webview.fusion.model.FusionBridgeModule;

import app.push.control.ServiceLocator;
import shared.core.common.web.PlatformWebPageProxy;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class WebProxyActivity extends PayFusionWebActivity implements PlatformWebPageProxy {
    /**
     * Only initProxy assigns it in this class; it stays null when no registered proxy matched,
     * which turns every forwarding call below into a no-op.
     */
    public AbsPlatformWebPageProxy webPageProxy;

    /**
     * Adapts one proxy JS function to the bridge's Function type, keeping the name it was
     * registered under so the callee learns which bridge name invoked it.
     */
    public class JsFunctionBridge extends FusionBridgeModule.Function {
        public String functionName;
        public JsFunction jsFunction;

        public JsFunctionBridge(String str, JsFunction jsFunction) {
            this.functionName = str;
            this.jsFunction = jsFunction;
        }

        @Override
        public JSONObject execute(JSONObject params) {
            JsFunction function = this.jsFunction;
            if (function != null) {
                function.call(this.functionName, params);
            }
            // Returns null on every call, whether or not a JsFunction was supplied.
            return null;
        }
    }

    private Iterator<AbsPlatformWebPageProxy> loadProxyIterator() {
        return ServiceLocator.getInstance().getServices(AbsPlatformWebPageProxy.class);
    }

    // Picks the registered proxy whose class name matches the "proxy_class" extra.
    private void initProxy() {
        // The lookup runs only while no proxy is held, so a second call keeps the first match.
        if (this.webPageProxy == null) {
            Iterator<AbsPlatformWebPageProxy> loadProxyIterator = loadProxyIterator();
            if (loadProxyIterator != null) {
                while (loadProxyIterator.hasNext()) {
                    AbsPlatformWebPageProxy absPlatformWebPageProxy = loadProxyIterator.next();
                    String str = null;
                    try {
                        // The extra is read again for each candidate; when it is absent, str stays
                        // null, TextUtils.equals never matches a class name, and no proxy is
                        // chosen.
                        str = getIntent().getStringExtra("proxy_class");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Matches on the exact runtime class name, e.g. an extra of "a.b.MyProxy"
                    // selects only an instance whose getClass().getName() is exactly that, not a
                    // subclass; the first match ends the loop.
                    if (TextUtils.equals(str, absPlatformWebPageProxy.getClass().getName())) {
                        this.webPageProxy = absPlatformWebPageProxy;
                        return;
                    }
                }
            }
        }
    }

    private void prepareWebModel() {
        // No WEB_MODEL extra is written when no proxy was found; if reading the extras throws, the
        // model is still stored with whatever fields were set before the failure.
        if (this.webPageProxy != null) {
            WebModel webModel = new WebModel();
            try {
                webModel.url = getIntent().getStringExtra("url");
                webModel.title = getIntent().getStringExtra("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
            getIntent().putExtra("WEB_MODEL", webModel);
        }
    }

    @Override
    public HashMap<String, JsFunction> getJsFunctions() {
        // The activity adds no functions of its own; onCreate registers the ones returned by
        // webPageProxy.getJsFunctions(), not these.
        return new HashMap<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onAttach(activity);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // All three steps run before super.onCreate, so the proxy, the WEB_MODEL extra and the
        // proxy's onAttach are already in place when the superclass's creation runs; moved after
        // it, they would still be unset at that point.
        initProxy();
        prepareWebModel();
        onAttach(this);
        super.onCreate(bundle);
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            // Registers the proxy's JS functions on the bridge module.
            HashMap<String, JsFunction> jsFunctions = absPlatformWebPageProxy.getJsFunctions();
            if (jsFunctions != null) {
                for (String str : jsFunctions.keySet()) {
                    JsFunction jsFunction = jsFunctions.get(str);
                    // Checked for each key; when the superclass has no bridge module, nothing is
                    // registered and the map is ignored.
                    if (getFusionBridgeModule() != null) {
                        getFusionBridgeModule().addFunction(str, new JsFunctionBridge(str, jsFunction));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Here and in every forwarder below, the superclass callback runs first and the proxy's
        // second.
        super.onDestroy();
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onDestroy();
        }
    }

    @Override
    public void onFinish() {
        super.finish();
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onFinish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onPause();
        }
    }

    @Override
    public void onReStart() {
        super.onRestart();
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onReStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            // The proxy receives the bundle only after the superclass has written to it.
            absPlatformWebPageProxy.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AbsPlatformWebPageProxy absPlatformWebPageProxy = this.webPageProxy;
        if (absPlatformWebPageProxy != null) {
            absPlatformWebPageProxy.onStop();
        }
    }
}
