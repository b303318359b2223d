/*
 * Holds a callback id and its raw reply data. toJsonArray drops null elements, so data [1, null,
 * "a"] gives [1,"a"], and toString joins the id with that array.
 */
package e.g.j0.jsbridge

import org.json.JSONArray

class CallbackId {
    private var data: Array<out Any?>? = null
    private var callbackId: String? = null
    fun setCallbackId(callbackId: String?) {
        this.callbackId = callbackId
    }

    fun getCallbackId(): String? {
        return callbackId
    }

    fun setData(data: Array<out Any?>?) {
        this.data = data
    }

    /**
     * data to json format.
     */
    fun toJsonArray(): JSONArray {
        val array = JSONArray()
        // Null data yields an empty array rather than an exception.
        if (data != null) {
            for (datum in data!!) {
                if (datum != null) {
                    array.put(datum)
                }
            }
        }
        return array
    }

    override fun toString(): String {
        return "CallbackId:" + callbackId +
                "; Data:" + toJsonArray().toString()
    }
}
