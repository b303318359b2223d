/*
 * Drives the progress indicator and reminder view from page progress, and sends console messages
 * and HTTP errors to ErrorReporter. Every callback hands on to the next ChainHandler, except
 * request errors that are not for the main frame. At the first full progress it schedules a
 * one-off white check through the view's whiteChecker extra. When a page finishes it injects a
 * script that calls whiteCheck once the DOM is ready.
 */
package web.error

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import fusion.engine.handler.ChainHandler
import hybrid.base.reminder.ReminderView
import app.common.fusion.task.executor.TaskExecutor
import app.fusion.log.FusionLogger
import app.fusion.util.report.ErrorReporter
import app.web.api.ViewHost
import app.web.api.client.WebViewWrapper
import app.webview.wrapper.ErrorInfo
import app.webview.wrapper.RequestInfo
import app.webview.wrapper.ResourceResponse
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

open class ErrorViewItem(private val webView: WebViewWrapper?, private val webIndicator: ViewHost, private val fusionRuntimeInfo: FusionRuntimeInfo ) : ChainHandler() {
    private val tag = "ErrorViewItem"
    /**
     * Makes sure the white check is scheduled at most once per instance, even across later page
     * loads.
     */
    private val whiteCheckStarted = AtomicBoolean(false)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onProgressChanged(webView: WebViewWrapper?, progress: Int) {
        val extraData = webView?.getExtraData("webDelegate")
        // The webDelegate extra is used only when it is a ReminderView; any other value leaves
        // reminder handling out.
        val reminderView = extraData as? ReminderView
        if (progress < 100) {
            webIndicator.setVisibility(View.VISIBLE)
            webIndicator.setProgress(progress)
            if (reminderView != null) {
                reminderView.hideReminder()
            }

            FusionLogger.logWithTag(tag, "onProgressChanged $progress")
        } else {
            webIndicator.setVisibility(View.GONE)
            webIndicator.reset()

            reminderView?.onPageFinished(webView)
            // compareAndSet flips the flag on the first callback at 100, so the check runs 1000 ms
            // later just once; the original url is read now, before the delay.
            if (whiteCheckStarted.compareAndSet(false, true) && webView != null) {
                val originalUrl = webView.getOriginalUrl()
                TaskExecutor.schedule({
                    // The checker is looked up when the task runs, so one attached during the
                    // delay is still found; a missing one only logs null.
                    val whiteChecker =
                        webView.getExtraData("whiteChecker") as? WhiteCheckUtil
                    FusionLogger.logWithTag("WhiteCheckUtil", whiteChecker.toString())
                    whiteChecker?.startCheck(
                        webView,
                        WhiteCheckUtil.CheckScene.ON_PROGRESS_CHANGED,
                        originalUrl,
                        fusionRuntimeInfo
                    )
                }, 1000L, TimeUnit.MILLISECONDS)

            }
        }
        super.onProgressChanged(webView, progress)
    }

    override fun onPageFinished(webView: WebViewWrapper?, url: String?) {
        FusionLogger.logWithTag("WhiteCheckUtil", "javascript add DomContentLoaded event listener")
        // The script runs onExportPageLoaded at once if the document is complete, or on
        // DOMContentLoaded otherwise, and that calls whiteCheck.onDomContentLoaded in the page.
        webView?.getBridgeInvoker()?.evaluateScript("javascript:function onExportPageLoaded() { whiteCheck.onDomContentLoaded(); }if (document.readyState === 'complete') { onExportPageLoaded(); } else { document.addEventListener('DOMContentLoaded', function () { onExportPageLoaded(); }, false); }")

        super.onPageFinished(webView, url)
    }
    override fun onRequestError(webView: WebViewWrapper?, request: RequestInfo, error: ErrorInfo) {
        FusionLogger.log(ErrorViewItem::class.java.name + "  onReceivedError " + request.getUrl())
        // The indicator is hidden for any failed request, but only main-frame errors go down the
        // chain; sub-resource errors stop here.
        webIndicator.setVisibility(View.GONE)
        if (request.isForMainFrame()) {
            super.onRequestError(webView, request, error)
        }
    }

    override fun onConsoleMessage(message: IConsoleMessage?): Boolean {
        // Reporting errors are printed and swallowed, so the console message still reaches the
        // next handler.
        try {
            if (message != null && webView != null) {
                ErrorReporter.reportConsoleMessage(webView, message)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onConsoleMessage(message)
    }

    override fun onHttpError(
        webView: WebViewWrapper?,
        request: RequestInfo,
        errorResponse: ResourceResponse
    ) {
        // A null view skips reporting, but the error is still passed on.
        try {
            if (webView != null) {
                ErrorReporter.reportHttpError(webView, request, errorResponse)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onHttpError(webView, request, errorResponse)
    }
}
