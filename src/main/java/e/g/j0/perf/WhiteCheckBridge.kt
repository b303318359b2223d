/*
 * When the page reports DOMContentLoaded, reads the view's original URL in a task posted to the
 * view. One second later, a task on TaskExecutor runs the WhiteCheckUtil stored under the view's
 * "whiteChecker" extra with that URL.
 */
package e.g.j0.perf

import android.os.Build
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import app.web.api.client.WebViewWrapper
import app.common.fusion.task.executor.TaskExecutor
import app.fusion.log.FusionLogger
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import java.util.concurrent.TimeUnit

class WhiteCheckBridge(
    private val view: WebViewWrapper,
    private val runtimeInfo: FusionRuntimeInfo
) {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @JavascriptInterface
    fun onDomContentLoaded() {
        FusionLogger.logWithTag("WhiteCheckUtil", "onDomContentLoaded")
        var originalUrl = ""
        // the original url is read on the view's own thread
        view.getView().post {
            originalUrl = view.getOriginalUrl() ?: ""
        }
        // originalUrl is read only when this runnable runs, so if the posted read has not happened
        // by then, the check gets an empty URL. A missing extra, or one that is not a
        // WhiteCheckUtil, makes checkInst null, and no check runs.
        val runnable = Runnable {
            val checkInst = view.getExtraData("whiteChecker") as? WhiteCheckUtil
            FusionLogger.logWithTag("WhiteCheckUtil", checkInst.toString())
            checkInst?.startCheck(
                view,
                WhiteCheckUtil.CheckScene.DOM_CONTENT_LOADED,
                originalUrl,
                runtimeInfo
            )
        }

        TaskExecutor.schedule(runnable, 1000L, TimeUnit.MILLISECONDS)
    }

}
