/*
 * Lets a caller register a click listener that receives string data, and push UI updates from a
 * JsonDispatcher plus extra arguments.
 */
package web.bridge2

import web.bridge.impl.JsonDispatcher

interface UiBridge {

    interface UiClickListener {
        fun onClick(data: String?)
    }

    fun setUIClickListener(listener: UiClickListener?)

    fun updateUI(json: JsonDispatcher, vararg args: Any)
}
