// Stand-in for a part of the card payment gateway SDK (outside code, not served by a registry): the services that reach the
// gateway. No gateway can be reached here, so each request is refused: the answer names the operation and says
// REQUEST_REJECTED, and a challenge cannot complete.
package com.sylatix.gateway.android.sdk

internal object ServiceProvider {
    fun gatewayService(region: GatewayRegion): GatewayService = RefusingGatewayService(region)

    fun challengeCompleteService(region: GatewayRegion): ChallengeCompleteService = object : ChallengeCompleteService {
        override suspend fun challengeComplete(url: String): String =
            throw IllegalStateException("3-D Secure challenge not completed: gateway $region not reachable")
    }

    private class RefusingGatewayService(val region: GatewayRegion) : GatewayService {
        override suspend fun authenticate(apiUrl: String, merchantId: String, version: String, transactionId: String,
                                          auth: String, payload: GatewayMap): GatewayMap =
            refused(payload["apiOperation"], payload["session.id"], transactionId)

        override suspend fun updateSession(apiUrl: String, merchantId: String, sessionId: String, auth: String,
                                           payload: GatewayMap): GatewayMap =
            refused("UPDATE_SESSION", sessionId, null)

        private fun refused(operation: Any?, sessionId: Any?, transactionId: String?): GatewayMap {
            val answer = GatewayMap()
            answer["result"] = "ERROR"
            answer["error.cause"] = "REQUEST_REJECTED"
            answer["error.explanation"] = "$operation refused by the gateway stand-in ($region)"
            answer["session.id"] = sessionId
            if (transactionId != null) answer["transaction.id"] = transactionId
            return answer
        }
    }
}
