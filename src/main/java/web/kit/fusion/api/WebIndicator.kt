package web.kit.fusion.api

import app.web.api.ViewHost

/** The page-load progress view the web container shows over its web view. */
interface WebIndicator : ViewHost {
    fun setIndicatorColor(color: Int)
}
