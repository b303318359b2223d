/*
 * Carries one pending detection request: a type code, JSON parameters, a callback and a result
 * holder. deliverResult reports a status code with no data. It wraps the code in a StatusCode,
 * picks the result class by type, stores the result in the holder and hands the holder to the
 * callback.
 */
package app.safety.detect;

import app.safety.detect.model.BaseResult;
import app.safety.detect.model.DetectResult;
import app.safety.detect.model.StatusCode;
import app.safety.detect.model.result.AppListResult;
import app.safety.detect.model.result.CallbackResult;
import app.safety.detect.model.result.ChallengeCallbackResult;
import app.safety.detect.model.result.TimeCallbackResult;

import org.json.JSONObject;

public final class SafetyRequest<TResult extends DetectResult> {
    public int type;
    public JSONObject params;
    public ResponseCallback<BaseResult<TResult>> callback;
    public final BaseResult<TResult> listener;

    public SafetyRequest(int type, JSONObject params, ResponseCallback<BaseResult<TResult>> callback, BaseResult<TResult> listener) {
        this.type = type;
        this.params = params;
        this.callback = callback;
        this.listener = listener;
    }

    public final void deliverResult(int errorCode) {
        if (callback == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Exceptions from building the result or from the callback itself are swallowed here, so
        // they never reach the caller.
        try {
            StatusCode msc = new StatusCode(errorCode);
            CallbackResult result = null;
            // Types 10, 11 and 12 map to challenge, app-list and time results, and any other type
            // leaves result null, which is still stored and delivered. For example, type 11 with
            // code 0 yields an AppListResult holding null data and StatusCode(0).
            switch (type) {
                case 10:
                    result = new ChallengeCallbackResult(null, msc);
                    break;
                case 11:
                    result = new AppListResult(null, msc);
                    break;
                case 12:
                    result = new TimeCallbackResult(null, msc);
                    break;
            }
            listener.setResult(result);
            callback.onResponse(listener);
        } catch (Exception e) {
        }
    }

}
