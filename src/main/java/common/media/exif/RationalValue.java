/*
 * Holds an EXIF rational as two longs exactly as passed in; the pair is neither reduced nor
 * checked, so 2/4 stays 2/4.
 */
package common.media.exif;

/** An EXIF rational: numerator over denominator. */
public class RationalValue {

    private final long numerator;
    private final long denominator;

    public RationalValue(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }
}
