/*
 * Checks credit card form fields and reports the first failure. validateCard runs the card number
 * through the Luhn and length checks, then the expiry and CVV checks. It stops at the first
 * failure with an error toast and, for most checks, a CardErrorTracker counter, and returns true
 * only when every check passes. The static helpers each test one field and can be called on their
 * own. Of the card prefix tables, only AMEX_PREFIXES is read by the methods here.
 */
package app.payment.util;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.payment.R;
import lib.shared.payment.base.dialog.ToastUtil;

import e.g.w0.c0.f.payment.CardErrorTracker;
import app.common.util.StringUtils;

import java.util.Calendar;

@Deprecated
public class CardValidator {

    public static final String[] INSTAPAYMENT_LASER_MAESTRO_PREFIXES = new String[]{"637", "638", "639", "6034", "6706",
            "6771", "6709", "5018", "5020", "5038", "5893", "6304", "6759", "6761", "6762", "6763"};

    public static final String[] AMEX_PREFIXES = {"34", "37"};
    public static final String[] DINERS_PREFIXES = {"300", "301", "302", "303", "304", "305", "36", "54"};

    public static final String[] INSTAPAYMENT_PREFIXES = new String[]{"637", "638", "639"};

    public static final String[] LASER_PREFIXES = new String[]{"6034", "6706", "6771", "6709"};

    public static final String[] MAESTRO_PREFIXES = new String[]{"5018", "5020", "5038", "5893", "6304", "6759", "6761", "6762", "6763"};

    public static final String[] MASTERCARD_PREFIXES = {"51", "52", "53", "54", "55"};

    public static final String[] VISA_PREFIXES = {"4", "4026", "417500", "4508", "4844", "4913", "4917"};

    public static final String[] UNIONPAY_PREFIXES = {"62"};

    public static final String[] MONTH_CODES = {"01", "02", "03", "04", "05", "06",
            "07", "08", "09", "10", "11", "12"};

    public static boolean validateCard(Context context, String cardNo, String expDate,
                                       String cvv, String identity, boolean isNeedValidateIdentify) {
        // Check order decides which counter is bumped; a number that fails both Luhn and length
        // counts only as an invalid card number.
        if (!isLuhnValid(cardNo)) {
            CardErrorTracker.countInvalidCardNo();
            ToastUtil.show(context, R.string.one_payment_credit_card_error_cardnumber);
            return false;
        }

        if (!isLengthValid(cardNo)) {
            CardErrorTracker.countInvalidCardNoLength();
            ToastUtil.show(context, R.string.one_payment_credit_card_error_cardnumber);
            return false;
        }

        if (!hasValue(cardNo)) {
            ToastUtil.show(context, R.string.one_payment_toast_invalid_card_type);
            return false;
        }

        // expDate is MMYY with no separator, so any other length, such as '12/27', is rejected.
        if (expDate.length() != 4) {
            CardErrorTracker.countInvalidValidationDate();
            ToastUtil.show(context, R.string.one_payment_credit_card_error_date);
            return false;
        } else {

            // The year is the one_payment_twenty string followed by the YY digits, and
            // isExpiryNotPast must parse it as an integer; for example, '0827' gives month '08'
            // and that prefix plus '27'.
            String expYear = context.getString(R.string.one_payment_twenty) + expDate.substring(2, 4);
            String expMonth = expDate.substring(0, 2);

            // The month is checked first, and the short-circuit keeps a month such as 'ab' from
            // reaching parseInt.
            if (!isValidMonth(expMonth) || !isExpiryNotPast(expYear, expMonth)) {
                CardErrorTracker.countInvalidValidationDate();
                ToastUtil.show(context, R.string.one_payment_credit_card_error_date);
                return false;
            }
        }

        if (!isCvvValid(cardNo, cvv)) {
            CardErrorTracker.countInvalidCvv();
            ToastUtil.show(context, R.string.one_payment_credit_card_error_safe_code);
            return false;
        }

        // The identity is checked only when requested and must be exactly 14 characters; this
        // failure shows no toast and bumps no counter.
        if (isNeedValidateIdentify && (TextUtils.isEmpty(identity) || identity.length() != 14)) {
            return false;
        }

        return true;
    }

    public static boolean isLuhnValid(String cardNo) {
        if (StringUtils.isEmpty(cardNo)) {
            return false;
        }
        int sum = 0;
        boolean alternate = false;
        // Only spaces are removed; any other non-digit character makes Integer.parseInt throw
        // NumberFormatException.
        String noSpaceCardNo = cardNo.replaceAll(" ", "");
        int len = noSpaceCardNo.length();
        // Starting from the rightmost digit, every second digit is doubled. For example,
        // '79927398713' sums to 70, so it passes.
        for (int i = len - 1; i >= 0; --i) {
            int n = Integer.parseInt(noSpaceCardNo.substring(i, i + 1));
            if (!alternate) {
                sum += n;
            } else {
                n *= 2;
                if (n <= 9) {
                    sum += n;
                } else {
                    // For n from 10 to 18, n % 10 + 1 equals the digit sum; for example, 16 gives
                    // 7.
                    sum += (n % 10 + 1);
                }
            }
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    public static boolean isLengthValid(String cardNo) {
        if (StringUtils.isEmpty(cardNo))
            return false;
        // Allows 13 to 19 characters inclusive, counted on the raw string with any spaces
        // included.
        if (cardNo.length() >= 13 && cardNo.length() <= 19)
            return true;
        return false;
    }

    public static boolean isCvvValid(String cardNo, String cvv) {
        if (StringUtils.isEmpty(cardNo) || StringUtils.isEmpty(cvv)) {
            return false;
        }
        // Numbers starting with 34 or 37 need a CVV of exactly 4 characters and all others need 3;
        // only the length is checked.
        if (cardNo.startsWith(AMEX_PREFIXES[0])
                || cardNo.startsWith(AMEX_PREFIXES[1])) {
            if (cvv.length() == 4) {
                return true;
            } else {
                return false;
            }
        } else {
            if (cvv.length() == 3) {
                return true;
            } else {
                return false;
            }
        }
    }


    public static boolean isExpiryNotPast(String expYear, String expMonth) {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so this converts it to 1 to 12 to match the MM field.
        int currentMonth = cal.get(Calendar.MONTH) - Calendar.JANUARY + 1;
        int expiryYear = Integer.parseInt(expYear);
        int expiryMonth = Integer.parseInt(expMonth);
        // The current month itself still counts as not past.
        return (expiryYear > currentYear || ((expiryYear == currentYear) && (expiryMonth >= currentMonth)));
    }


    public static boolean hasValue(String s) {
        return !StringUtils.isEmpty(s);
    }

    /**
     * Accepts only the two-digit forms in MONTH_CODES, so '1' and '13' both fail.
     */
    public static boolean isValidMonth(String month) {
        if (StringUtils.isEmpty(month)) {
            return false;
        }
        boolean isValidMonth = false;
        for (String s : MONTH_CODES) {
            if (s.equals(month)) {
                isValidMonth = true;
                break;
            }
        }
        return isValidMonth;
    }

}
