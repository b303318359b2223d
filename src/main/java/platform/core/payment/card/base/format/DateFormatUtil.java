package platform.core.payment.card.base.format;

/** A card's expiry as typed ("12/27", "12 27") reduced to its digits ("1227"). */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String formatCardDate(String date) {
        return date == null ? "" : date.replaceAll("[^0-9]", "");
    }
}
