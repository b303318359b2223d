/*
 * Copies Location objects with the copy constructor, so callers can change coordinates without
 * touching the original.
 */
package app.flp.drift

import android.location.Location
import android.os.Build
import com.didichuxing.bigdata.dp.locsdk.LogHelper

object LocationCloner {

    /**
     * Only on API 25 and below is a failed copy logged and returned as null.
     */
    fun cloneLocation(location: Location?): Location? {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return try {
                Location(location!!)
            } catch (e: Exception) {
                LogHelper.forceLogBamai("cloneLocation fail:${e.message}")
                null
            }
        } else {
            return Location(location!!)
        }
    }
}
