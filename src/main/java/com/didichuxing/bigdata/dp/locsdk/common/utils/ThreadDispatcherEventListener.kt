package com.didichuxing.bigdata.dp.locsdk.common.utils

/** Hears DLocationThreadDispatcherManager make and remove dispatchers, and a dispatcher's thread fail. */
interface ThreadDispatcherEventListener {
    fun onDispatcherCreated(name: String, dispatcher: IThreadDispatcher)

    fun onDispatcherRemoved(name: String)

    fun onDispatcherException(name: String, thread: Thread, exception: Throwable)
}
