/*
 * Subclasses supply the JSON object and listener; the guide listener and image are derived from
 * them.
 */
package login.api

import com.didi.unifylogin.listener.LoginListeners
import org.json.JSONObject

abstract class LoginInfo {

    abstract fun getInfoJson() : JSONObject

    abstract fun getListener(): LoginListeners.InfoListener

    /** The new-user guide's listener. */
    fun getGuideListener(): LoginListeners.InfoListener = getListener()

    /** The new-user guide's image. */
    fun getGuideImageUrl(): String? = getImage()

    /**
     * optString returns an empty string when "image" is absent, so this never returns null.
     */
    fun getImage(): String? {
        return getInfoJson().optString("image")
    }
}
