/*
 * Detects a blank WebView by drawing the view into a half-size bitmap and measuring how much of it
 * is pure white. startCheck drives the flow. It returns early for URLs the blacklist rejects, for
 * a zero-sized view, or once an earlier call on this instance found content. Otherwise it runs a
 * cheap line-and-diagonal sample, and only if that passes 95 percent white does it run a denser
 * every-other-pixel pass. A white result evicts the resources listed in the runtime info from both
 * caches and reports an event. checkRecord carries the result from one call to the next.
 */
package com.didi.onehybrid.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.SystemClock
import android.view.View

import androidx.annotation.RequiresApi

import com.didi.onehybrid.FusionEngine
import app.web.api.client.WebViewWrapper
import com.didi.onehybrid.business.function.cache.resourceintercept.ActiveLruCacheManager
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.omega.sdk.Omega

import resource.cache.interceptor.DiskResourceCacheManager
import e.g.j0.util.getMD5Key
import e.g.j0.util.UrlBlacklist
import app.fusion.log.FusionLogger
import device.info2.PackageUtils

import java.io.FileOutputStream
import java.util.Date
import java.util.HashMap

class WhiteCheckUtil {
    private var currentUrl: String? = null
    /**
     * Moves from UN_RECORD to CHECKING to either WHITE or NO_WHITE. Only NO_WHITE stops later
     * calls to startCheck from checking again.
     */
    private var checkRecord = CheckStatus.UN_RECORD
    private val logTag = "WhiteCheckUtil"

    /**
     * 创建图片并转为缩略图
     */
    private fun createScaledBitmap(view: View, scale: Float): Bitmap {
        // Draws at full view size first and then shrinks. With scale 0.5, a 1080x1920 view becomes
        // 540x960, so the pixel loops read a quarter as many pixels.
        return Bitmap.createScaledBitmap(loadBitmapFromView(view), (view.width * scale).toInt(),
                (view.height * scale).toInt(), false);
    }

    /**
     * 隔行采样计算
     */
    private fun interlacingCalculate(source: Bitmap, scene: CheckScene): Float {
        val startTime = SystemClock.uptimeMillis()
        val width = source.width
        val height = source.height
        var whitePointCount = 0
        // Steps by 2 on both axes, so roughly one pixel in four is read. The loop named y walks
        // the width, and it is passed as getPixel's first argument, the column.
        for (y in 0 until width step 2) {
            for (x in 0 until height step 2) {
                // getPixel returns a packed ARGB int, and -1 is 0xFFFFFFFF, which is opaque pure
                // white. Near-white colors do not count.
                if (source.getPixel(y, x) == -1) {
                    whitePointCount++
                }
            }
        }
        // The denominator takes width*height/4 as the number of pixels read. For example, 540x960
        // gives 129600, which matches 270*480 exactly.
        var rate = whitePointCount * 100f * 4 / width / height
        val usedTime = SystemClock.uptimeMillis() - startTime
        FusionLogger.logWithTag(logTag, "interlacing white pixel count: $whitePointCount, total pixel count: ${width * height / 4}, rate: $rate, scene: $scene, usedTime: $usedTime ms")
        return rate
    }

    /**
     * 从view中获取bitmap
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        // RGB_565 has no alpha and uses half the memory of ARGB_8888. Its pure white still reads
        // back as -1 through getPixel.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565);
        val c = Canvas(b);
        // Shifts the canvas by the view's scroll offset so the part currently scrolled into view
        // lands at the bitmap origin.
        c.translate(-v.scrollX.toFloat(), -v.scrollY.toFloat())
        v.draw(c)
        return b
    }

    /**
     * 主线白屏采样计算
     */
    private fun samplingCalculate(source: Bitmap, scene: CheckScene): Float {
        val startTime = SystemClock.uptimeMillis()
        val width = source.width
        val centerX = width / 2
        val height = source.height
        val centerY = height / 2
        var whitePointCount = 0
        // Reads five points per column: two diagonals from the top, two from the bottom, and the
        // middle row. The diagonals cover only the first min(width, height) columns, so they stay
        // in range when the bitmap is wider than tall.
        val side = minOf(width, height)
        for (x in 0 until width) {
            if (x < side) {
                if (source.getPixel(x, x) == -1) {
                    whitePointCount++
                }
                if (source.getPixel(x, height - side + x) == -1) {
                    whitePointCount++
                }
                if (source.getPixel(x, side - 1 - x) == -1) {
                    whitePointCount++
                }
                if (source.getPixel(x, height - 1 - x) == -1) {
                    whitePointCount++
                }
            }
            if (source.getPixel(x, centerY) == -1) {
                whitePointCount++
            }
        }
        for (y in 0 until height) {
            if (source.getPixel(centerX, y) == -1) {
                whitePointCount++
            }
        }
        // Counts every probe, so the center pixel and diagonal crossings are counted more than
        // once. For 540x960, side is 540 and the total is 540*4+540+960 = 3660 probes.
        var rate = whitePointCount * 100f / (side * 4 + width + height)
        val usedTime = SystemClock.uptimeMillis() - startTime
        FusionLogger.logWithTag(logTag, "sampling white pixel count: $whitePointCount, total sampling pixel count: ${side * 4 + width + height}, rate: $rate, scene: $scene, usedTime: $usedTime ms")
        return rate
    }

    /**
     * 存储bitmap
     */
    private fun saveBitmap(bitmap: Bitmap, scene: CheckScene) {
        // The file name combines the epoch milliseconds and the scene's enum name, and the file
        // sits in the application's cache directory. The JPEG is written at quality 100.
        val picPath = "${FusionEngine.getApplication()?.cacheDir?.absolutePath}/${Date().time}-$scene.jpeg"
        val out = FileOutputStream(picPath)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.close()
        FusionLogger.logWithTag(logTag, "take a shot screen success!!!!!!")
    }

    /**
     * 判断是否停止白屏检测
     */
    private fun stopWhiteCheck(scene: CheckScene): Boolean {
        FusionLogger.logWithTag(logTag, "current checkStatus: $checkRecord, scene: $scene")
        // WHITE, CHECKING and UN_RECORD all let the check run again. Only an earlier content-found
        // result ends checking for this instance.
        return checkRecord == CheckStatus.NO_WHITE
    }

    /**
     * 检测开始，主要判断是否需要检测，然后检测并返回是否白屏
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun startCheck(view: WebViewWrapper, scene: CheckScene, loadUrl: String?, fusionRuntimeInfo: FusionRuntimeInfo?): Boolean {
        val startTime = SystemClock.uptimeMillis();
        // The URL is stored before the early returns, so a skipped call still replaces the URL
        // used in later logs and reports.
        currentUrl = loadUrl
        FusionLogger.logWithTag(logTag, "current load url: $currentUrl")
        if (stopWhiteCheck(scene)) return false
        if (UrlBlacklist.isAllowed(currentUrl).not()) {
            FusionLogger.logWithTag(logTag, "当前url不允许检测白屏:$currentUrl")
            return false
        }
        FusionLogger.logWithTag(logTag, "webView width: ${view.getView().width}, height: ${view.getView().height}")
        // Bitmap.createBitmap rejects a width or height of zero or less, so an unlaid-out view is
        // skipped before any bitmap is made.
        if (view.getView().width <= 0 || view.getView().height <= 0) return false
        checkRecord = CheckStatus.CHECKING
        val bitmap = createScaledBitmap(view.getView(), 0.5f)
        var isWhite = false
        FusionLogger.logWithTag(logTag, "start calculate the white rate, scene: $scene")
        // The sampled pass is cheap and runs first. The full interlaced pass runs only when the
        // sample already looks more than 95 percent white, and both must pass for a white result.
        if (samplingCalculate(bitmap, scene) > 95) { // 对bitmap进行处理并且判断是否是全白block
            if (interlacingCalculate(bitmap, scene) > 95) {
                FusionLogger.logWithTag(logTag, "There is a WhiteScreen!!!!!!")
                isWhite = true
            }
        }
        if (isWhite) {
            checkRecord = CheckStatus.WHITE
            val map = HashMap<String, Any>()
            fusionRuntimeInfo?.apply {
                // Removes the cache entries for this page's resources, keyed by each resource's
                // MD5 key, from the disk cache and from the active LRU cache.
                fileCacheRes.forEach {
                    val key = it.getMD5Key()
                    DiskResourceCacheManager.remove(key)
                }
                activeCacheRes.forEach {
                    val key = it.getMD5Key()
                    ActiveLruCacheManager.remove(key)
                }
            }
            map["check_scene"] = scene
            currentUrl?.apply {
                map["url"] = this
            }
            // Measured from the start of startCheck, so it includes bitmap work, both passes and
            // the cache evictions.
            map["total_time"] = SystemClock.uptimeMillis() - startTime
            PackageUtils.getAppVersion()?.apply {
                map["app_version"] = this
            }
            PackageUtils.getModel()?.apply {
                map["model"] = this
            }
            PackageUtils.getOsVersion()?.apply {
                map["os_version"] = this
            }
            PackageUtils.getTime()?.apply {
                map["time"] = this
            }
            // Optional values that come back null are left out of the event map rather than sent
            // as null.
            Omega.trackEvent("pub_hybrid_white_screen_monitor_bt", null, map)
            return true
        } else {
            FusionLogger.logWithTag(logTag, "url load success，no white screen error")
            // Recording NO_WHITE makes every later startCheck on this instance return false at
            // stopWhiteCheck.
            checkRecord = CheckStatus.NO_WHITE
            FusionLogger.logWithTag(logTag, "current checkStatus: $checkRecord")
        }
        return false
    }

    enum class CheckStatus {
        UN_RECORD,
        CHECKING,
        NO_WHITE,
        WHITE
    }

    /**
     * The scene string is carried by each constant. The logs and the check_scene entry use the
     * enum constant itself.
     */
    enum class CheckScene(val scene:String) {
        DOM_CONTENT_LOADED("domContentLoaded"),
        ON_PROGRESS_CHANGED("onProgressChanged"),
        ON_DESTROY("onDestroy")
    }
}
