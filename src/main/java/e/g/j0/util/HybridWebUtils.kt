/*
 * Kotlin helpers for the hybrid web layer: appending a string to web settings, deriving a cache
 * key from a URL, detaching a view from its parent, and sending a tracking event. They share no
 * state and can be called in any order.
 */
@file:JvmName("HybridWebUtils")

package e.g.j0.util

import app.web.api.client.WebViewWrapper
import app.fusion.log.FusionLogger
import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import cache.proxy.CacheUtils
import java.net.URLDecoder

fun WebViewWrapper.appendUA(ua: String) {
    val webSetting = getWebSettings()
    val beforeUA = webSetting.N()

    // This is a substring check, so a second call with the same ua never appends it again.
    if (beforeUA.contains(ua)) {
        FusionLogger.log("append UserAgent is already exist")
        return
    }

    val afterUA = "$beforeUA $ua"
    FusionLogger.log("append UserAgent before：$beforeUA \n  after：$afterUA")
    webSetting.I(afterUA)
}


fun String.getMD5Key(): String {
    var tempUrl = this
    try {
        val mime = MimeTypeUtils.getMimeType(tempUrl) ?: ""
        // Only text/html URLs lose their query, so pages that differ only in parameters share one
        // key: a.html?x=1 and a.html?y=2 both hash a.html. When there is no query, the original
        // undecoded URL is kept.
        if (mime == "text/html") {
            val urlDecoderString = URLDecoder.decode(tempUrl, "UTF-8")
            val index = urlDecoderString.indexOf("?")
            if (index != -1) {
                tempUrl = urlDecoderString.substring(0, index)
                FusionLogger.log("remove query .... ,mime =$mime ,url =$tempUrl")
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }

    // A null digest becomes an empty key.
    return CacheUtils.md5(tempUrl) ?: ""
}

fun View.removeFormParent(): Boolean {
    try {
        if (this.parent == null) {
            return true
        }
        if (this.parent is ViewGroup)
            (this.parent as ViewGroup).removeView(this)

        if (this.context == null) {
            return false
        }
        // Rebinding to the application context means the detached view's wrapper no longer points
        // at the previous context.
        if (this.context is MutableContextWrapper) {
            val context = FusionEngine.getApplication()
            (this.context as MutableContextWrapper).baseContext = context
        }
        return true
    } catch (throwable: Throwable) {
        FusionLogger.log("removeFormParent is fail ${throwable.message}")
        throwable.printStackTrace()
    }
    return false
}

fun trackEvent(eventId: String, attrs: Map<String, Any>) {
    FusionLogger.log("Omega trackEvent ：eventId $eventId  attrs size ：${attrs.size}")
    Omega.trackEvent(eventId, attrs)
}
