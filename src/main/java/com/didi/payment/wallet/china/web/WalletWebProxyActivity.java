/*
 * Hosts a payment fusion web page and hands its lifecycle to one pluggable page proxy, chosen at
 * creation. onCreate picks the proxy from ServiceLocator by matching the class name in the
 * "proxy_class" extra. Only when a proxy is found does it put a WebModel on the intent and pass
 * the activity to the proxy, all before base creation runs. Afterwards, each JavaScript function
 * the proxy offers is registered with the fusion bridge. Later lifecycle callbacks run the base
 * behavior first and are then forwarded to the proxy.
 */
package com.didi.payment.wallet.china.web;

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

/**
 * 钱包web代理activity
 */
public class WalletWebProxyActivity extends PayFusionWebActivity implements PlatformWebPageProxy {
    /**
     * Stays null when no service's class name matches; every forwarding method then does only the
     * base behavior.
     */
    public AbsPlatformWebPageProxy webPageProxy;

    private Iterator<AbsPlatformWebPageProxy> findProxyIterator() {
        return ServiceLocator.getInstance().getServices(AbsPlatformWebPageProxy.class);
    }

    private void attachProxy() {
        if (webPageProxy == null) {
            Iterator<AbsPlatformWebPageProxy> webProxyIter = findProxyIterator();
            if (webProxyIter == null) {
                return;
            }

            // The first service whose class name equals the extra is used; a missing extra is
            // null, matches no class name, and leaves the proxy unset.
            while (webProxyIter.hasNext()) {
                AbsPlatformWebPageProxy proxy = webProxyIter.next();
                String proxyClass = null;
                try {
                    proxyClass = getIntent().getStringExtra("proxy_class");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.equals(proxyClass, proxy.getClass().getName())) {
                    webPageProxy = proxy;
                    break;
                }
            }
        }
    }

    private void fillWebModel() {
        if (webPageProxy != null) {
            WebModel webModel = new WebModel();
            try {
                // The WebModel is built from the "url" and "title" extras.
                webModel.url = getIntent().getStringExtra("url");
                webModel.title = getIntent().getStringExtra("title");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Added before super.onCreate runs, so the extra is already on the intent during base
            // creation.
            getIntent().putExtra("WEB_MODEL", webModel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        attachProxy();
        fillWebModel();
        onAttach(this);
        super.onCreate(savedInstanceState);
        if (webPageProxy!=null){
            HashMap<String, JsFunction> functions = webPageProxy.getJsFunctions();
            if(functions!=null){
                // Each function is wrapped in a JsFunctionBridge under its own name; if
                // getFusionBridgeModule returns null, that function is not registered.
                for (Iterator<String> iter = functions.keySet().iterator(); iter.hasNext(); ) {
                    String functionName = iter.next();
                    JsFunction function = functions.get(functionName);
                    if(getFusionBridgeModule()!=null){
                        getFusionBridgeModule().addFunction(functionName, new JsFunctionBridge(functionName,function));
                    }
                }
            }
        }
    }

    /**
     * Adapts a proxy-supplied JsFunction to the fusion bridge's function type, keeping the name it
     * was registered under.
     */
    public class JsFunctionBridge extends FusionBridgeModule.Function {
        public JsFunction function;
        public String functionName;
        public JsFunctionBridge(String functionName, JsFunction function) {
            this.functionName = functionName;
            this.function = function;
        }
        @Override
        public JSONObject execute(JSONObject param) {
           if(function!=null){
               function.call(functionName,param);
           }
            return null;
        }
    }




    @Override
    public void onAttach(Activity activity) {
        if (webPageProxy != null) {
            webPageProxy.onAttach(activity);
        }
    }

    @Override
    public HashMap<String, JsFunction> getJsFunctions() {
        // The activity itself offers no JavaScript functions; each call returns a new empty map.
        return new HashMap<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webPageProxy != null) {
            webPageProxy.onStart();
        }
    }

    @Override
    public void onFinish() {
        // The activity is finished first, and the proxy is notified afterwards.
        super.finish();
        if (webPageProxy != null) {
            webPageProxy.onFinish();
        }
    }

    @Override
    public void onReStart() {
        // Runs the base onRestart before telling the proxy.
        super.onRestart();
        if (webPageProxy != null) {
            webPageProxy.onReStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webPageProxy != null) {
            webPageProxy.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webPageProxy != null) {
            webPageProxy.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webPageProxy != null) {
            webPageProxy.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webPageProxy != null) {
            webPageProxy.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webPageProxy != null) {
            webPageProxy.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webPageProxy != null) {
            webPageProxy.onActivityResult(requestCode, resultCode, data);
        }
    }
}
