package com.brirara.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A wrapper around the {@link WebView} class.
 *
 * JavaScript is disabled by default and the settings are not exposed. The only method that
 * runs script is {@link #injectOneTimeCode(String)}, which sets a one-time code in the page.
 */
public final class ThreeDsSdkWebView extends WebView {

    public ThreeDsSdkWebView(Context context) {
        this(context, null);
    }

    public ThreeDsSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // super.getSettings is required here because the override below returns null.
        super.getSettings().setJavaScriptEnabled(false);
        super.getSettings().setAllowContentAccess(false);
        super.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public WebSettings getSettings() {
        // Outside callers get null and cannot change settings, so they must not dereference the
        // result.
        return null;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Intentionally ignored; no JavaScript interfaces are exposed.
    }

    /**
     * Fills the first input only when its autocomplete attribute is "one-time-code". JavaScript is
     * enabled just for this call.
     */
    public void injectOneTimeCode(String code) {
        try {
            super.getSettings().setJavaScriptEnabled(true);
            evaluateJavascript(String.format(
                    "if (!!document.getElementsByTagName('input').item(0) && " +
                            "document.getElementsByTagName('input').item(0).getAttribute('autocomplete') === 'one-time-code') {\n" +
                            "    document.getElementsByTagName('input').item(0).value = '%s';\n" +
                            "}",
                    escapeForJavascript(code)),
                    null);
        } finally {
            // Runs even if evaluation throws, so JavaScript is disabled again.
            super.getSettings().setJavaScriptEnabled(false);
        }
    }

    /**
     * Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
     */
    private static String escapeForJavascript(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first so the backslashes added for later escapes are not
        // doubled. Example: a'b becomes a\'b. U+2028 and U+2029 end a line inside a JavaScript
        // string literal, so they are escaped too.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
