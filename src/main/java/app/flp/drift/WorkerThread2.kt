package app.flp.drift

import android.os.Handler
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher

/**
 * Top-level vals, so each dispatcher is looked up once, when this file's class first loads.
 */
val flpDispatcher: IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreateDispatcher<IThreadDispatcher>("FLP_V3")

val vdrDispatcher: IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreateDispatcher<IThreadDispatcher>("VDR")

val downEphDispatcher: IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreateDispatcher<IThreadDispatcher>("DownEph")

/**
 * The fused-location code's threads by the names its callers use: the FLP worker and its timers, the VDR thread
 * that every native engine call goes through (one thread, in the order posted), and the ephemeris thread.
 */
object WorkerThread2 {
    @JvmStatic
    fun worker(): IThreadDispatcher = flpDispatcher

    @JvmStatic
    fun timerHandler(): Handler = flpDispatcher.handler

    @JvmStatic
    fun getHandler(): Handler = vdrDispatcher.handler

    @JvmStatic
    fun getBackgroundHandler(): Handler = downEphDispatcher.handler
}
