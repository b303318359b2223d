/*
 * Groups integer constants: three flags and a set of sizes, several sharing one value under
 * different suffixes, such as SIZE_4_A, SIZE_4_B and SIZE_4_C all equal to 4.
 */
package app.lanvalio.reader;

public class FormatConstants {
    /**
     * Each of 1, 2 and 4 sets a different single bit, so combining them with OR, as FLAG_ONE |
     * FLAG_FOUR = 5, keeps each one recoverable.
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_FOUR = 4;
    public static final int SIZE_20 = 0x14;
    public static final int SIZE_112 = 0x70;
    public static final int SIZE_4_A = 4;
    public static final int SIZE_4_B = 4;
    public static final int SIZE_2 = 2;
    public static final int SIZE_12_A = 12;
    public static final int SIZE_8_A = 8;
    public static final int SIZE_32 = 0x20;
    public static final int SIZE_12_B = 12;
    public static final int SIZE_8_B = 8;
    public static final int SIZE_4_C = 4;
    public static final int SIZE_8_C = 8;

}
