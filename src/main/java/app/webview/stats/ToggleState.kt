/*
 * Names the two integer values of an on/off switch for int-typed flag fields.
 */
package app.webview.stats

object ToggleState {

    const val ON: Int = 1

    const val OFF: Int = 0
}
