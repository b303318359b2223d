/*
 * Completes an app-list request: it parses the service's JSON reply through
 * SafetyDetectClient.parseAppList, stores the result in the request's result holder and passes
 * that holder to the caller's ResponseCallback. All of this runs under the SafetyDetectClient
 * class lock, the same lock that guards the shared request lists.
 */
package app.safety.detect;

import app.safety.detect.model.BaseResult;
import app.safety.detect.model.result.AppListResult;

public final class AppListCallback extends ISafetyCallback.CallbackStub {
    public final SafetyDetectClient.SafetyHandler handler;
    public final SafetyRequest request;

    public AppListCallback(SafetyDetectClient.SafetyHandler safetyHandler, SafetyRequest safetyRequest) {
        this.handler = safetyHandler;
        this.request = safetyRequest;
    }

    @Override
    public final void onResult(String result, int statusCode) {
        synchronized (SafetyDetectClient.class) {
            SafetyRequest safetyRequest = this.request;
            AppListResult appListResult = SafetyDetectClient.parseAppList(this.handler.client, result, statusCode);
            // A null callback means failActiveRequests has already answered this request, so a
            // late reply is dropped instead of being delivered twice.
            if (safetyRequest.callback != null) {
                BaseResult safetyResult = safetyRequest.listener;
                if (safetyResult != null) {
                    try {
                        safetyResult.setResult(appListResult);
                        safetyRequest.callback.onResponse(safetyRequest.listener);
                    } catch (Exception unused) {
                    }
                }
            }
            // The cleanup runs even when delivery threw, which frees type 11 for the next
            // getAppList call.
            this.handler.client.activeRequests.remove(this.request);
            SafetyDetectClient.pendingRequests.remove(Integer.valueOf(this.request.type));
        }
    }
}
