package app.global.payment.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Rewrites a date text from one pattern into another, e.g. "2099-12-31 23:59:59" as "2099-12-31".
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** A text that does not match the first pattern comes back as it is ("" for none). */
    public static String formatDate(String text, String fromPattern, String toPattern) {
        if (text == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.US)
                    .format(new SimpleDateFormat(fromPattern, Locale.US).parse(text));
        } catch (ParseException e) {
            return text;
        }
    }
}
