/*
 * Turns the reader's start-up outcome into a ResultCode and a JSON message for the caller. report
 * hands EidSdkCore.init an anonymous callback, and both of its branches build their message with
 * describe from the same session.
 */
package eid.session;

import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;

import org.json.JSONException;
import org.json.JSONObject;

import eid.sdk.core.EidSdkCore;
import veltefen.idocr.api.callback.ResultCallback;

/**
 * Starts an eID session: brings up the eID reader (EidSdkCore) and answers SUCCESS with the
 * session's ids, or NfcUnavailable with the reader's error code.
 */
public final class EidReporter {
    private EidReporter() {
    }

    public interface ReportCallback {
        void onResult(ResultCode resultCode, JSONObject defaultMessage);
    }

    public static void report(final EidSession session, final ReportCallback callback) {
        EidSdkCore.init(JalnoVel.getAppContext(), new ResultCallback() {
            @Override
            public void onSuccess() {
                // Success sends code 0; a caller tells the outcomes apart by the ResultCode, not
                // by the code field.
                callback.onResult(ResultCode.SUCCESS, describe(session, 0));
            }

            @Override
            public void onFailed(int code) {
                callback.onResult(ResultCode.NfcUnavailable, describe(session, code));
            }
        });
    }

    private static JSONObject describe(EidSession session, int code) {
        JSONObject message = new JSONObject();
        // A JSONException stops the filling, but the object is still returned, never null.
        try {
            message.put("oneId", session.oneId);
            message.put("bizCode", session.bizCode);
            message.put("secBizCode", session.secBizCode);
            message.put("code", code);
        } catch (JSONException ignored) {
        }
        return message;
    }
}
