package com.didichuxing.bigdata.dp.locsdk.common.utils

/** The SDK's default worker thread for ordinary background work. */
val ordinaryWorkThreadDispatcher: IThreadDispatcher
    get() = DLocationThreadDispatcherManager.createDispatcher("loc_ordinary_work")
