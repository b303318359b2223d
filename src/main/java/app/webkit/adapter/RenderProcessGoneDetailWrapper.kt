/*
 * Adapts RenderProcessGoneDetail to Selector. isSelected() tells whether the renderer crashed and
 * getIndex() gives the renderer priority at exit, falling back to false and -1 when no detail is
 * wrapped.
 */
package app.webkit.adapter

import android.os.Build
import android.webkit.RenderProcessGoneDetail
import androidx.annotation.RequiresApi
import app.webview.wrapper.Selector

/**
 * Adapter for [RenderProcessGoneDetail]
 */
@RequiresApi(Build.VERSION_CODES.O)
class RenderProcessGoneDetailWrapper(val detail: RenderProcessGoneDetail?) : Selector {

    override fun isSelected() :Boolean {
        return detail?.didCrash() ?: false
    }

    override fun getIndex(): Int {
        return detail?.rendererPriorityAtExit() ?: -1
    }

    override fun getTag(): Any? {
        return detail
    }
}
