/*
 * Static helpers for the login screens: opening a browser or the dialer from a context, masking a
 * phone number with asterisks, checking for digits, and inserting spaces into a number by the
 * format of the country rule held by CountryManager. maskPhone and formatPhone both end in
 * formatByRule, so their output depends on the country currently selected.
 */
package app.login.input;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;

import app.login.util.LoginLogUtils;
import app.common.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            LoginLogUtils.log("actionBrowser is failure " + e.getMessage());
        }
    }

    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        try {
            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            LoginLogUtils.log("actionCall is failure " + e.getMessage());
        }
    }

    /**
     * 获得 用“*” 来屏蔽敏感信息后的手机号
     */
    public static String maskPhone(String phone) {
        // Null, empty and one-character input comes back unchanged and unformatted.
        if (TextUtils.isEmpty(phone) || phone.length() < 2) {
            return phone;
        }
        // Keeps at most 3 leading and 4 trailing characters, each capped by half the length. For
        // example, "13812345678" gives half 5, pre "138", last "5678" and cover 4, so
        // "138****5678". Input shorter than 8 characters gets cover 0 and is only formatted.
        int half = phone.length() / 2;
        String preStr;
        if (half > 3) {
            preStr = phone.substring(0, 3);
        } else {
            preStr = phone.substring(0, half);
        }
        String lastStr;
        if (phone.length() - half > 4) {
            lastStr = phone.substring(phone.length() - 4);
        } else {
            lastStr = phone.substring(half);
        }
        int cover = phone.length() - preStr.length() - lastStr.length();
        StringBuilder sb = new StringBuilder();
        sb.append(preStr);
        for (int i = 0; i < cover; i++) {
            sb.append("*");
        }
        sb.append(lastStr);
        return formatPhone(sb.toString());
    }


    public static boolean isDigitsOnly(String phoneNum) {
        if(StringUtils.isEmpty(phoneNum)){
            return false;
        }
        // matches requires the whole string to be ASCII digits.
        String regEx = "[0-9]*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }

    public static String stripSpaces(String s) {
        if (TextUtils.isEmpty(s)) return "";
        return s.replaceAll(" ", "");
    }

    public static String formatPhone(String origin) {
        String phone = origin;
        CountryListResponse.CountryRule rule = CountryManager.getInstance().getCountryRule();
        return formatByRule(phone, rule);
    }

    public static String formatByRule(@NonNull String phone, CountryListResponse.CountryRule rule) {
        // With no rule or no format the input comes back unchanged, spaces included.
        if (TextUtils.isEmpty(phone) || rule == null) return phone;
        String format = rule.format;
        if (StringUtils.isEmpty(format)) return phone;
        phone = stripSpaces(phone);
        StringBuffer sb = new StringBuffer();
        char[] ps = phone.toCharArray();

        // 在规则中空格所在的位置插入空格
        int pos = 0;
        // Each non-space format character is one digit slot. At a space, a space is emitted before
        // the digit and pos advances twice. For example, format "ddd dddd" with "1234567" gives
        // "123 4567". Digits past the end of the format are appended without spaces.
        for (char c : ps) {
            if (pos < format.length()) {
                char f = format.charAt(pos);
                if (f == ' ') {
                    sb.append(' ');
                    sb.append(c);
                    pos++;
                } else {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
            pos++;
        }

        return sb.toString();
    }

}
