/*
 * Declares the view operations a WebView host exposes: its view, progress, visibility, layout
 * parameters and reset.
 */
package app.web.api

import android.view.View
import android.view.ViewGroup

/**
 * 统一 WebView API  view 处理
 */
interface ViewHost {
    fun getView() : View
    fun reset()
    fun setProgress(newProgress:Int)
    fun setVisibility(visibility: Int)
    fun getViewLayoutParam(): ViewGroup.LayoutParams
}
