/*
 * Takes a possibly null JSON object and may answer through a string callback.
 */
package web.bridge2

import org.json.JSONObject

interface JsonHandler {

    interface StringCallback {
        fun onResult(data: String?)
    }

    fun handle(json: JSONObject?, callback: StringCallback?)
}
