// Stand-in for a part of the card payment gateway SDK (outside code, not served by a registry): its session, request/answer map,
// regions and callbacks, as the SDK's own classes use them.
package com.sylatix.gateway.android.sdk

/** A payment session opened with the gateway by the merchant's server. */
data class Session(val sessionId: String, val sessionVersion: String, val apiUrl: String)

/** A gateway request or answer: field paths (such as "session.id") to values. */
class GatewayMap : LinkedHashMap<String, Any?>()

/** The gateway's regions. */
enum class GatewayRegion { ASIA_PACIFIC, EUROPE, NORTH_AMERICA, MTF }

interface GatewayCallback {
    fun onSuccess(response: GatewayMap)
    fun onError(throwable: Throwable)
}

interface InitializationCallback {
    fun onSuccess()
    fun onError(throwable: Throwable)
}

interface GatewayService {
    suspend fun authenticate(apiUrl: String, merchantId: String, version: String, transactionId: String,
                             auth: String, payload: GatewayMap): GatewayMap

    suspend fun updateSession(apiUrl: String, merchantId: String, sessionId: String, auth: String,
                              payload: GatewayMap): GatewayMap
}

interface ChallengeCompleteService {
    suspend fun challengeComplete(url: String): String
}
