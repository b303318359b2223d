/*
 * A UiUpdater whose updateUI ignores every target and value.
 */
package fusion.engine.adapter

import app.fusion.webclient.UiUpdater

class UiUpdateListener : UiUpdater {
    override fun updateUI(target: String, vararg value: Any) {}
}
