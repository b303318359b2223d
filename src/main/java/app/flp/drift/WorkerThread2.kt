package app.flp.drift

import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher

/**
 * Top-level vals, so each dispatcher is looked up once, when this file's class first loads.
 */
val flpDispatcher: IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreateDispatcher("FLP_V3")

val vdrDispatcher: IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreateDispatcher("VDR")

val downEphDispatcher: IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreateDispatcher("DownEph")
