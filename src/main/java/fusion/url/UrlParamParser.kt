/*
 * Splits a URL's query string into decoded keys and decoded values, and joins each group into one
 * string that starts with an ampersand and has one after every entry.
 */
package fusion.url

import android.text.TextUtils
import java.net.URLDecoder

object UrlParamParser {
    @JvmStatic
    fun parseQueryParams(url:String): Array<String> {


        // Index 0 holds the keys and index 1 the values; empty input returns two empty strings.
        val array = arrayOf("", "")

        if (TextUtils.isEmpty(url)) {
            return array
        }
        // For example, ?a=1&b=2 yields "&a&b&" and "&1&2&", while a URL with no query leaves both
        // as "&".
        val keys = StringBuilder("&")
        val values = StringBuilder("&")

        val i = url.indexOf("?")
        if (i >= 0 && url.length > i + 1 ) {
            val params = url.substring(i + 1).split("&".toRegex()).toTypedArray()

            for (s in params) {
                val index =s.indexOf("=")
                // Skips any token without = or with nothing after it, such as a or a=.
                if (index >= 0 && s.length > index + 1) {
                    // Decode key and value in case they are encoded in the url.
                    runCatching {
                        val key = s.substring(0, index)
                        val encodeKey = URLDecoder.decode(key, "UTF-8")
                        if (!TextUtils.isEmpty(encodeKey)) {
                            keys.append(encodeKey).append("&")
                        }
                    }
                    // The value is decoded in its own block, so a bad key escape drops only the
                    // key.
                    runCatching {
                        val value = s.substring(index + 1)
                        val encodeValue = URLDecoder.decode(value, "UTF-8")
                        if (!TextUtils.isEmpty(encodeValue)) {
                            values.append(encodeValue).append("&")
                        }
                    }
                }
            }
        }
        array[0] = keys.toString()
        array[1] = values.toString()
        return array
    }
}
