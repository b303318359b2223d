/*
 * Adapts WebChromeClient.FileChooserParams to FileChooser by sending each getter to the wrapped
 * params. When params are null, it falls back to -1 for the mode, false for capture and null
 * elsewhere.
 */
package app.webkit.adapter

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebChromeClient
import androidx.annotation.RequiresApi
import app.webview.wrapper.FileChooser

/**
 * Adapter for [WebChromeClient.FileChooserParams]
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class FileChooserParamsWrapper(private val params: WebChromeClient.FileChooserParams?) :
	FileChooser {
	override fun getTag(): Any? {
		return params
	}

	override fun getMode(): Int {
		return params?.mode ?: -1
	}

	override fun getAcceptTypes(): Array<String?>? {
		return params?.acceptTypes
	}

	override fun getFilenameHint(): String? {
		return params?.filenameHint
	}

	override fun createIntent(): Intent? {
		return params?.createIntent()
	}

	override fun getTitle(): CharSequence? {
		return params?.title
	}

	override fun isCaptureEnabled(): Boolean {
		return params?.isCaptureEnabled ?: false
	}

	fun getParams(): WebChromeClient.FileChooserParams? {
		return params
	}


	/**
	 * Calls the static platform parser, so the result depends only on the result code and intent,
	 * not on the wrapped params, and it still works when they are null.
	 */
	override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri?>? {
		return WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
	}
}
