/*
 * Lets an error view show a progress value or hide itself.
 */
package web.error

interface ErrorViewListener {
    fun showProgress(progress: Int)
    fun hide()
}
