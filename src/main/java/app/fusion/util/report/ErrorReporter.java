package app.fusion.util.report;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.didi.onehybrid.api.wrapper.IConsoleMessage;
import com.didichuxing.omega.sdk.Omega;

import app.web.api.client.WebViewWrapper;
import app.webview.wrapper.RequestInfo;
import app.webview.wrapper.ResourceResponse;

import java.util.HashMap;
import java.util.Map;

/** Reports the web engine's page errors to analytics. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    /** An HTTP error answer to a page request: page URL, request URL, status and whether it was the main frame. */
    public static void reportHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        reportHttpError(view != null ? view.getUrl() : null, request.getUrl(), response != null ? response.getStatusCode() : -1,
                request.isForMainFrame());
    }

    /** The same for a page of the newer container. */
    public static void reportHttpError(WebViewWrapper view, RequestInfo request, ResourceResponse response) {
        reportHttpError(view != null ? view.getUrl() : null, request.getUrl(), response != null ? response.getStatusCode() : -1,
                request.isForMainFrame());
    }

    private static void reportHttpError(String page, Object url, int code, boolean mainFrame) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", page);
        attrs.put("url", String.valueOf(url));
        attrs.put("code", code);
        attrs.put("main_frame", mainFrame);
        Omega.trackEvent("tech_fusion_http_error", attrs);
    }

    /** A script error the page wrote to its console (other console levels are not reported). */
    public static void reportConsoleMessage(WebViewWrapper view, IConsoleMessage message) {
        if (message.getMessageLevel() != IConsoleMessage.MessageLevel.ERROR) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", view != null ? view.getUrl() : null);
        attrs.put("message", message.message());
        attrs.put("source", message.getSourceId());
        attrs.put("line", message.getLineNumber());
        Omega.trackEvent("tech_fusion_console_error", attrs);
    }
}
