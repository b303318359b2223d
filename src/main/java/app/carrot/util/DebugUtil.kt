/*
 * Reports whether the app was built with FLAG_DEBUGGABLE set; a null context or any thrown error
 * gives false.
 */
package app.carrot.util

import android.content.Context
import android.content.pm.ApplicationInfo

object DebugUtil {

    fun isDebuggable(context: Context?): Boolean {
        return try {
            (context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Throwable) {
            false
        }
    }
}
