package app.pool

import com.didi.onehybrid.util.pool.FixedSizeMap

/** 文件：app/pool/ParamCacheHolder.kt */
object ParamCacheHolder {
    /** The holder itself, as the Java callers reach it. */
    @JvmField
    val instance: ParamCacheHolder = this

    /**
     * A single shared map for the whole process, created with a size of 5.
     */
    val cache = FixedSizeMap<String, Map<String, String>>(5)
}
