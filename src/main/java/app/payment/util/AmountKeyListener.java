/*
 * Restricts text input to digits, with an optional sign and decimal point, for amount fields. Two
 * mode bits, FLAG_SIGNED and FLAG_DECIMAL, form an index that selects both the accepted character
 * set and a cached shared instance. filter first lets NumberKeyListener drop characters outside
 * the accepted set. Then, when sign or decimal is allowed, it scans the text around the edit and
 * strips any sign that is not at position 0 and any second decimal point.
 */
package app.payment.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

@Deprecated
public class AmountKeyListener extends NumberKeyListener {

    /**
     * Rows are indexed by the mode bits: 0 digits only, 1 signed, 2 decimal, 3 both.
     */
    public static final char[][] CHARS_BY_MODE = {
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' },
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '+' },
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.' },
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '+', '.' }
    };

    public static final int FLAG_SIGNED = 0x00000001;
    public static final int FLAG_DECIMAL = 0x00000002;

    /**
     * One slot per mode index from 0 to 3, filled on the first getInstance call for that mode.
     */
    public static AmountKeyListener[] INSTANCES = new AmountKeyListener[4];

    public char[] acceptedChars;
    public boolean allowSign;
    public boolean allowDecimal;

    public AmountKeyListener() {
        this(false, false);
    }

    public static AmountKeyListener getInstance() {
        return getInstance(false, false);
    }

    /**
     * Builds an uncached listener that accepts exactly the given characters; sign and decimal stay
     * false, so filter returns the base result without sign or decimal checks.
     */
    public static AmountKeyListener fromString(String chars) {
        AmountKeyListener instance = new AmountKeyListener();
        instance.acceptedChars = new char[chars.length()];
        chars.getChars(0, chars.length(), instance.acceptedChars, 0);
        return instance;
    }

    /**
     *
     * @param sign 是否允许负号
     * @param decimal 是否允许小数点
     * @return A cached NumberKeyListener instance that accepts the digits
     * 0 through 9, optionally the - and + signs, and optionally a decimal point
     * character.
     *
     */
    public static AmountKeyListener getInstance(boolean sign, boolean decimal) {
        // For example, sign=true and decimal=true gives 1|2 = 3, the slot for the last row of
        // CHARS_BY_MODE.
        int index = (sign ? FLAG_SIGNED : 0) | (decimal ? FLAG_DECIMAL : 0);
        if (INSTANCES[index] != null) {
            return INSTANCES[index];
        }
        INSTANCES[index] = new AmountKeyListener(sign, decimal);
        return INSTANCES[index];
    }

    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // With neither option set, the base filter's result is final.
        if (!allowSign && !allowDecimal) {
            return out;
        }
        // If the base filter changed the input, later checks run on its output, re-based to start
        // at 0.
        if (out != null) {
            end = out.length();
            source = out;
            start = 0;
        }
        int sign = -1;
        int decimal = -1;
        final int dlen = dest.length();

        // Records the last sign and decimal positions in the text before the edited region.
        for (int i = 0; i < dstart; i++) {
            char c = dest.charAt(i);
            if (isSignChar(c)) {
                sign = i;
            } else if (isDecimalPoint(c)) {
                decimal = i;
            }
        }
        // Any sign after the edited region rejects the whole insertion, because the new characters
        // would land before it; a decimal point after the edit counts as existing.
        for (int i = dend; i < dlen; i++) {
            char c = dest.charAt(i);
            if (isSignChar(c)) {
                return "";
            } else if (isDecimalPoint(c)) {
                decimal = i;
            }
        }
        SpannableStringBuilder stripped = null;
        // Walks the inserted text backwards, so that deleting from stripped leaves lower indices
        // valid.
        for (int i = end - 1; i >= start; i--) {
            char c = source.charAt(i);
            boolean strip = false;
            if (isSignChar(c)) {
                // A sign survives only as the first inserted character at the very start of the
                // text; for example, '-' typed into empty text stays, while '-' typed after '12'
                // is stripped.
                if (i != start || dstart != 0) {
                    strip = true;
                } else {
                    if (sign >= 0) {
                        strip = true;
                    } else {
                        sign = i;
                    }
                }
            } else if (isDecimalPoint(c)) {
                // A decimal point is stripped when one exists around the edit or later in the
                // inserted text. Pasting '1.2.3' into text with no point keeps only the last one,
                // giving '12.3'.
                if (decimal >= 0) {
                    strip = true;
                } else {
                    decimal = i;
                }
            }
            if (strip) {
                // When the input is a single character that must be stripped, the edit is rejected
                // outright with an empty string.
                if (end == start + 1) {
                    return "";
                }
                if (stripped == null) {
                    stripped = new SpannableStringBuilder(source, start, end);
                }
                // Offsets are relative to start, because stripped copies only source from start to
                // end.
                stripped.delete(i - start, i + 1 - start);
            }
        }
        if (stripped != null) {
            return stripped;
        } else if (out != null) {
            return out;
        } else {
            // Returning null tells the framework to accept the input unchanged.
            return null;
        }
    }

    public static boolean isDecimalPoint(char c) {
        return c == '.';
    }

    public static boolean isSignChar(char c) {
        return c == '-' || c == '+';
    }

    @Override
    public char[] getAcceptedChars() {
        return acceptedChars;
    }

    public AmountKeyListener(boolean sign, boolean decimal) {
        this.allowSign = sign;
        this.allowDecimal = decimal;

        int index = (sign ? FLAG_SIGNED : 0) | (decimal ? FLAG_DECIMAL : 0);
        this.acceptedChars = CHARS_BY_MODE[index];
    }

    @Override
    public int getInputType() {
        return 128;
    }
}
