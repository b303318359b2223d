/*
 * Parses Alipay's result string by splitting on semicolons and taking each key's text between "={"
 * and the last "}"; keys with no matching part stay null.
 */
package app.oil.pay;

import android.text.TextUtils;

/**
 * The result string that Alipay's PayTask returns, such as
 * "resultStatus={9000};memo={};result={...}", split into its three parts.
 */
public class AlipayResult {

    public String resultStatus;
    public String result;
    public String memo;

    public AlipayResult(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String part : raw.split(";")) {
            // resultStatus is tested before result because both start with "result"; in the other
            // order the status would land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    /** Alipay's status code, such as "9000" (paid) or "6001" (cancelled). */
    public String getCode() {
        return resultStatus;
    }

    public String getMessage() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        // The last closing brace is used so inner braces stay in the value; with no closing brace
        // end is -1 and the value is "", as it is for "memo={}".
        int end = part.lastIndexOf('}');
        return end < start + prefix.length() ? "" : part.substring(start + prefix.length(), end);
    }
}
