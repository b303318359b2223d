/*
 * Lets bridge modules reach the host's web view, UI updater, module instances and activity; any of
 * these may be null.
 */
package app.fusion.webclient

import android.app.Activity
import app.web.api.client.WebViewWrapper

interface BridgeHost {

    fun getWebView(): WebViewWrapper?

    fun getUpdateUIHandler(): UiUpdater?

    fun getExportModuleInstance(exportModule: Class<*>): Any?

    fun getActivity(): Activity?

}
