/*
 * Reports the local IP stack from a native library wrapper, as a raw code or as a name for codes 1
 * to 3.
 */
package app.config6

import com.didiglobal.teemo.TeemoJni

object IpStackDetector {
    private val jni = TeemoJni()
    fun getLocalIpStack() = jni.localIPStack

    fun getIpStackName(): String {
        return when (getLocalIpStack()) {
            1 -> "IPv4"
            2 -> "IPv6"
            3 -> "Dual"
            else -> "None"
        }
    }

    fun isDualStack(): Boolean {
        return getLocalIpStack() >= 2
    }

    /**
     * Runs once on first access to the object, after jni is created, so doInit precedes every
     * stack query.
     */
    init {
        jni.doInit(null)
    }
}
