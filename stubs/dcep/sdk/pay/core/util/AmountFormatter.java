// Stand-in for the digital-currency (DCEP) pay SDK's amount formatter: an amount in fen as yuan with two decimals.
package dcep.sdk.pay.core.util;

import java.math.BigDecimal;

public class AmountFormatter {
    public static String format(String fen) {
        try {
            return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
