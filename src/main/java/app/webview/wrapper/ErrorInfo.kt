/*
 * Tagged read-only view of an error: a numeric code plus an optional description.
 */
package app.webview.wrapper

interface ErrorInfo : Tagged {

    fun getDescription(): CharSequence?

    fun getErrorCode(): Int
}
