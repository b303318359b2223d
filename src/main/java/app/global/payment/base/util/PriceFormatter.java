package app.global.payment.base.util;

/**
 * The coupon list's amounts: money in cents shown in yuan, and a discount given in tenths of a tenth (85 is a
 * discount to 8.5 tenths of the price) split into the part before and after the point.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String formatAmount(int cents) {
        return com.didi.sdk.payment.util.PriceFormatter.format(cents);
    }

    public static String discountIntegerPart(int discount) {
        return String.valueOf(discount / 10);
    }

    public static String discountFractionPart(int discount) {
        return String.valueOf(discount % 10);
    }
}
