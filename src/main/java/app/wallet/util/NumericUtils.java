/*
 * Reports whether a string is a number, or a comma-separated list of numbers, by letting
 * Double.parseDouble accept or reject each piece; null or empty input is false.
 */
package app.wallet.util;

public class NumericUtils {

    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }

        try {
            // split drops trailing empty pieces, so "1,2," passes, while "1,,2" or ",1" leaves an
            // empty piece that fails to parse and returns false.
            if(str.contains(",")) {
                String[] temp = str.split(",");
                for(String key : temp) {
                    Double.parseDouble(key);
                }
            } else {
                Double.parseDouble(str);
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

}
