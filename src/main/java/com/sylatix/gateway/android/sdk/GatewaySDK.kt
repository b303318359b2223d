package com.sylatix.gateway.android.sdk

import android.app.Application
import org.garmeza.threeds.core.ui.UiCustomization

/**
 * Singleton used to manage the configuration of the SDK.
 */
object GatewaySDK {

    /**
     * Returns true if the SDK has been initialized
     */
    val initialized: Boolean
        get() = GatewayAPI.initialized && AuthenticationHandler.isInitialized()

    /**
     * The merchant ID
     */
    internal lateinit var merchantId: String

    /**
     * The merchant name
     */
    internal lateinit var merchantName: String

    /**
     * The merchant URL
     */
    internal lateinit var merchantUrl: String

    /**
     * The gateway region
     */
    internal lateinit var region: GatewayRegion

    /**
     * Initializes the SDK and its subsystems
     * @param context A valid application context
     * @param merchantId The merchant ID.
     * @param merchantName The merchant name.
     * @param merchantUrl The merchant URL.
     * @param region The gateway region. See [GatewayRegion].
     * @param uiCustomization A [UiCustomization] object used to configure the 3-D Secure UI.
     * @param callback The callback for result of initialization
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        context: Application,
        merchantId: String,
        merchantName: String,
        merchantUrl: String,
        region: GatewayRegion,
        uiCustomization: UiCustomization = UiCustomization(),
        callback: InitializationCallback
    ) = initialize(
        context = context,
        merchantId = merchantId,
        merchantName = merchantName,
        merchantUrl = merchantUrl,
        region = region,
        uiCustomization = uiCustomization,
        success = callback::onSuccess,
        error = callback::onError
    )

    /**
     * Initializes the SDK and its subsystems
     * @param context A valid application context
     * @param merchantId The merchant ID.
     * @param merchantName The merchant name.
     * @param merchantUrl The merchant URL.
     * @param region The gateway region. See [GatewayRegion].
     * @param uiCustomization A [UiCustomization] object used to configure the 3-D Secure UI.
     */
    suspend fun initialize(
        context: Application,
        merchantId: String,
        merchantName: String,
        merchantUrl: String,
        region: GatewayRegion,
        uiCustomization: UiCustomization = UiCustomization()
    ) {
        // These fields are set before either subsystem starts, so they keep the new values even if
        // a later step throws. Reading any of them before the first call throws
        // UninitializedPropertyAccessException, because they are lateinit. A repeat call
        // overwrites all four.
        this.merchantId = merchantId
        this.merchantName = merchantName
        this.merchantUrl = merchantUrl
        this.region = region
        // GatewayAPI starts first. If it throws, AuthenticationHandler.initialize never runs, and
        // `initialized` stays false because it needs both subsystems.
        GatewayAPI.initialize(region)
        AuthenticationHandler.initialize(context, uiCustomization)
    }

    /**
     * Initializes the SDK and its subsystems
     * @param context A valid application context
     * @param merchantId The merchant ID.
     * @param merchantName The merchant name.
     * @param merchantUrl The merchant URL.
     * @param region The gateway region. See [GatewayRegion].
     * @param uiCustomization A [UiCustomization] object used to configure the 3-D Secure UI.
     * @param success Called when initialization is successful, run through [CoroutineWrapper].
     * @param error Called when initialization fails, run through [CoroutineWrapper].
     */
    @JvmOverloads
    fun initialize(
        context: Application,
        merchantId: String,
        merchantName: String,
        merchantUrl: String,
        region: GatewayRegion,
        uiCustomization: UiCustomization = UiCustomization(),
        success: () -> Unit,
        error: (Throwable) -> Unit
    ): Unit = CoroutineWrapper.launch(success, error) {
        // With no success or error arguments, this call resolves to the suspend overload, not back
        // to this one. Whatever it throws is left to CoroutineWrapper.launch, which the parameter
        // docs say reports failure through `error`.
        initialize(context, merchantId, merchantName, merchantUrl, region, uiCustomization)
    }
}
