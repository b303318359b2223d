/*
 * Declares web view settings as short-named abstract members that an implementation supplies.
 * Default methods under the platform's setter and getter names forward to them without change.
 * Five nested enums carry the values for the members that take or return one, so callers need no
 * specific WebView class.
 */
package com.didi.onehybrid.api.core

import android.content.Context

/** Engine-neutral web settings (the web engine's settings interface; members as its implementations call them). */
interface IWebSettings {
    /**
     * Each member from here to z0 has no body, so an implementation must supply all of them. The
     * named defaults further down add no logic of their own.
     */
    fun A(font: String?)
    fun A0(path: String?)
    fun B(): String?
    fun B0(): Int
    fun C(priority: IWebSettings.RenderPriority)
    fun C0(): Boolean
    fun D(enable: Boolean)
    fun D0(overview: Boolean)
    fun E(flag: Boolean)
    fun E0(context: Context?): String?
    fun F(): Boolean
    fun F0(enabled: Boolean)
    fun G(): IWebSettings.LayoutAlgorithm
    fun G0(): Boolean
    fun H(allow: Boolean)
    fun H0(): Boolean
    fun I(ua: String?)
    fun I0(l: IWebSettings.LayoutAlgorithm)
    fun J(): Boolean
    fun J0(): Boolean
    fun K(forceDark: Int)
    fun K0(encoding: String?)
    fun L(): Boolean
    fun L0(): String?
    fun M(t: IWebSettings.TextSize)
    fun M0(databasePath: String?)
    fun N(): String
    fun N0(): IWebSettings.TextSize
    fun O(): Boolean
    fun O0(): Boolean
    fun P(state: IWebSettings.PluginState?)
    fun P0(): Boolean
    fun Q(mode: Int)
    fun Q0(font: String?)
    fun R(support: Boolean)
    fun R0(path: String?)
    fun S(): String?
    fun S0(enabled: Boolean)
    fun T(flag: Boolean)
    fun T0(): IWebSettings.ZoomDensity
    fun U(flag: Boolean)
    fun U0(font: String?)
    fun V(flag: Boolean)
    fun V0(): String?
    fun W(enabled: Boolean)
    fun W0(flag: Boolean)
    fun X(): Int
    fun X0(flag: Boolean)
    fun Y(): Boolean
    fun Z(support: Boolean)
    fun a0(flag: Boolean)
    fun b(): Int
    fun b0(font: String?)
    fun c(enabled: Boolean)
    fun c0(): String?
    fun d(): Int
    fun d0(zoom: IWebSettings.ZoomDensity)
    fun e(): Int
    fun e0(require: Boolean)
    fun f(flag: Boolean)
    fun f0(flag: Boolean)
    fun g(textZoom: Int)
    fun g0(): Boolean
    fun h(enabled: Boolean)
    fun h0(): IWebSettings.PluginState
    fun i(size: Int)
    fun i0(): Boolean
    fun j(enabled: Boolean)
    fun j0(): Boolean
    fun k(): Int
    fun k0(): Boolean
    fun l(save: Boolean)
    fun l0(): String?
    fun m(): Boolean
    fun m0(enabled: Boolean)
    fun n(): Int
    fun n0(flag: Boolean)
    fun o(use: Boolean)
    fun o0(): Boolean
    fun p(): Boolean
    fun p0(save: Boolean)
    fun q(size: Int)
    fun q0(size: Int)
    fun r(): String?
    fun r0(allow: Boolean)
    fun s(): String?
    fun s0(): Boolean
    fun t(font: String?)
    fun t0(): Boolean
    fun u(): Int
    fun u0(mode: Int)
    fun v(): Boolean
    fun v0(): Int
    fun w(): Boolean
    fun w0(size: Int)
    fun x(enabled: Boolean)
    fun x0(menuItems: Int)
    fun y(size: Long)
    fun y0(font: String?)
    fun z(): Boolean
    fun z0(): Boolean

    // the same settings under the platform's names, as the newer container calls them
    fun setPluginState(state: IWebSettings.PluginState?) = P(state)
    /**
     * Each default passes its argument straight to one short-named member. For example,
     * setJavaScriptEnabled(true) becomes m0(true), so overriding the short member changes the
     * named call as well.
     */
    fun setJavaScriptEnabled(enabled: Boolean) = m0(enabled)
    fun setSupportZoom(support: Boolean) = R(support)
    fun setDomStorageEnabled(enabled: Boolean) = x(enabled)
    fun setAllowFileAccess(allow: Boolean) = r0(allow)
    fun setSavePassword(save: Boolean) = l(save)
    fun setDefaultTextEncodingName(encoding: String?) = K0(encoding)
    fun setLoadWithOverviewMode(overview: Boolean) = D0(overview)
    fun setCacheMode(mode: Int) = u0(mode)
    fun setBuiltInZoomControls(enabled: Boolean) = j(enabled)
    fun setRenderPriority(priority: IWebSettings.RenderPriority) = C(priority)
    fun setMixedContentMode(mode: Int) = Q(mode)
    fun setUserAgentString(ua: String?) = I(ua)
    /**
     * Returns String, not String?, because N() is declared non-null. getDefaultUserAgent keeps
     * E0's nullable result and passes a null context through unchanged.
     */
    fun getUserAgentString(): String = N()
    fun getDefaultUserAgent(context: android.content.Context?): String? = E0(context)
    fun setBlockNetworkImage(flag: Boolean) = U(flag)

    /**
     * RenderPriority is only written, through C. No member here returns it.
     */
    enum class RenderPriority { NORMAL, HIGH, LOW }
    /**
     * LayoutAlgorithm is set through I0 and read back through G.
     */
    enum class LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING }
    /**
     * TextSize is set through M and read back through N0.
     */
    enum class TextSize { SMALLEST, SMALLER, NORMAL, LARGER, LARGEST }
    /**
     * ZoomDensity is set through d0 and read back through T0.
     */
    enum class ZoomDensity { FAR, MEDIUM, CLOSE }
    /**
     * P accepts a nullable PluginState, but h0 declares a non-null one as its result.
     */
    enum class PluginState { ON, ON_DEMAND, OFF }
}
