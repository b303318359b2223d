/*
 * Holds a JSON payload and passes it with the callback to the given handler; a null handler does
 * nothing.
 */
package web.bridge.impl

import org.json.JSONObject
import web.bridge2.JsonHandler

/**
 * 使用Bridge接口
 * */
open class JsonBridge(val json: JSONObject?) : JsonDispatcher {

    override fun execute(handler: JsonHandler?, callback: JsonHandler.StringCallback?) {
        handler?.handle(json, callback)
    }
}
