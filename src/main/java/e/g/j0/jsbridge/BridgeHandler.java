package e.g.j0.jsbridge;

import android.net.Uri;

import org.json.JSONObject;

/**
 * The page's prompt bridge: a call the page sends as JSON through {@code prompt()} is handed to the
 * page's bridge as the {@code fusion://invokeNative} URL the other bridge forms use. A call with a
 * {@code callbackId} is answered later through {@code Fusion.callbackJS} ("previous" form); one
 * without is answered at once with its result ("ancient" form).
 */
public class BridgeHandler {

    private final NativeBridgeSink sink;

    public BridgeHandler(NativeBridgeSink sink) {
        this.sink = sink;
    }

    /** Whether the message is a call that is answered through its callback. */
    public boolean isPrevious(JSONObject json) {
        return json.has("module") && json.has("method") && json.optString("callbackId").length() > 0;
    }

    public void handlePrevious(JSONObject json) {
        sink.invokeSync(toUrl(json), "fusion");
    }

    /** Runs the call and gives its result as text ("" for none or a message that is no call). */
    public String handleAncient(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (!json.has("module") || !json.has("method")) {
                return "";
            }
            Object result = sink.invokeSync(toUrl(json), "fusion");
            return result == null ? "" : String.valueOf(result);
        } catch (Exception e) {
            return "";
        }
    }

    static String toUrl(JSONObject json) {
        Object args = json.opt("arguments");
        Uri.Builder b = new Uri.Builder().scheme("fusion").authority("invokeNative")
                .appendQueryParameter("module", json.optString("module"))
                .appendQueryParameter("method", json.optString("method"))
                .appendQueryParameter("arguments", args == null ? "[]" : String.valueOf(args));
        String callbackId = json.optString("callbackId");
        if (callbackId.length() > 0) {
            b.appendQueryParameter("callbackId", callbackId);
        }
        return b.build().toString();
    }
}
