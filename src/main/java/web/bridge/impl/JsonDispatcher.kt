/*
 * Contract for passing a held payload to a JsonHandler; both arguments default to null.
 */
package web.bridge.impl

import web.bridge2.JsonHandler

interface JsonDispatcher {

    fun execute(handler: JsonHandler? = null, callback: JsonHandler.StringCallback? = null)
}
