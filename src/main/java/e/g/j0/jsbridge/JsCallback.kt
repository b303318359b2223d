/*
 * Turns native results into a JavaScript call: onCallBack drops null params, quotes the callback
 * id as a JS string and runs Fusion.callbackJS through the bridge. It then records the reply in
 * runtimeInfo when both msgId and runtimeInfo are present.
 */
package e.g.j0.jsbridge

import com.didi.onehybrid.devmode.FusionRuntimeInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * a callback to dispatch callbackId and arguments to js bridge
 */
class JsCallback @JvmOverloads constructor(
    private var bridge: ExportModuleRegistry,
    private var callbackId: String?,
    private var msgId: String?,
    private var runtimeInfo: FusionRuntimeInfo? = null
) : FusionCallback {

    override fun onCallBack(vararg params: Any?) {
        val args = JSONArray()
        for (param in params) {
            if (param != null) {
                args.put(param)
            }
        }
        // For example, id "7" with params (1, null, "ok") gives javascript:Fusion.callbackJS("7",
        // [1,"ok"]), and a null id becomes the string "null".
        val java2JS = String.format(
            "javascript:Fusion.callbackJS(%s, %s);",
            JSONObject.quote(callbackId.toString()),
            args.toString()
        )
        bridge.executeJs(java2JS)
        // This local copy lets the nullable var be smart-cast in the check below.
        val msgId = msgId
        if (msgId != null) {
            runtimeInfo?.recordCallback(msgId, "CallbackId:$callbackId; Data:$args")
        }
    }


}
