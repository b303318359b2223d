package e.g.j0.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.web.api.client.WebViewWrapper;

/**
 * Reads a bridge URL that a page loads:
 * {@code fusion://invokeNative?module=M&method=F&arguments=[..]&callbackId=ID&traceId=T&origin=HOST}
 * (and {@code fusion://callbackNative?callbackId=ID&arguments=[..]} for answers to native calls).
 */
public final class InvokeMessageParser {

    private InvokeMessageParser() {
    }

    /** The message a bridge URL carries, or null when the URL is no bridge call. */
    public static InvokeMessage parse(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("fusion://")) {
            return null;
        }
        Uri uri = Uri.parse(url);
        InvokeMessage message = new InvokeMessage();
        message.setModuleName(uri.getQueryParameter("module"));
        message.setFunctionName(uri.getQueryParameter("method"));
        String args = uri.getQueryParameter("arguments");
        message.setArgs(TextUtils.isEmpty(args) ? "[]" : args);
        message.setCallbackId(uri.getQueryParameter("callbackId"));
        message.setTraceId(uri.getQueryParameter("traceId"));
        message.setOrigin(uri.getQueryParameter("origin"));
        return message;
    }

    /** Runs a script from the app's assets in the page; false when the asset cannot be read. */
    public static boolean injectLocalScript(WebViewWrapper webView, String assetPath) {
        Context context = webView.getView().getContext();
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            webView.evaluateJavascript(new String(out.toByteArray(), StandardCharsets.UTF_8), null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
