/*
 * Shows a web page inside a fragment. onCreateView inflates a layout holding a frame and a title
 * bar, then calls init. init reads the "url" argument, wires the bar's back button, and builds a
 * WebAssembler that puts a web view in the frame and loads that url. initArgument must run before
 * initWebView, or loadUrl gets an empty string.
 */
package com.didi.energy.fusion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import fusion.core.assembler.WebAssembler
import app.webview.factory.WebViewFactory
import com.xiaojuchefu.ui.titlebar.CommonTitleBar

open class FusionWebViewFragment : Fragment() {

    /**
     * Stays empty until initArgument runs; loadUrl is given whatever it holds at that moment.
     */
    private var url = ""

    /**
     * Assigned only in initWebView during onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWebAssembler: WebAssembler

    private fun init(parent: FrameLayout, bar: CommonTitleBar) {
        initArgument()
        initTitleBar(bar)
        initWebView(parent)
    }

    private fun initArgument() {
        // The cast to non-null String throws when arguments is null or "url" is missing or not a
        // String.
        url = arguments?.get("url") as String
    }

    private fun initTitleBar(bar: CommonTitleBar) {
        bar.setLeftBackListener {
            // Finish the activity when nothing is left on the back stack, otherwise pop it
            if (fragmentManager != null && fragmentManager?.backStackEntryCount == 0) {
                activity?.finish()
            } else {
                fragmentManager?.popBackStack()
            }
        }
    }

    fun setTitle(title: String, titleBar: CommonTitleBar) {
        titleBar.setTitle(title)
    }

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the web view fills the parent frame in both
     * directions. Binding to viewLifecycleOwner ties it to the fragment's view, not to the
     * fragment itself.
     */
    private fun initWebView(parent: FrameLayout) {
        mWebAssembler = WebAssembler.Builder(requireActivity())
            .withWebViewFactory(WebViewFactory())
                .withWebParent(
                    parent,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .withLifecycleOwner(viewLifecycleOwner)
                .build()
        mWebAssembler.loadUrl(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rawView = inflater.inflate(R.layout.fragment_fusion_web_view, container, false)

        val parent = rawView.findViewById<FrameLayout>(R.id.web_parent)
        val bar = rawView.findViewById<View>(R.id.web_title_bar) as CommonTitleBar
        // The !! throws if the layout has no web_parent, and the cast above fails if web_title_bar
        // is absent or not a CommonTitleBar.
        init(parent!!, bar)

        return rawView
    }
}
