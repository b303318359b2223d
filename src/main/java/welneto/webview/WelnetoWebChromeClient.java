/*
 * Chrome client that serves a JavaScript bridge over prompt() and injects the bridge script once
 * per page load. Prompts from whitelisted pages are passed to the WebView's
 * DidipayJSBridgeAdapter, and its reply is returned to the page. Progress updates go to an
 * optional delegate before the injection check, and console errors are logged.
 */
package welneto.webview;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.didi.didipay.pay.util.WelnetoUtils;
import com.didi.didipay.web.hybird.WelnetoWebView;
import com.didi.didipay.web.hybird.config.DidipayJSBridgeAdapter;

import e.g.j0.util.UrlUtils2;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

@SuppressWarnings("unused")
public class WelnetoWebChromeClient extends WebChromeClient {

    public static final String LOG_TAG = "welneto";
    public final WelnetoWebView webView;
    public DidipayJSBridgeAdapter jsAdapter;
    /**
     * Set once the script has been injected for the current load, and cleared when progress falls
     * below 25.
     */
    public boolean scriptInjected = false;
    public WebChromeClient delegate;
    public Logger logger;

    public WelnetoWebChromeClient(WelnetoWebView webView) {
        this.webView = webView;
        this.jsAdapter = webView.getJSAdapter();
        initLogger();
    }

    private void initLogger() {
        try {
            logger = LoggerFactory.getLogger("welneto");
        } catch (Throwable e) {
            // ignore
            logger = null;
        }
    }

    private void logJsPrompt(String msg, String result) {
        if (logger != null && !TextUtils.isEmpty(msg)) {
            logger.info("onJsPrompt:" + msg + " result:" + result);
        }
    }

    public void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only ERROR-level console messages are logged, keyed by their source id. The base class
        // still receives every message.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            if (logger != null) {
                logger.error(consoleMessage.sourceId(), consoleMessage.message());
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            // only pages on the bridge's whitelisted hosts reach the native bridge
            if (!UrlUtils2.isWhiteUrl(url)) {
                result.confirm("");
                return true;
            }
            // A null jsAdapter or a handler that throws ends in the catch, which logs the
            // exception text in place of a result.
            String response = jsAdapter.handleInvokeFromAncientJS(message);
            logJsPrompt(message, response);
            result.confirm(response);

            return true;
        } catch (Exception e) {
            logJsPrompt(message, e.toString());
            result.confirm("");
            return true;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, progress);
        }

        // 进度低于25时重置状态，达到25后注入一次桥接脚本
        if (progress < 25) {
            if (scriptInjected) {
                scriptInjected = false;
            }
        } else {
            // Example over two loads: progress 10 clears the flag, 30 injects, and 80 skips. A new
            // page at 5 then clears the flag again, so the next value of 25 or more injects anew.
            if (!scriptInjected) {
                view.loadUrl("javascript:" + WelnetoUtils.assetFileToString(view.getContext(), "fusion/didibridge4.js"));
                scriptInjected = true;
            }
        }
    }

}
