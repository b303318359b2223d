package pay.card.common.util;

/**
 * Card number helpers: a typed number without its grouping spaces or other separators.
 */
public final class CardNumberUtil {

    private CardNumberUtil() {
    }

    /** The digits of the typed number, in order ("4111 1111-11" -> "4111111111"); null gives "". */
    public static String normalizeNumber(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }
}
