/*
 * Callback interface taking a JsEngine, held by HummerManager through setCallback.
 */
package pay.hummer;

import hummer.engine.JsEngine;

public interface HummerInitCallback {
    void onInitialized(JsEngine engine);
}
