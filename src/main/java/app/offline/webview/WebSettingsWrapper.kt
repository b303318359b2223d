package app.offline.webview

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import androidx.annotation.RequiresApi
import app.fusion.log.FusionLogger
import com.didi.onehybrid.api.core.IWebSettings

/**
 * Adapts the platform [WebSettings] to [IWebSettings], logging selected calls.
 */
class WebSettingsWrapper(private val settings: WebSettings) : IWebSettings {
    override fun d(): Int {
        return 0
    }

    /**
     * Tag for every logWithTag call here. Only some setters and a few getters log, and each one
     * logs before delegating, so the message is written even if the platform call then throws.
     * Property initializers run in the constructor, so the tag is set before any override can be
     * called, even though it is declared after d().
     */
    private val tag = "FusionWebSettings"

    /**
     * Passes the flag straight to the wrapped settings; O() reads the same property back.
     */
    override fun f(flag: Boolean) {
        FusionLogger.logWithTag(tag, "setAllowUniversalAccessFromFileURLs() called with: flag = $flag")
        settings.allowUniversalAccessFromFileURLs = flag
    }

    /**
     * Maps by constant name: a constant named HIGH becomes
     * WebSettings.RenderPriority.valueOf("HIGH"). Both enums must therefore share constant names.
     * A name the platform enum lacks makes valueOf throw IllegalArgumentException after the log
     * line has been written.
     */
    override fun C(priority: IWebSettings.RenderPriority) {
        FusionLogger.logWithTag(tag, "setRenderPriority() called with: priority = $priority")
        settings.setRenderPriority(WebSettings.RenderPriority.valueOf(priority.name))
    }

    /**
     * RequiresApi is checked by lint only and adds no runtime guard, so callers must test
     * Build.VERSION.SDK_INT before calling this or any other annotated override. The int is passed
     * on unvalidated and is read back by e(). The platform expects a MIXED_CONTENT_* constant: 0
     * always allow, 1 never allow, 2 compatibility mode.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun Q(mode: Int) {
        FusionLogger.logWithTag(tag, "setMixedContentMode() called with: mode = $mode")
        settings.mixedContentMode = mode
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun e(): Int {
        return settings.mixedContentMode
    }

    override fun O0(): Boolean {
        return settings.loadsImagesAutomatically
    }

    override fun p0(save: Boolean) {
        FusionLogger.logWithTag(tag, "setSaveFormData() called with: save = $save")
        settings.saveFormData = save
    }

    /**
     * The value is a percentage: 100 leaves text unscaled and 150 draws it at 1.5 times its size.
     * No range check is done here; v0() returns the stored value.
     */
    override fun g(textZoom: Int) {
        FusionLogger.logWithTag(tag, "setTextZoom() called with: textZoom = $textZoom")
        settings.textZoom = textZoom
    }

    /**
     * A null path is passed on to the platform as is; c0() reads the value back.
     */
    override fun M0(databasePath: String?) {
        FusionLogger.logWithTag(tag, "setDatabasePath() called with: databasePath = $databasePath")
        settings.databasePath = databasePath
    }

    override fun r0(allow: Boolean) {
        FusionLogger.logWithTag(tag, "setAllowFileAccess() called with: allow = $allow")
        settings.allowFileAccess = allow
    }

    override fun j(enabled: Boolean) {
        FusionLogger.logWithTag(tag, "setBuiltInZoomControls() called with: enabled = $enabled")
        settings.setBuiltInZoomControls(enabled)
    }

    override fun f0(flag: Boolean) {
        settings.loadsImagesAutomatically = flag
    }

    override fun m0(enabled: Boolean) {
        FusionLogger.logWithTag(tag, "setJavaScriptEnabled: $enabled")
        settings.javaScriptEnabled = enabled
    }

    override fun F0(enabled: Boolean) {
        FusionLogger.logWithTag(tag, "setDisplayZoomControls() called with: enabled = $enabled")
        settings.displayZoomControls = enabled
    }

    /**
     * Passed through unchanged. The platform expects a LOAD_* value such as LOAD_DEFAULT (-1) or
     * LOAD_NO_CACHE (2), and b() reads back whatever was stored.
     */
    override fun u0(mode: Int) {
        FusionLogger.logWithTag(tag, "setCacheMode() called with: mode = $mode");
        settings.cacheMode = mode
    }

    override fun H(allow: Boolean) {
        FusionLogger.logWithTag(tag, "setAllowContentAccess() called with: allow = $allow")
        settings.allowContentAccess = allow
    }

    /**
     * Font family names in this class are forwarded without checks, including null. Each setter
     * here has a matching getter, S() in this case, that reads the same platform property.
     */
    override fun t(font: String?) {
        settings.standardFontFamily = font
    }

    override fun V0(): String? {
        return settings.sansSerifFontFamily
    }

    override fun a0(flag: Boolean) {
        FusionLogger.logWithTag(tag, "setDefaultDatabasePath() called with: var1 = $flag")
        settings.setDatabaseEnabled(flag)
    }

    override fun E(flag: Boolean) {
        FusionLogger.logWithTag(tag, "setAppCacheEnabled() called with: flag = $flag")
        settings.setAppCacheEnabled(flag)
    }

    override fun y(size: Long) {
        settings.setAppCacheMaxSize(size)
    }

    override fun A0(path: String?) {
        settings.setAppCachePath(path)
    }

    override fun X0(flag: Boolean) {
        FusionLogger.logWithTag(tag, "setDatabaseEnabled() called with: flag = $flag");
        settings.setDatabaseEnabled(flag)
    }

    override fun o0(): Boolean {
        return settings.databaseEnabled
    }

    override fun j0(): Boolean {
        return settings.javaScriptEnabled
    }

    override fun r(): String? {
        return settings.serifFontFamily
    }

    override fun b0(font: String?) {
        settings.serifFontFamily = font
    }

    override fun U0(font: String?) {
        settings.fixedFontFamily = font
    }

    override fun s0(): Boolean {
        return settings.javaScriptCanOpenWindowsAutomatically
    }

    override fun T(flag: Boolean) {
        settings.javaScriptCanOpenWindowsAutomatically = flag
    }

    override fun o(use: Boolean) {
        settings.useWideViewPort = use
    }

    /**
     * Static platform call that does not read the wrapped settings. It returns the platform
     * default even after I() has changed this instance's user agent, and the context is passed as
     * given.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun E0(context: Context?): String? {
        return WebSettings.getDefaultUserAgent(context)
    }

    override fun I(ua: String?) {
        FusionLogger.logWithTag(tag, "setUserAgentString() called with: ua = $ua")
        settings.userAgentString = ua
    }

    /**
     * Declared non-null, so Kotlin checks the platform value on return; a null from the platform
     * would throw NullPointerException here instead of reaching the caller.
     */
    override fun N(): String {
        return settings.userAgentString
    }

    override fun n(): Int {
        return settings.defaultFixedFontSize
    }

    override fun q(size: Int) {
        settings.defaultFixedFontSize = size
    }

    override fun l0(): String? {
        return settings.fantasyFontFamily
    }

    override fun Q0(font: String?) {
        settings.fantasyFontFamily = font
    }

    override fun W0(flag: Boolean) {
        FusionLogger.logWithTag(tag, "setBlockNetworkLoads() called with: flag = $flag")
        settings.blockNetworkLoads = flag
    }

    /**
     * One of the few getters that log. Reads of content access, media playback, zoom controls and
     * zoom support also log; the other getters return silently.
     */
    override fun t0(): Boolean {
        FusionLogger.logWithTag(tag, "getAllowFileAccess() called")
        return settings.allowFileAccess
    }

    override fun Z(support: Boolean) {
        settings.setSupportMultipleWindows(support)
    }

    override fun S(): String? {
        return settings.standardFontFamily
    }

    override fun b(): Int {
        return settings.cacheMode
    }

    /**
     * Uses the same name-based mapping as C(): NARROW_COLUMNS maps to
     * WebSettings.LayoutAlgorithm.NARROW_COLUMNS, and an unmatched name throws
     * IllegalArgumentException. G() does the reverse lookup.
     */
    override fun I0(l: IWebSettings.LayoutAlgorithm) {
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.valueOf(l.name))
    }

    override fun D0(overview: Boolean) {
        FusionLogger.logWithTag(tag, "setLoadWithOverviewMode() called with: overview = $overview")
        settings.loadWithOverviewMode = overview
    }

    override fun x(enabled: Boolean) {
        settings.domStorageEnabled = enabled
    }

    override fun Y(): Boolean {
        FusionLogger.logWithTag(tag, "getAllowContentAccess() called")
        return settings.allowContentAccess
    }

    override fun k0(): Boolean {
        return settings.lightTouchEnabled
    }

    override fun S0(enabled: Boolean) {
        settings.lightTouchEnabled = enabled
    }

    override fun m(): Boolean {
        return settings.useWideViewPort
    }

    override fun u(): Int {
        return settings.minimumLogicalFontSize
    }

    /**
     * minimumLogicalFontSize is a separate property from minimumFontSize, which q0() and X()
     * handle. Neither value is clamped here.
     */
    override fun w0(size: Int) {
        settings.minimumLogicalFontSize = size
    }

    override fun A(font: String?) {
        settings.sansSerifFontFamily = font
    }

    override fun w(): Boolean {
        return settings.supportMultipleWindows()
    }

    override fun p(): Boolean {
        return settings.loadWithOverviewMode
    }

    override fun q0(size: Int) {
        settings.minimumFontSize = size
    }

    override fun X(): Int {
        return settings.minimumFontSize
    }

    /**
     * Needs API 17 (JELLY_BEAN_MR1), like P0(). The same caller-side SDK check applies.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun e0(require: Boolean) {
        FusionLogger.logWithTag(tag, "setMediaPlaybackRequiresUserGesture() called with: require = $require")
        settings.mediaPlaybackRequiresUserGesture = require
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun P0(): Boolean {
        FusionLogger.logWithTag(tag, "getMediaPlaybackRequiresUserGesture() called")
        return settings.mediaPlaybackRequiresUserGesture
    }

    /**
     * Needs API 26 (O). z0() and h() both touch safeBrowsingEnabled and need the same guard.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun z0(): Boolean {
        return settings.safeBrowsingEnabled
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun h(enabled: Boolean) {
        FusionLogger.logWithTag(tag, "setSafeBrowsingEnabled() called with: enabled = $enabled")
        settings.safeBrowsingEnabled = enabled
    }

    override fun i0(): Boolean {
        FusionLogger.logWithTag(tag, "getDisplayZoomControls() called")
        return settings.displayZoomControls
    }

    override fun L(): Boolean {
        FusionLogger.logWithTag(tag, "getBuiltInZoomControls() called")
        return settings.builtInZoomControls
    }

    override fun R0(path: String?) {
        settings.setGeolocationDatabasePath(path)
    }

    override fun n0(flag: Boolean) {
        settings.setGeolocationEnabled(flag)
    }

    override fun g0(): Boolean {
        return settings.blockNetworkLoads
    }

    /**
     * Same name mapping as C(). N0() does the reverse, so a platform TextSize constant missing
     * from IWebSettings.TextSize would make N0() throw.
     */
    override fun M(t: IWebSettings.TextSize) {
        FusionLogger.logWithTag(tag, "setTextSize() called with: t = $t")
        settings.textSize = WebSettings.TextSize.valueOf(t.name)
    }

    /**
     * Reverse lookup: the platform's current constant is looked up by name in
     * IWebSettings.TextSize. Both enums must hold the same names for conversion to work in both
     * directions.
     */
    override fun N0(): IWebSettings.TextSize {
        return IWebSettings.TextSize.valueOf(settings.textSize.name)
    }

    override fun l(save: Boolean) {
        settings.savePassword = save
    }

    /**
     * A null state only logs and leaves the plugin state unchanged, because the safe call skips
     * both valueOf and the setter. A non-null state is mapped by name as in C().
     */
    override fun P(state: IWebSettings.PluginState?) {
        FusionLogger.logWithTag(tag, "setPluginState() called with: var1 = $state");
        state?.name?.let { settings.setPluginState(WebSettings.PluginState.valueOf(it)) }
    }

    /**
     * Reverse name lookup, as in N0(); the result is declared non-null.
     */
    override fun h0(): IWebSettings.PluginState {
        return IWebSettings.PluginState.valueOf(settings.pluginState.name)
    }

    /**
     * Needs API 23 (M); c() writes the same property under the same requirement.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun v(): Boolean {
        return settings.offscreenPreRaster
    }

    override fun G(): IWebSettings.LayoutAlgorithm {
        return IWebSettings.LayoutAlgorithm.valueOf(settings.layoutAlgorithm.name)
    }

    override fun i(size: Int) {
        settings.defaultFontSize = size
    }

    override fun k(): Int {
        return settings.defaultFontSize
    }

    override fun J0(): Boolean {
        return settings.blockNetworkImage
    }

    override fun U(flag: Boolean) {
        FusionLogger.logWithTag(tag, "setBlockNetworkImage() called with: flag = $flag")
        settings.blockNetworkImage = flag
    }

    override fun v0(): Int {
        return settings.textZoom
    }

    override fun J(): Boolean {
        return settings.domStorageEnabled
    }

    override fun c0(): String? {
        return settings.databasePath
    }

    /**
     * Same name mapping as C(); T0() converts the platform's current zoom density back by name.
     */
    override fun d0(zoom: IWebSettings.ZoomDensity) {
        FusionLogger.logWithTag(tag, "setDefaultZoom() called with: zoom = $zoom")
        settings.setDefaultZoom(WebSettings.ZoomDensity.valueOf(zoom.name))
    }

    override fun T0(): IWebSettings.ZoomDensity {
        return IWebSettings.ZoomDensity.valueOf(settings.defaultZoom.name)
    }

    override fun O(): Boolean {
        return settings.allowUniversalAccessFromFileURLs
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun c(enabled: Boolean) {
        settings.offscreenPreRaster = enabled
    }

    /**
     * Takes a bit mask of WebSettings.MENU_ITEM_* flags combined with or. For example,
     * MENU_ITEM_SHARE (1) or MENU_ITEM_WEB_SEARCH (2) gives 3, which disables both items, and 0
     * (MENU_ITEM_NONE) disables none. B0() returns the stored mask, and both need API 24 (N).
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun x0(menuItems: Int) {
        settings.setDisabledActionModeMenuItems(menuItems)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun B0(): Int {
        return settings.disabledActionModeMenuItems
    }

    override fun y0(font: String?) {
        settings.cursiveFontFamily = font
    }

    override fun L0(): String? {
        return settings.cursiveFontFamily
    }

    override fun K(forceDark: Int) {
        FusionLogger.log("*************  setForceDark is not support *****************")
    }

    override fun C0(): Boolean {
        return settings.allowFileAccessFromFileURLs
    }

    override fun V(flag: Boolean) {
        FusionLogger.logWithTag(tag, "setAllowFileAccessFromFileURLs() called with: flag = $flag")
        settings.allowFileAccessFromFileURLs = flag
    }

    override fun D(enable: Boolean) {
        settings.setEnableSmoothTransition(enable)
    }

    override fun G0(): Boolean {
        return settings.enableSmoothTransition()
    }

    override fun s(): String? {
        return settings.fixedFontFamily
    }

    /**
     * The encoding name, such as "UTF-8", is forwarded as given, and B() reads it back.
     */
    override fun K0(encoding: String?) {
        settings.setDefaultTextEncodingName(encoding)
    }

    override fun F(): Boolean {
        FusionLogger.logWithTag(tag, "supportZoom() called")
        return settings.supportZoom()
    }

    /**
     * Controls whether zoom is allowed at all. j() and F0() separately control the built-in and
     * on-screen zoom controls.
     */
    override fun R(support: Boolean) {
        FusionLogger.logWithTag(tag, "setSupportZoom() called with: support = $support")
        settings.setSupportZoom(support)
    }

    override fun z(): Boolean {
        return settings.saveFormData
    }

    override fun H0(): Boolean {
        return settings.savePassword
    }

    /**
     * Forwarded without logging; no getter for this setting is exposed here.
     */
    override fun W(enabled: Boolean) {
        settings.setNeedInitialFocus(enabled)
    }

    override fun B(): String? {
        return settings.defaultTextEncodingName
    }
}
