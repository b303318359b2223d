/*
 * Builds the JSON array of policy entries. The app version always comes first. The language code
 * and one carrier policy name are added only when one-key login is included.
 */
package app.login.util

import login.api.LoginConfig2
import e.g.c1.onekey.OneKeyManager
import com.google.gson.JsonArray

/**
 * 隐私协议组装工具
 */
object PolicyListBuilder {

    fun buildPolicyList(containsOneKey: Boolean): JsonArray {
        val array = JsonArray()
        array.add(LoginConfig2.getAppVersion())
        if (containsOneKey) {
            array.add(LoginConfig2.getLanguageCode())
            // The vendor is matched against three fixed strings; a null or unmatched vendor adds
            // no carrier entry.
            when (OneKeyManager.getPhoneModel()?.vendor) {
                "\u4e2d\u56fd\u79fb\u52a8" -> array.add("china_mobile_policy")
                "\u4e2d\u56fd\u7535\u4fe1" -> array.add("china_telecom_policy")
                "\u4e2d\u56fd\u8054\u901a" -> array.add("china_unicom_policy")
            }
        }
        return array
    }

}
