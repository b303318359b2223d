package framework.common.helper.util;

import java.math.BigDecimal;

/** Amounts as the home's labels show them, in yuan without trailing zeros. */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** An amount in fen as text ("500") in yuan ("5"); text that is no number stays as it is. */
    public static String formatDiscountAmount(String fen) {
        try {
            return formatDecimal(new BigDecimal(fen.trim()).movePointLeft(2).doubleValue());
        } catch (RuntimeException e) {
            return fen;
        }
    }

    /** 5.0 gives "5", 5.50 gives "5.5". */
    public static String formatDecimal(Double value) {
        if (value == null) {
            return "";
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** An order-price limit in fen (20000) in yuan ("200"). */
    public static String formatPriceLimit(Integer fen) {
        return fen == null ? "" : formatDecimal(fen / 100.0);
    }
}
