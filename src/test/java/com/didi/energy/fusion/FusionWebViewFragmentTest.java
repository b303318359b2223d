package com.didi.energy.fusion;

import android.os.Bundle;
import android.os.Looper;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.onehybrid.util.WhiteCheckUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import android.graphics.Color;
import android.view.View;

import java.lang.reflect.Proxy;

import app.fusion.FusionBridgeInitializer;
import app.web.api.client.WebViewWrapper;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import backend.BackendServer;
import fusion.core.assembler.WebAssembler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newer web container: the fragment assembles a web view, loads its page, and runs the page's bridge calls through the handler chain. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FusionWebViewFragmentTest {

    /**
     * Base URL of the backend server, set once before any test and shared by all tests in the
     * class.
     */
    static String base;

    @BeforeClass
    public static void startBackend() throws Exception {
        base = BackendServer.start().baseUrl();
    }

    /**
     * The bridge is initialized before the fragment exists, so its web view is created with the
     * provider's setting.
     */
    private FusionWebViewFragment open(String url) {
        FusionBridgeInitializer.init(RuntimeEnvironment.getApplication(), FusionWebActivityTest.PROVIDER);
        // A plain FragmentActivity is enough as the host, because the fragment takes its page only
        // from the url argument.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FusionWebViewFragment fragment = new FusionWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its assembler and web view exist when
        // open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The bridge URL a page sends to ask for device info, with one empty-object argument, the
     * given callback id and origin 127.0.0.1.
     */
    private static String deviceCall(String callbackId) {
        return "fusion://invokeNative?module=DidiBridgeAdapter&method=getDeviceInfo&arguments="
                + android.net.Uri.encode("[{}]") + "&callbackId=" + callbackId + "&origin=127.0.0.1";
    }

    @Test
    public void pageLoadsAndItsBridgeCallIsAnswered() {
        String page = base + "/web/device.html";
        WebAssembler assembler = open(page).mWebAssembler;
        FusionBaseWebView webView = (FusionBaseWebView) assembler.getWebView();
        ShadowWebView shadow = shadowOf((WebView) webView);
        assertEquals(page, shadow.getLastLoadedUrl());
        // The assembler adds the kit marker to the web view's user agent.
        assertTrue(webView.getSettings().getUserAgentString().contains(" FusionKit/2.0.0"));

        WebViewClient client = shadow.getWebViewClient();
        // As in the activity container, a handled bridge URL returns true and its reply is posted
        // to the main looper.
        assertTrue(client.shouldOverrideUrlLoading(webView, deviceCall("d1")));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("Fusion.callbackJS(\"d1\", [{") && js.contains("\"brand\""));
    }

    @Test
    public void enginesHttpModuleFetchesForThePage() throws Exception {
        // The arguments are the URL and the request headers as a JSON-encoded string, with one
        // header value a number. The answer must start with status 200 and carry notice.json's
        // title. The whole answer is lower-cased before the content-type check, so the header
        // name's case does not matter.
        String js = httpModuleGet("[\"" + base + "/web/notice.json\", \"{\\\"Accept\\\": \\\"application/json\\\", \\\"X-Page-Version\\\": 2}\"]", "h1");
        // String.valueOf keeps a null answer (a timeout) from throwing inside the assertion
        // message.
        assertTrue(String.valueOf(js), js != null && js.startsWith("Fusion.callbackJS(\"h1\", [200,") && js.contains("\"title\":\"Opening hours\"")
                && js.toLowerCase().contains("\"content-type\":\"application"));
    }

    @Test
    public void enginesHttpModuleAnswersThePageWhenTheBodyIsNotJson() throws Exception {
        // device.html is HTML, not JSON, and for such a body the module answers -1 with two empty
        // objects.
        assertEquals("Fusion.callbackJS(\"h2\", [-1,{},{}]);", httpModuleGet("[\"" + base + "/web/device.html\", \"{}\"]", "h2"));
    }

    /** A page's call of the engine's HttpModule GET with these arguments, and the answer it gets (null after 5 s). */
    private String httpModuleGet(String args, String callbackId) throws Exception {
        // Each call opens a fresh fragment on device.html, so answers from other tests cannot be
        // read here.
        WebAssembler assembler = open(base + "/web/device.html").mWebAssembler;
        FusionBaseWebView webView = (FusionBaseWebView) assembler.getWebView();
        ShadowWebView shadow = shadowOf((WebView) webView);

        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "fusion://invokeNative?module=HttpModule&method=GET&arguments="
                + android.net.Uri.encode(args) + "&callbackId=" + callbackId + "&origin=127.0.0.1");
        String js = null;
        // Up to 100 rounds of 50 ms, about 5 s. Each round idles the main looper so a posted
        // answer can run, and the loop stops at the first evaluated JavaScript.
        for (int i = 0; i < 100 && js == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            js = shadow.getLastEvaluatedJavascript();
        }
        return js;
    }

    /**
     * A minimal WebResourceRequest for the error callback, where only the URL and the main-frame
     * flag vary.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void indicatorShowsWhileLoadingAndHidesWhenThePageFails() {
        String page = base + "/web/device.html";
        WebAssembler assembler = open(page).mWebAssembler;
        FusionBaseWebView webView = (FusionBaseWebView) assembler.getWebView();
        ShadowWebView shadow = shadowOf((WebView) webView);
        ProgressBar indicator = (ProgressBar) assembler.getWebIndicator().getView();
        // Error code and text of a failed host lookup, passed to both error callbacks.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };

        // Progress 50 shows the indicator with its progress at 50.
        shadow.getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(50, indicator.getProgress());

        // An error on a sub-resource, not the main frame, leaves the indicator showing.
        shadow.getWebViewClient().onReceivedError(webView, request(base + "/web/missing.png", false), error);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // Only an error on the main frame hides it.
        shadow.getWebViewClient().onReceivedError(webView, request(page, true), error);
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void bridgeCallFromPageOffTheWhitelistIsRefused() {
        WebAssembler assembler = open(base.replace("127.0.0.1", "localhost") + "/web/device.html").mWebAssembler;
        FusionBaseWebView webView = (FusionBaseWebView) assembler.getWebView();
        ShadowWebView shadow = shadowOf((WebView) webView);

        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, deviceCall("d2")));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was ever evaluated on this web view, so the refused call got no answer.
        assertNull(shadow.getLastEvaluatedJavascript());
    }

    /** A page whose picture is this view (the check reads only the page's view). */
    private static WebViewWrapper pageShowing(View view) {
        // Every method but getView returns null, and a method with a primitive return type would
        // throw on that null.
        return (WebViewWrapper) Proxy.newProxyInstance(WebViewWrapper.class.getClassLoader(), new Class<?>[]{WebViewWrapper.class},
                (proxy, method, args) -> "getView".equals(method.getName()) ? view : null);
    }

    @Test
    public void whiteScreenIsReportedAndAPageFoundNotWhiteIsNotCheckedAgain() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Measure and layout give the view a 100x200 size, taller than wide. A view that was never
        // laid out would have zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 200);
        WebViewWrapper page = pageShowing(view);
        String url = base + "/web/device.html";

        view.setBackgroundColor(Color.WHITE);
        // A fresh checker reports an all-white page as white.
        assertTrue(new WhiteCheckUtil().startCheck(page, WhiteCheckUtil.CheckScene.ON_PROGRESS_CHANGED, url, new FusionRuntimeInfo()));

        // One checker is reused here. After it finds the blue page not white, a later white check,
        // in the destroy scene, reports false.
        WhiteCheckUtil checker = new WhiteCheckUtil();
        view.setBackgroundColor(Color.BLUE);
        assertFalse(checker.startCheck(page, WhiteCheckUtil.CheckScene.ON_PROGRESS_CHANGED, url, new FusionRuntimeInfo()));
        view.setBackgroundColor(Color.WHITE);
        assertFalse(checker.startCheck(page, WhiteCheckUtil.CheckScene.ON_DESTROY, url, new FusionRuntimeInfo()));
    }

    @Test
    public void aWhitePageWiderThanTallIsReported() {
        // Same white check with width and height swapped, 200x100.
        View view = new View(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        view.setBackgroundColor(Color.WHITE);
        assertTrue(new WhiteCheckUtil().startCheck(pageShowing(view), WhiteCheckUtil.CheckScene.ON_PROGRESS_CHANGED,
                base + "/web/device.html", new FusionRuntimeInfo()));
    }
}
