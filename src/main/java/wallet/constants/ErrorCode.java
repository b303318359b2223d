/*
 * Holds integer error codes as constants; CODE_UNKNOWN is -1, and each other constant is named
 * after its own numeric value.
 */
package wallet.constants;

/**
 * 错误码
 *
 */
public class ErrorCode {

    public static final int CODE_UNKNOWN = -1;

    public static final int CODE_121 = 121;

    public static final int CODE_120 = 120;

    public static final int CODE_1000 = 1000;

    public static final int CODE_150 = 150;

    public static final int CODE_153 = 153;

    public static final int CODE_152 = 152;

    public static final int CODE_154 = 154;

    public static final int CODE_182 = 182;

    public static final int CODE_183 = 183;
}
