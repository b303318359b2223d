/*
 * Hands certain WebView navigations to outside apps instead of loading them.
 * shouldOverrideUrlLoading tries this only when the engine allows interception of the page's
 * current URL. schemeToIntent then opens an APK file URL with a browsable view intent, or sends a
 * URL that matches a configured scheme prefix to another app. Anything it declines goes to the
 * next handler in the chain.
 */
package app.fusion.scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.web.api.client.WebViewWrapper
import fusion.engine.handler.ChainHandler
import e.g.j0.util.FileUtils2
import app.experiment.ExperimentHelper
import app.fusion.log.FusionLogger
import com.didi.onehybrid.FusionEngine

class SchemeUrlHandler : ChainHandler() {

    /**
     * Comma-separated prefixes are read once per instance; blank entries are skipped in
     * schemeToIntent.
     */
    private val schemes = Regex(",")
        .split(
            ExperimentHelper.getStringParam( "passenger_fusion_scheme_intent",
                "scheme", ""), 0
        ).toTypedArray()

    private val tag = "SchemeItem"

    override fun shouldOverrideUrlLoading(webView: WebViewWrapper?, url: String?): Boolean {
        FusionLogger.logWithTag(tag, "shouldOverrideUrlLoading(url) enter ... , url is : $url")

        // Interception is tried only when the WebView has a current URL and the engine's isInterceptUrl check
        // passes for it. Otherwise the URL goes to the next handler in the chain.
        val out = webView?.getUrl()?.let {
            FusionEngine.getSettingsView().business()
                .isInterceptUrl(it)
        } ?: false

        // && short-circuits, so schemeToIntent runs only when interception is allowed.
        if (out && schemeToIntent(webView?.getActivity(), url)) {
            FusionLogger.logWithTag(tag, "shouldOverrideUrlLoading schemeToIntent ...")
            return true
        }
        return super.shouldOverrideUrlLoading(webView, url)
    }

    /**
     * 是否拦截scheme （外跳process）
     */
    private fun schemeToIntent(context: Context?, url: String?): Boolean {
        if (FileUtils2.isFileUrl(url)) {
            if (url != null) {
                // Takes the text after the last dot, so ".../app.apk" yields "apk"; with no dot,
                // lastIndexOf is -1 and the whole URL is compared.
                val type = url.substring(url.lastIndexOf(".") + 1)
                if (type == "apk") {
                    val intent: Intent
                    try {
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        val uri = Uri.parse(url)
                        intent.data = uri
                        context?.startActivity(intent)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returns true even if starting the activity failed, so the URL is still
                    // treated as handled.
                    return true
                }
            }
        } else {
            try {
                for (scheme in schemes) {
                    FusionLogger.logWithTag(tag, "scheme *********** :$scheme")
                    if (!scheme.isBlank()) {
                        if (url != null && url.startsWith(scheme)) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // A non-Activity context needs NEW_TASK to start an activity; a
                                // null context skips the start, but the URL still counts as
                                // handled.
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                FusionLogger.logWithTag(tag, "scheme $scheme hit go to app")
                                context?.startActivity(intent)
                            } catch (e: Exception) {
                                // 没有安装相应的app
                                context?.let {
                                    Toast.makeText(context, "应用未安装", Toast.LENGTH_LONG).show()
                                }
                            }
                            // The first matching prefix decides, whether or not an app was
                            // started.
                            return true
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // False lets shouldOverrideUrlLoading pass the URL to the next handler.
        return false
    }
}
