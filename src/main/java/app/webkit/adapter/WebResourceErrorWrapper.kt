/*
 * Exposes a WebResourceError through ErrorInfo as its description and error code, or null and -1
 * when none is wrapped; getTag returns the wrapped error.
 */
package app.webkit.adapter

import android.os.Build
import android.webkit.WebResourceError
import androidx.annotation.RequiresApi
import app.webview.wrapper.ErrorInfo

/**
 * Adapter for [WebResourceError]
 */
@RequiresApi(Build.VERSION_CODES.M)
class WebResourceErrorWrapper(private val error: WebResourceError?) : ErrorInfo {

	override fun getDescription(): CharSequence? {
		return error?.description
	}

	override fun getErrorCode(): Int {
		return error?.errorCode ?: -1
	}

	override fun getTag(): Any? {
		return error
	}
}
