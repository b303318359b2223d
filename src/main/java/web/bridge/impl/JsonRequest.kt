/*
 * Behaves as JsonBridge: execute passes data with the callback to the handler.
 */
package web.bridge.impl

import org.json.JSONObject

class JsonRequest(private val data: JSONObject?) : JsonBridge(data)
