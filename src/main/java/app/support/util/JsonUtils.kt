/*
 * Wraps Gson so that a parse failure gives an empty collection instead of an exception, and limits
 * how many set entries are serialized.
 */
package app.support.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtils {
    @JvmStatic val gson = Gson()

    /**
     * 解析为HashMap<String, T>，解析失败时返回空Map
     */

    @JvmStatic fun <T> parseMap(s: String?): HashMap<String, T> {
        val jsonString = if (TextUtils.isEmpty(s)) null else s
        var gsonMap: HashMap<String, T>
        try {
            val type: Type = object : TypeToken<HashMap<String, T>?>() {}.type
            gsonMap = Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            gsonMap = HashMap<String, T>()
        }
        return gsonMap
    }

    /**
     * The caller passes the full list Type, because the element type T cannot be recovered at
     * runtime here.
     */
    @JvmStatic fun <T> parseList(s: String?, type: Type): List<T> {
        val jsonString = if (TextUtils.isEmpty(s)) null else s
        var gsonList: List<T>
        try {
            gsonList = Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            // Unlike parseMap, a failure here is printed before falling back to an empty list.
            e.printStackTrace()
            gsonList = ArrayList<T>()
        }
        return gsonList
    }

    @JvmStatic fun toLimitedJson(datas: Set<String>, top: Int): String {
        // Example: five entries with top 3 gives "top3=" plus a JSON array of the first three in
        // the set's iteration order, followed directly by 5.
        return if (datas.size <= top) {
            gson.toJson(datas)
        } else {
            "top$top=${gson.toJson(datas.toList().subList(0, top)) }${datas.size}"
        }
    }

    @JvmStatic fun prepare() {}
}
