/*
 * Adapts a GeolocationPermissions.Callback to AuthPrompt: provide() passes origin, allow and
 * retain straight to the callback and does nothing if the callback is null.
 */
package app.webkit.adapter

import android.webkit.GeolocationPermissions
import app.webview.wrapper.AuthPrompt

class GeolocationCallbackWrapper(val callback: GeolocationPermissions.Callback?)
    : AuthPrompt {
    override fun provide(origin: String?, allow: Boolean, retain: Boolean) {
        callback?.invoke(origin, allow, retain)
    }

    override fun getTag(): Any? {
        return callback
    }

}
