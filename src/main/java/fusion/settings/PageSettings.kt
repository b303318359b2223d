package fusion.settings

import android.content.Context
import app.fusion.setting.FusionBusinessSetting
import org.json.JSONObject

/**
 * Abstract class providing page-specific settings and overrides.
 * Implementations can apply business-specific logic, such as URL rewriting,
 * custom URL handling, or performance reporting.
 */
abstract class PageSettings : FusionBusinessSetting() {

    /**
     * Final, so subclasses cannot change attach behaviour. It only delegates to the base class.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Reports performance metrics related to a specific URL or page load.
     */
    open fun reportPerformance(url: String, performance: JSONObject){
    }
}
