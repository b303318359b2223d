/*
 * Counts four kinds of card-entry validation failures in process-wide static counters and reports
 * them together as one analytics event. Input code bumps a counter through the count methods.
 * reportError takes a snapshot of all four totals, along with the user id, the region code and a
 * caller-chosen flag. resetCounters sets them back to zero. Reporting does not reset anything, so
 * a caller that wants totals per session must call resetCounters itself.
 */
package e.g.w0.c0.f.payment;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import e.g.w0.pay.params.PayParamsHolder;

@Deprecated
public class CardErrorTracker {

    /**
     * These counters are public and mutable, so any code can read or overwrite the totals
     * directly.
     */
    public static int invalidCardNoCount = 0;
    public static int invalidCardNoLengthCount = 0;
    public static int invalidValidationDateCount = 0;
    public static int invalidCvvCount = 0;

    public static void countInvalidCardNo() {
        invalidCardNoCount++;
    }
    public static void countInvalidCardNoLength() {
        invalidCardNoLengthCount++;
    }
    public static void countInvalidValidationDate() {
        invalidValidationDateCount++;
    }
    public static void countInvalidCvv() {
        invalidCvvCount++;
    }

    public static void reportErrorType1(Context context) {
        // Sends flag 1 as destroy_method; reportErrorType2 sends 2 the same way.
        reportError(context, 0x01);
    }

    public static void reportErrorType2(Context context) {
        reportError(context, 0x02);
    }

    /**
     * The counters are read, not cleared, so two reports with no reset in between both carry the
     * same accumulated totals.
     */
    public static void reportError(Context context, int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put(TrackKeys.ErrorParamKeys.PASSENGER_ID, PayParamsHolder.getInstance().getUserId(context));
        params.put(TrackKeys.ErrorParamKeys.CITY_ID, PayParamsHolder.getInstance().getRegionCode());
        params.put(TrackKeys.ErrorParamKeys.DESTROY_METHOD, flag);
        params.put(TrackKeys.ErrorParamKeys.INVALID_CARD_NO, invalidCardNoCount);
        params.put(TrackKeys.ErrorParamKeys.INVALID_CARD_NO_LENGTH, invalidCardNoLengthCount);
        params.put(TrackKeys.ErrorParamKeys.INVALID_VALIDATION_DATE, invalidValidationDateCount);
        params.put(TrackKeys.ErrorParamKeys.INVALID_CVV, invalidCvvCount);
        Omega.trackEvent(TrackKeys.CreditCardEventKeys.PAS_CREDITCARD_ERR, params);
    }

    public static void resetCounters() {
        invalidCardNoCount = 0;
        invalidCardNoLengthCount = 0;
        invalidValidationDateCount = 0;
        invalidCvvCount = 0;
    }
}
