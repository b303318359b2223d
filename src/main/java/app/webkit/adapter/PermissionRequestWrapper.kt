/*
 * Adapts a PermissionRequest to ChooserRequest. setAccepts maps to grant and reset maps to deny,
 * while getAccepts and getUri return the requested resources and the origin.
 */
package app.webkit.adapter

import android.net.Uri
import android.os.Build
import android.webkit.PermissionRequest
import androidx.annotation.RequiresApi
import app.webview.wrapper.ChooserRequest

/**
 * Adapter for [PermissionRequest]
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class PermissionRequestWrapper(val request: PermissionRequest?) : ChooserRequest {
    override fun setAccepts(resources: Array<String?>?) {
        // Null entries are removed before granting, so [a, null] grants only a; a null array is
        // passed on as null.
        request?.grant(resources?.filterNotNull()?.toTypedArray());
    }

    override fun reset() {
        request?.deny()
    }

    override fun getAccepts(): Array<String?>? {
        return request?.resources
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getUri(): Uri? {
        return request?.origin
    }

    override fun getTag(): Any? {
        return request
    }
}
