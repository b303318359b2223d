/*
 * Works out a memory cache size in bytes once, at construction, and logs it. The size is 1 on
 * low-end or low-RAM devices or when there is no context; otherwise it is a tenth of the app's
 * heap limit.
 */
package app.memory

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.FileUtils
import app.fusion.log.FusionLogger

/** 文件：app/memory/MemorySizeCalculator.kt */
class MemorySizeCalculator(val context: Context?) {
    private val tag = "MemorySizeCalculator"
    val memoryCacheSize: Int =
        if (FileUtils.isLowEndDevice()) 1 else computeCacheSize(context, 0.1f, 0f)

    /**
     * Runs after memoryCacheSize is initialised because it is declared below it, so the logged
     * value is final.
     */
    init {
        FusionLogger.logWithTag(tag, "memoryCacheSize ： $memoryCacheSize")
    }

    private fun computeCacheSize(
        context: Context?,
        memoryCacheScreens: Float,
        bitmapPoolScreens: Float,
    ): Int {
        context ?: return 1
        val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = am.memoryClass
        // memoryClass is in megabytes, so 256 gives 268,435,456 bytes and a cache of 26,843,546.
        val screenDimensions = memoryClass * 1024 * 1024
        val isLowMemoryDevice = isLowMemoryDevice(am)
        if (isLowMemoryDevice) {
            return 1
        }
        val memoryCacheSize = Math.round(memoryCacheScreens * screenDimensions)
        return memoryCacheSize
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun isLowMemoryDevice(activityManager: ActivityManager): Boolean {
        // Below KitKat, every device is treated as low memory.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) true else activityManager.isLowRamDevice
    }
}
