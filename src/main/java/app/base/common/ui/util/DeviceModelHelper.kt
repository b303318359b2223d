package app.base.common.ui.util

import android.os.Build

/** The device's model name as pages are told it. */
object DeviceModelHelper {
    fun getModel(): String = Build.MODEL ?: ""
}
