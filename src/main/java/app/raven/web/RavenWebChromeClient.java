/*
 * Wraps a WebChromeClient so that onJsPrompt goes to an optional delegate. When no delegate is
 * set, onJsPrompt falls back to the base class. It also holds an event reporter that sends a map
 * to RavenSdk.trackEvent under eventName. That map carries this class's name, the page url and any
 * extra parameters. The delegate and the event name can be set through the constructors or changed
 * later with the setters.
 */
package app.raven.web;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.didi.raven.RavenSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView的Chrome客户端，可以继承此类，或传入delegate参数
 */
public class RavenWebChromeClient extends WebChromeClient {
    /**
     * 事件名称
     */
    public String eventName;

    /**
     * 实际代理对象
     */
    public WebChromeClient delegate;

    /**
     * With only an event name, delegate stays null, so onJsPrompt uses the base class.
     */
    public RavenWebChromeClient(String eventName) {
        this.eventName = eventName;
    }

    /**
     * With only a delegate, eventName stays null, and reportEvent tracks nothing until
     * setEventName gives it a non-empty value.
     */
    public RavenWebChromeClient(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    public RavenWebChromeClient(WebChromeClient delegate, String eventName) {
        this.delegate = delegate;
        this.eventName = eventName;
    }

    public String getEventName() { return eventName; }

    public WebChromeClient getDelegate() { return delegate; }

    public void setEventName(String eventName) { this.eventName = eventName; }

    public void setDelegate(WebChromeClient delegate) { this.delegate = delegate; }


    /**
     * 通用参数
     */
    private Map<String, Object> buildBaseParams() {
        // A new map is built on each call, so no report shares state with another.
        Map<String, Object> ravenCustomMap = new HashMap<>();
        ravenCustomMap.put("pn", RavenWebChromeClient.class.getName());
        return ravenCustomMap;
    }

    /**
     * 上报事件
     * @param eventId 事件Id
     * @param url 页面地址
     * @param eventParams 事件参数
     */
    private void reportEvent(String eventId, String url, Map<String, Object> eventParams) {
        try {
            if (!TextUtils.isEmpty(this.eventName)) {
                Map<String, Object> ravenCustomMap = buildBaseParams();
                ravenCustomMap.put("url", url);
                // eventParams is merged last, so a url or pn key in it replaces the base value.
                if (eventParams != null && eventParams.size() > 0) {
                    ravenCustomMap.putAll(eventParams);
                }
                RavenSdk.getInstance().trackEvent(this.eventName, eventId, ravenCustomMap);
            }
        } catch (Exception e) {
            // Any failure while building or tracking is printed and swallowed, and the caller
            // carries on.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Only onJsPrompt is forwarded; every other WebChromeClient callback uses the base class
        // even when a delegate is set.
        if (this.delegate == null) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        } else {
            return this.delegate.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
