package com.didi.onehybrid.business.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import fusion.core.assembler.WebAssembler

/** Follows the page's host (activity or fragment view): the web view pauses, resumes and is destroyed with it. */
class FusionLifeCycleObserver(private val assembler: WebAssembler) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val webView = assembler.webView ?: return
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                webView.onResume()
                webView.resumeTimers()
            }
            Lifecycle.Event.ON_PAUSE -> webView.onPause()
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                webView.onDestroy()
            }
            else -> {
            }
        }
    }
}
