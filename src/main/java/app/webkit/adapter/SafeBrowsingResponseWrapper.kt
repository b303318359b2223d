/*
 * Adapts SafeBrowsingResponse to Switchable by turning each boolean setter into one platform
 * response. setChecked proceeds, setSticky goes back to safety and setActive shows the
 * interstitial, with the flag passed through unchanged; none of them acts on a null response.
 */
package app.webkit.adapter

import android.os.Build
import android.webkit.SafeBrowsingResponse
import androidx.annotation.RequiresApi
import app.webview.wrapper.Switchable

/**
 * Adapter for [SafeBrowsingResponse]
 */
@RequiresApi(Build.VERSION_CODES.O_MR1)
class SafeBrowsingResponseWrapper(val response: SafeBrowsingResponse?) :
    Switchable {
    override fun setChecked(boolean: Boolean) {
        response?.proceed(boolean)
    }

    override fun setSticky(boolean: Boolean) {
        response?.backToSafety(boolean)
    }

    override fun setActive(boolean: Boolean) {
        response?.showInterstitial(boolean)
    }

    override fun getTag(): Any? {
        return response
    }
}
