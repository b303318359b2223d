/*
 * Supplies the web container's load indicator as a ProgressBar that implements WebIndicator and
 * hands itself back as the view to place. Progress runs from 0 to 100, and reset returns it to 0.
 * The layout params pin the bar across the full width of a FrameLayout parent, a few pixels high,
 * at the top.
 */
package com.didi.onehybrid.business.indicator

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.pool.ObjectPool
import web.kit.fusion.api.WebIndicator

/** The web container's default load indicator: a thin horizontal progress bar along the top of the page. */
class DefaultWebIndicator(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ProgressBar(context, attrs, defStyleAttr), WebIndicator {

    companion object {
        /** Indicators kept for the next page. */
        @JvmStatic
        val pool = ObjectPool<DefaultWebIndicator>(2)
    }

    init {
        // Progress values are read against this maximum, so 50 fills half the bar.
        max = 100
    }

    override fun getView(): View = this

    override fun reset() {
        progress = 0
    }

    override fun setProgress(newProgress: Int) {
        super.setProgress(newProgress)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun getViewLayoutParam(): ViewGroup.LayoutParams {
        // Converts three density-independent pixels to pixels and truncates the result: at density
        // 2.75 this gives 8, since 8.25 is truncated.
        val height = (3 * resources.displayMetrics.density).toInt()
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP)
    }

    override fun setIndicatorColor(color: Int) {
        // A single-color tint list applies the same color in every view state.
        progressTintList = ColorStateList.valueOf(color)
    }
}
