/*
 * A single callback that takes a variable name plus any number of parameters.
 */
package app.fusion.webclient

interface UiUpdater {

    fun updateUI(variable: String, vararg params: Any)

}
