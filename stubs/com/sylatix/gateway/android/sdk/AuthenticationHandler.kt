// Stand-in for a part of the card payment gateway SDK (outside code, not served by a registry): starts the 3-D Secure SDK
// (com.brirara.android.UsdkThreeDS2ServiceImpl) for the gateway and waits for its answer; a start that the SDK
// refuses is thrown to the caller.
package com.sylatix.gateway.android.sdk

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brirara.android.UsdkThreeDS2ServiceImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import org.garmeza.threeds.core.ConfigParameters
import org.garmeza.threeds.core.ui.UiCustomization
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal object AuthenticationHandler {
    private var service: UsdkThreeDS2ServiceImpl? = null

    fun isInitialized(): Boolean = service?.state == UsdkThreeDS2ServiceImpl.InitializationState.INITIALIZED

    suspend fun initialize(context: Application, uiCustomization: UiCustomization) {
        if (isInitialized()) return
        val threeDs = UsdkThreeDS2ServiceImpl()
        val broadcasts = LocalBroadcastManager.getInstance(context)
        suspendCancellableCoroutine<Unit> { continuation ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    broadcasts.unregisterReceiver(this)
                    if (intent.getBooleanExtra(UsdkThreeDS2ServiceImpl.KEY_SUCCESS, false)) {
                        continuation.resume(Unit)
                    } else {
                        continuation.resumeWithException(IllegalStateException(
                            intent.getStringExtra(UsdkThreeDS2ServiceImpl.KEY_ERROR_TYPE)))
                    }
                }
            }
            broadcasts.registerReceiver(receiver, IntentFilter(UsdkThreeDS2ServiceImpl.ACTION_INITIALIZED))
            try {
                threeDs.initialize(context, ConfigParameters(), null, uiCustomization)
            } catch (e: RuntimeException) {
                broadcasts.unregisterReceiver(receiver)
                continuation.resumeWithException(e)
            }
        }
        service = threeDs
    }
}
