/*
 * Holds an integer flag read from private shared preferences, where -1 means not configured and
 * only the value 2 enables the feature. init must run first, because both the load and later saves
 * need its context. updateTtl replaces the flag with a remote value and persists it only when the
 * value differs.
 */
package app.support.util

import android.content.Context

class TtlStrategy {
    private val prefsName = "solrofen_force_ttl_file"
    private val ttlKey = "solrofen_force_ttl"
    private var context: Context? = null

    //-1->not_config
    //default -1
    var ttl: Int = -1
    fun init(context: Context?) {
        this.context = context
        try {
            context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.let {
                ttl = it.getInt(ttlKey, -1)
            }
        } catch (ignore: Throwable) {

        }
    }

    fun isEnabled():Boolean{
        return this.ttl == 2
    }

    private fun saveTtl(remote: Int) = try {
        // With a null context nothing is saved, yet the in-memory ttl has already changed; apply()
        // writes asynchronously.
        context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putInt(ttlKey, remote)?.apply()
    } catch (ignore: Throwable) {

    }

    //用远端下发的值更新本地标识，有变化时持久化
    fun updateTtl(remote: Int?) {
        // A null remote maps to -1, so local 2 with remote null resets the flag and writes -1.
        val safeRemote = remote ?: -1
        val diff = this.ttl != safeRemote
        LogUtils.logInfo("TTLStrategy", "$diff,local=$ttl,remote=$remote")
        if (diff) {
            ttl = safeRemote
            saveTtl(ttl)
        }
    }
}
