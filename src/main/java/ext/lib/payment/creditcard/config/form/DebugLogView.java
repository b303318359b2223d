package ext.lib.payment.creditcard.config.form;

import app.payment.util.CardValidator;

/**
 * The card form's config: which brand and kind a card number belongs to, from its leading digits.
 */
public class DebugLogView {

    public String getCardBrand(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        if (startsWith(cardNumber, CardValidator.AMEX_PREFIXES)) {
            return "amex";
        }
        if (startsWith(cardNumber, CardValidator.UNIONPAY_PREFIXES)) {
            return "unionpay";
        }
        if (startsWith(cardNumber, CardValidator.MASTERCARD_PREFIXES)) {
            return "mastercard";
        }
        if (startsWith(cardNumber, CardValidator.VISA_PREFIXES)) {
            return "visa";
        }
        if (startsWith(cardNumber, CardValidator.DINERS_PREFIXES)) {
            return "diners";
        }
        if (startsWith(cardNumber, CardValidator.MAESTRO_PREFIXES)) {
            return "maestro";
        }
        return "";
    }

    /** "domestic" for UnionPay cards, "international" for the other known brands, "" for an unknown number. */
    public String getCardType(String cardNumber) {
        String brand = getCardBrand(cardNumber);
        if (brand.isEmpty()) {
            return "";
        }
        return "unionpay".equals(brand) ? "domestic" : "international";
    }

    private static boolean startsWith(String number, String[] prefixes) {
        for (String prefix : prefixes) {
            if (number.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
