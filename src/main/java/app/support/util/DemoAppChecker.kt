/*
 * Reports whether the current process name equals one fixed string; any exception while reading
 * the name yields false.
 */
package app.support.util

import device.info2.PackageUtils

object DemoAppChecker {

    fun isDemoApp(): Boolean {
        var isDemo = false
        try {
            val currentProcess:String?=PackageUtils.getCurrentProcessName()
            isDemo =currentProcess== "com.didiglobal.solrofen.demo"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isDemo
    }
}
