/*
 * Wraps a WebViewClient and forwards every overridden callback either to a delegate or, when there
 * is none, to the base class. Before forwarding, some callbacks report to RavenSdk. onPageStarted
 * stamps pageStartTime and tracks a start event. onPageFinished tracks the time since that stamp.
 * The old onReceivedError and the HTTP and SSL callbacks track errors; the newer onReceivedError
 * tracks only some of them. Start and finish events are tracked only when eventName is non-empty,
 * but errors are tracked even without it. Every report reuses the public params map, so all
 * reports share that one object.
 */
package app.raven.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.didi.raven.RavenSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView的客户端，可以继承此类，或传入delegate参数
 */
public class RavenWebViewClient extends WebViewClient {
    /**
     * 事件名称
     */
    public String eventName;

    /**
     * 实际代理对象
     */
    public WebViewClient delegate;

    /**
     * 开始时间
     */
    public long pageStartTime = 0;

    /**
     * 自定义参数
     */
    public Map<String, Object> params = new HashMap<>();

    /**
     * Without an event name, start and finish events are skipped, but errors still go to
     * trackError, with a null event name.
     */
    public RavenWebViewClient() {}

    public RavenWebViewClient(String eventName) {
        this.eventName = eventName;
    }

    /**
     * With only a delegate, every callback is forwarded to it, and eventName stays null until
     * setEventName is called.
     */
    public RavenWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    public RavenWebViewClient(String eventName, WebViewClient delegate) {
        this.eventName = eventName;
        this.delegate = delegate;
    }

    /******************************* 定义工具方法开始 *****************************************/
    public String getEventName() { return eventName; }

    public WebViewClient getDelegate() { return delegate; }

    /**
     * A null or empty name turns off start and finish tracking but not error tracking.
     */
    public void setEventName(String eventName) { this.eventName = eventName; }

    /**
     * Each override reads delegate at call time, so a change applies from the next callback;
     * passing null returns to the base class.
     */
    public void setDelegate(WebViewClient delegate) { this.delegate = delegate; }


    /**
     * 通用参数
     */
    private Map<String, Object> buildBaseParams() {
        // This reuses the public params field instead of making a new map, so entries a caller
        // puts into params are cleared before every report; the map handed to RavenSdk is this
        // field itself, which the next report clears and refills.
        params.clear();
        params.put("pn", RavenWebViewClient.class.getName());
        return params;
    }

    /**
     * 上报错误日志
     * @param eventId 事件Id
     * @param url 页面url
     * @param errorCode 错误Code
     * @param errorDesc 错误内容
     */
    private void reportError(String eventId, String url, String errorCode, String errorDesc) {
        // There is no eventName check here, so errors are tracked even when start and finish
        // events are not.
        Map<String, Object> ravenCustomMap = buildBaseParams();
        ravenCustomMap.put("et", errorCode);
        ravenCustomMap.put("em", errorDesc);
        ravenCustomMap.put("url", url);
        // The error name is built from the code: errorCode "-2" gives "H5 Error:-2". The map's et
        // holds that same code and em holds the description.
        RavenSdk.getInstance().trackError(this.eventName, eventId, "H5 Error:" + errorCode, ravenCustomMap);
    }

    /**
     * 上报事件
     * @param eventId 事件Id
     * @param url 页面地址
     */
    private void reportEvent(String eventId, String url) {
        if (!TextUtils.isEmpty(this.eventName)) {
            Map<String, Object> ravenCustomMap = buildBaseParams();
            ravenCustomMap.put("url", url);
            // After buildBaseParams the map holds only pn and url, so a start event carries no pd
            // key even though finish events add one.
            if (params.containsKey("pd")) {
                params.remove("pd");
            }
            RavenSdk.getInstance().trackEvent(this.eventName, eventId, ravenCustomMap);
        }
    }

    /**
     * 上报页面打开时长
     * @param eventId 事件Id
     * @param url 页面地址
     * @param pageDuration 页面打开时长
     */
    private void reportPageDuration(String eventId, String url, long pageDuration) {
        // Exceptions from building or tracking are printed and dropped, so onPageFinished still
        // reaches the delegate or the base class.
        try {
            if (!TextUtils.isEmpty(this.eventName)) {
                Map<String, Object> ravenCustomMap = buildBaseParams();
                ravenCustomMap.put("url", url);
                ravenCustomMap.put("pd", pageDuration);
                RavenSdk.getInstance().trackEvent(this.eventName, eventId, ravenCustomMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/*********************************** 定义工具方法结束 *****************************************/

/*********************************** 重写父类方法开始 *****************************************/
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The numeric WebView error code is sent as text in et and the description in em, and this
        // is reported before the call is forwarded.
        reportError("RavenH5UrlError", failingUrl, String.valueOf(errorCode), description);
        // Every override below uses this same dispatch: a non-null delegate gets the call instead
        // of the base class, never both.
        if (this.delegate == null) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            this.delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (this.delegate == null) {
            super.doUpdateVisitedHistory(view, url, isReload);
        } else {
            this.delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (this.delegate == null) {
            super.onFormResubmission(view, dontResend, resend);
        } else {
            this.delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (this.delegate == null) {
            super.onLoadResource(view, url);
        } else {
            this.delegate.onLoadResource(view, url);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onPageCommitVisible(WebView view, String url) {
        if (this.delegate == null) {
            super.onPageCommitVisible(view, url);
        } else {
            this.delegate.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // For example, a start at 1,000,000 and a finish at 1,004,500 give a pd of 4500 ms.
        long pageDuration = System.currentTimeMillis() - this.pageStartTime;
        // The cap is 2 * 60 * 60 * 1000 = 7,200,000 ms. If onPageStarted never ran, pageStartTime
        // is 0, so the difference is the current epoch time in milliseconds, which is far above
        // the cap and is reported as 0.
        if (pageDuration > (2 * 60 * 60 * 1000)) {
            pageDuration = 0;
        }
        reportPageDuration("RavenH5WebFinish", url, pageDuration);
        if (this.delegate == null) {
            super.onPageFinished(view, url);
        } else {
            this.delegate.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The time is stamped before reporting so that the matching onPageFinished measures from
        // here; a later onPageStarted overwrites it and restarts the count.
        this.pageStartTime = System.currentTimeMillis();
        reportEvent("RavenH5WebStart", url);
        if (this.delegate == null) {
            super.onPageStarted(view, url, favicon);
        } else {
            this.delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (this.delegate == null) {
            super.onReceivedClientCertRequest(view, request);
        } else {
            this.delegate.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Uses the same event id as the older error callback, so both signatures report as one
        // kind of error.
        // With no delegate, main-frame errors are reported by the older callback that the default
        // handling forwards to.
        if (this.delegate != null || !request.isForMainFrame()) {
            // The url is the failing resource's own, which may be a subresource rather than the
            // page, and the code and description come from WebResourceError.
            reportError("RavenH5UrlError", request.getUrl().toString(), String.valueOf(error.getErrorCode()), error.getDescription().toString());
        }
        // The base class is what passes main-frame errors on to the older callback above.
        if (this.delegate == null) {
            super.onReceivedError(view, request, error);
        } else {
            this.delegate.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (this.delegate == null) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP errors put the status code, for example 404, in et and the reason phrase in em.
        // WebView calls this for any resource, not only the main frame.
        reportError("RavenH5UrlError", request.getUrl().toString(), String.valueOf(errorResponse.getStatusCode())
                , errorResponse.getReasonPhrase());
        if (this.delegate == null) {
            super.onReceivedHttpError(view, request, errorResponse);
        } else {
            this.delegate.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        if (this.delegate == null) {
            super.onReceivedLoginRequest(view, realm, account, args);
        } else {
            this.delegate.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Here em is the SslError class's simple name rather than a message, and et is SslError's
        // primary error constant.
        reportError("RavenH5UrlError", error.getUrl(), String.valueOf(error.getPrimaryError()), error.getClass().getSimpleName());
        if (this.delegate == null) {
            // The base class cancels the load through the handler, and a delegate takes over that
            // choice.
            super.onReceivedSslError(view, handler, error);
        } else {
            this.delegate.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (this.delegate == null) {
            // The returned boolean tells WebView whether the app handled the lost renderer; the
            // base class returns false, and then the app process is ended.
            return super.onRenderProcessGone(view, detail);
        } else {
            return this.delegate.onRenderProcessGone(view, detail);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (this.delegate == null) {
            super.onScaleChanged(view, oldScale, newScale);
        } else {
            this.delegate.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null response lets WebView fetch the resource itself; a non-null one from the delegate
        // is served in its place.
        if (this.delegate == null) {
            return super.shouldInterceptRequest(view, request);
        } else {
            return this.delegate.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (this.delegate == null) {
            return super.shouldOverrideKeyEvent(view, event);
        } else {
            return this.delegate.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops WebView from loading the url itself.
        if (this.delegate == null) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            return this.delegate.shouldOverrideUrlLoading(view, url);
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The string overload is kept because the base class's request overload falls back to it,
        // so a delegate that overrides only this form is still reached.
        if (this.delegate == null) {
            return super.shouldInterceptRequest(view, url);
        } else {
            return this.delegate.shouldInterceptRequest(view, url);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Calls go to the delegate's request overload; a delegate that does not override it falls
        // back to its own string form.
        if (this.delegate == null) {
            return super.shouldOverrideUrlLoading(view, request);
        } else {
            return this.delegate.shouldOverrideUrlLoading(view, request);
        }
    }

/*********************************** 重写父类方法结束 *****************************************/
}
