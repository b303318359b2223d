package com.sylatix.gateway.android.sdk

import android.util.Base64

object GatewayAPI {

    var initialized = false
        private set
    /**
     * Accessing this before initialize has run throws UninitializedPropertyAccessException, so
     * every gateway call depends on initialize being called first.
     */
    internal lateinit var gatewayService: GatewayService
    internal lateinit var challengeCompleteService: ChallengeCompleteService

    /**
     * Authenticates the payer with the Mastercard Payment Gateway.
     */
    @JvmStatic
    fun authenticatePayer(
            session: Session,
            transactionId: String,
            payload: GatewayMap,
            callback: GatewayCallback
    ) = authenticatePayer(session, transactionId, payload, { result -> callback.onSuccess(result) }, { error -> callback.onError(error) })

    /**
     * Initiates the authentication process with the Mastercard Payment Gateway.
     */
    @JvmStatic
    @JvmOverloads
    fun initiateAuthentication(
            session: Session,
            transactionId: String,
            payload: GatewayMap = GatewayMap(),
            callback: GatewayCallback
    ) = initiateAuthentication(session, transactionId, payload, { result -> callback.onSuccess(result) }, { error -> callback.onError(error) })

    /**
     * Updates a Mastercard Payment Gateway Session object.
     *
     * @param session the session object provided from the obtained session.
     * @param payload the update data.
     * @param callback the callback to call when the operation completes.
     */
    @JvmStatic
    fun updateSession(
            session: Session,
            payload: GatewayMap,
            callback: GatewayCallback
    ) = updateSession(session, payload, { result -> callback.onSuccess(result) }, { error -> callback.onError(error) })

    /**
     * Results and failures are passed to success and error through CoroutineWrapper instead of
     * being returned.
     */
    @JvmStatic
    fun updateSession(
            session: Session,
            payload: GatewayMap,
            success: (GatewayMap) -> Unit,
            error: (Throwable) -> Unit
    ) = CoroutineWrapper.launch(success, error) { updateSession(session, payload) }

    /** Returns the HTTP Basic authentication header value for the session  */
    internal fun Session.authHeader(): String {
        // For merchant "TEST1" and session "S1", the encoded credentials are "merchant.TEST1:S1".
        val bytes = "merchant.${GatewaySDK.merchantId}:$sessionId".toByteArray()
        // NO_WRAP keeps the encoded value on one line, because line breaks inside an HTTP header
        // value would break the header.
        return "Basic ${Base64.encodeToString(bytes, Base64.NO_WRAP)}"
    }

    /**
     * Authenticates the payer with the Mastercard Payment Gateway
     */
    suspend fun authenticatePayer(
            session: Session,
            transactionId: String,
            payload: GatewayMap
    ): GatewayMap {
        val apiUrl = session.apiUrl
        val merchantId = GatewaySDK.merchantId
        val version = session.sessionVersion
        val auth = session.authHeader()
        // The caller's payload is changed in place, and any apiOperation or session.id the caller
        // set is overwritten.
        payload["apiOperation"] = "AUTHENTICATE_PAYER"
        payload["session.id"] = session.sessionId

        return gatewayService.authenticate(apiUrl, merchantId, version, transactionId, auth, payload)
    }

    fun authenticatePayer(
            session: Session,
            transactionId: String,
            payload: GatewayMap,
            success: (GatewayMap) -> Unit,
            error: (Throwable) -> Unit
    ) = CoroutineWrapper.launch(success, error) { authenticatePayer(session, transactionId, payload) }

    /**
     * Completes the authentication challenge
     *
     * @param url the callback URL to complete the challenge
     */
    internal suspend fun challengeComplete(url: String): String =
            challengeCompleteService.challengeComplete(url)

    /**
     * Initializes the internal [gatewayService] & [challengeCompleteService] objects.
     * This must be called prior to making any operations
     */
    fun initialize(region: GatewayRegion) {
        // Once initialized, later calls return here, so a call with a different region is ignored
        // and the services stay bound to the first region.
        if (initialized) return

        gatewayService = ServiceProvider.gatewayService(region)
        challengeCompleteService = ServiceProvider.challengeCompleteService(region)

        // Set only after both services are assigned, so if either provider call throws,
        // initialized stays false and initialize can run again.
        initialized = true
    }

    /**
     * Initiates the authentication process with the Mastercard Payment Gateway
     * using Coroutines.
     *
     * @return the data obtained from the Mastercard Payment Gateway
     */
    suspend fun initiateAuthentication(
            session: Session,
            transactionId: String,
            payload: GatewayMap = GatewayMap()
    ): GatewayMap {
        val apiUrl = session.apiUrl
        val merchantId = GatewaySDK.merchantId
        val version = session.sessionVersion
        val auth = session.authHeader()
        // A caller-supplied payload is changed in place here; the default argument gives each call
        // a new empty map.
        payload["apiOperation"] = "INITIATE_AUTHENTICATION"
        payload["session.id"] = session.sessionId
        return gatewayService.authenticate(
                apiUrl,
                merchantId,
                version,
                transactionId,
                auth,
                payload)
    }

    /**
     * Initiates the authentication process with the Mastercard Payment Gateway.
     */
    fun initiateAuthentication(
            session: Session,
            transactionId: String,
            payload: GatewayMap = GatewayMap(),
            success: (GatewayMap) -> Unit,
            error: (Throwable) -> Unit
    ) = CoroutineWrapper.launch(success, error) { initiateAuthentication(session, transactionId, payload) }

    /**
     * Updates a Mastercard Payment Gateway Session object.
     *
     * @param session the session object provided from the obtained session.
     * @param payload the update data.
     * @return the updated data obtained from the Mastercard Payment Gateway
     */
    suspend fun updateSession(session: Session, payload: GatewayMap): GatewayMap {
        val apiUrl = session.apiUrl
        val merchantId = GatewaySDK.merchantId
        val sessionId = session.sessionId
        val auth = session.authHeader()

        // use the sdk browser value
        payload["device.browser"] = "Gateway-Android-SDK/2.0.12"

        return gatewayService.updateSession(apiUrl, merchantId, sessionId, auth, payload)
    }
}
