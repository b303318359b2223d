/*
 * Contract answering whether a feature named by a string key is enabled.
 */
package ultron.callback

interface ToggleChecker {
    fun isEnabled(key: String): Boolean
}
