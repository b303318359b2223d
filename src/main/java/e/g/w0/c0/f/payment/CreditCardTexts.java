/*
 * Chooses between regional and default string resources for credit-card and pay-method titles.
 * Each getter asks isHkRegion, which combines the stored region code with the stored language.
 */
package e.g.w0.c0.f.payment;

import android.content.Context;

import com.didi.sdk.payment.R;

import app.payment.util.RegionUtils;
import e.g.w0.pay.params.PayParamsHolder;

@Deprecated
public class CreditCardTexts {
    /**
     * True only when the region code is special and the language is one of the three accepted
     * locales. A special code with any other language gives false.
     */
    public static boolean isHkRegion() {
        int areaCode = PayParamsHolder.getInstance().getRegionCode();
        String locale = PayParamsHolder.getInstance().getLanguage();
        return RegionUtils.isSpecialCode(areaCode)
                && (RegionUtils.isHk(locale) || RegionUtils.isCn(locale) || RegionUtils.isEn(locale));
    }

    public static int getCardTitleRes() {
        if (isHkRegion()) {
            return R.string.one_payment_credit_card_title_hk;
        }
        return R.string.one_payment_credit_card_title;
    }

    public static int getBindFailToastRes() {
        if (isHkRegion()) {
            return R.string.one_payment_toast_bind_credit_card_fail_hk;
        }
        return R.string.one_payment_toast_bind_credit_card_fail;
    }

    public static int getBindConfirmTitleRes() {
        if (isHkRegion()) {
            return R.string.one_payment_credit_card_binded_confirm_title_hk;
        }
        return R.string.one_payment_credit_card_binded_confirm_title;
    }


    /**
     * Japan is checked first, from the context. It returns the same _hk title as the region check,
     * so Japan gets that title whatever the stored region code is.
     */
    public static int getPayMethodTitleRes(Context context) {
        if (RegionUtils.isJapan(context)) {
            return R.string.one_payment_str_paymethod_title_hk;
        }

        if (isHkRegion()) {
            return R.string.one_payment_str_paymethod_title_hk;
        }

        return R.string.one_payment_str_paymethod_title;
    }
}
