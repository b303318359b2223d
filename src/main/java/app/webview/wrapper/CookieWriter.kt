/*
 * Tagged contract that accepts one cookie string, which may be null, per write call.
 */
package app.webview.wrapper

interface CookieWriter : Tagged {

    fun write(cookie: String?)
}
