/*
 * Adapts a WebStorage.QuotaUpdater to ProgressReporter, so setProgress() passes its number on as
 * the new storage quota, or does nothing without an updater.
 */
package app.webkit.adapter

import android.webkit.WebStorage
import app.webview.wrapper.ProgressReporter

class QuotaUpdaterWrapper(val updater: WebStorage.QuotaUpdater?) : ProgressReporter {
    override fun setProgress(quota: Long) {
        updater?.updateQuota(quota)
    }

    override fun getTag(): Any? {
        return updater
    }
}
