/*
 * A JsonBridge over data, passing it unchanged to whichever handler execute receives.
 */
package web.bridge.impl

import org.json.JSONObject

class JsonEventRequest(private val data: JSONObject?) : JsonBridge(data)
