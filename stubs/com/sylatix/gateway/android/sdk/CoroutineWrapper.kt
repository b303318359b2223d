// Stand-in for a part of the card payment gateway SDK (outside code, not served by a registry): runs a suspending gateway call
// and hands its result, or what it threw, to the caller's callbacks on the main thread.
package com.sylatix.gateway.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object CoroutineWrapper {
    fun <T> launch(success: (T) -> Unit, error: (Throwable) -> Unit, block: suspend () -> T) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = try {
                block()
            } catch (e: Throwable) {
                error(e)
                return@launch
            }
            success(result)
        }
    }

    fun launch(success: () -> Unit, error: (Throwable) -> Unit, block: suspend () -> Unit) =
        launch<Unit>({ success() }, error, block)
}
