package ext.lib.payment.creditcard.bind.util;

import android.content.Intent;

import com.didi.sdk.payment.DidiCreditCardData;

/** The add-card page's result as its callers read it: "payResult" with code 1 when the card was bound. */
public final class CardResultHelper {

    public static final String KEY_RESULT = "payResult";

    private CardResultHelper() {
    }

    public static void putSuccessResult(Intent intent) {
        DidiCreditCardData.Result result = new DidiCreditCardData.Result();
        result.code = 1;
        intent.putExtra(KEY_RESULT, result);
    }
}
