/*
 * Completes an update-interval request: the reply string and status code become a
 * TimeCallbackResult, which is set on the request's result holder and sent to the caller's
 * ResponseCallback, all under the SafetyDetectClient class lock.
 */
package app.safety.detect;

import app.safety.detect.model.BaseResult;
import app.safety.detect.model.StatusCode;
import app.safety.detect.model.result.TimeCallbackResult;

public final class TimeIntervalCallback extends ISafetyCallback.CallbackStub {
    public final SafetyDetectClient.SafetyHandler handler;
    public final SafetyRequest request;

    public TimeIntervalCallback(SafetyDetectClient.SafetyHandler safetyHandler, SafetyRequest safetyRequest) {
        this.handler = safetyHandler;
        this.request = safetyRequest;
    }

    @Override
    public final void onResult(String result, int statusCode) {
        synchronized (SafetyDetectClient.class) {
            SafetyRequest safetyRequest = this.request;
            TimeCallbackResult timeCallbackResult = new TimeCallbackResult(result, new StatusCode(statusCode));
            // This is skipped when failActiveRequests has already nulled the callback after
            // answering with 1004.
            if (safetyRequest.callback != null) {
                BaseResult timeResult = safetyRequest.listener;
                if (timeResult != null) {
                    // An exception from the caller's callback is swallowed so that the cleanup
                    // below always runs.
                    try {
                        timeResult.setResult(timeCallbackResult);
                        safetyRequest.callback.onResponse(safetyRequest.listener);
                    } catch (Exception unused) {
                    }
                }
            }
            this.handler.client.activeRequests.remove(this.request);
            // Frees type 12 so a later getUpdateInterval call is not rejected as REQUEST_PENDING.
            SafetyDetectClient.pendingRequests.remove(Integer.valueOf(this.request.type));
        }
    }
}
