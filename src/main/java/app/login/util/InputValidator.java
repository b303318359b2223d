/*
 * Holds static checks for login input: length limits that depend on phone style and a password
 * rule about mixed character kinds. It also keeps one shared cached phone string.
 */
package app.login.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

import login.api.LoginConfig2;

/**
 * 输入格式校验类
 */
public class InputValidator {

    /**
     * Static and unsynchronized; one value is shared app-wide until it is overwritten.
     */
    public static String cachedPhone;

    /**
     * 输入框的最小长度
     *
     * @param isPhoneStyle 是否是手机号风格
     */
    public static int getMinLength(boolean isPhoneStyle) {
        // Phone style allows a shorter input, for example 6 versus 8.
        return isPhoneStyle ? 6 : 8;
    }

    /**
     * 输入框的最小长度
     * 取配置项
     */
    public static int getConfiguredMinLength() {
        // The full-screen config flag picks the style, so full screen means a minimum of 6.
        return getMinLength(LoginConfig2.getFullScreen());
    }

    /**
     * 输入不能为空，且长度在最小长度与16之间
     *
     * @param input    输入内容
     * @param isPhoneStyle 是否是手机号风格
     */
    public static boolean isWithinLengthRange(String input, boolean isPhoneStyle) {

        if (TextUtils.isEmpty(input)) {
            return false;
        }

        int minLength = getMinLength(isPhoneStyle);

        // Bounds are inclusive: with phone style, "12345" fails, "123456" passes, and 17
        // characters fail.
        return input.length() >= minLength && input.length() <= 16;
    }
    /**
     * 输入不能为空
     *
     * @param input     输入内容
     */
    public static boolean isValidLength(String input) {
        // Always uses phone style, so the range is 6 to 16.
        return isWithinLengthRange(input, true);
    }


    /**
     * 密码需要同时包含数字 大小写字母 特殊字符中2种或3种类型
     */
    public static boolean isValidPassword(String password) {
        Pattern pattern;

        // An empty string matches this pattern, so an empty password is rejected.
        pattern = Pattern.compile("^[0-9]*$");
        if (pattern.matcher(password).matches()) {
            return false;
        }

        pattern = Pattern.compile("^[a-zA-Z]*$");
        if (pattern.matcher(password).matches()) {
            return false;
        }
        // Rejects input made entirely of digits, entirely of letters, or entirely of listed
        // symbols. Any other character fails too, so "abc123" passes but "abc 123" fails on the
        // space.
        pattern = Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)(?![-/:;()$&@\".,?!'\\[\\]\\{\\}#%^*+=_\\|~<>€£¥]+$)[\\da-zA-Z-/:;()$&@\".,?!'\\[\\]\\{\\}#%^*+=_\\|~<>€£¥]*$");
        return pattern.matcher(password).matches();

    }

    public static void setCachedPhone(String phone) {
        cachedPhone = phone;
    }

    public static String getCachedPhone() {
        return cachedPhone;
    }

}
