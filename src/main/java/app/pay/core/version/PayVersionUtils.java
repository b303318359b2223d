/*
 * Compares dotted numeric version strings segment by segment and returns -1, 0 or 1.
 */
package app.pay.core.version;

import android.text.TextUtils;

/**
 * 支付版本管理工具类
 */
public class PayVersionUtils {

    /**
     * 版本号比较。
     */
    public static int compareVersion(String oldVersion, String newVersion) {
        // Empty or null versions sort lowest: both empty gives 0, only the old one empty gives -1,
        // and only the new one empty gives 1.
        if (TextUtils.isEmpty(oldVersion) && TextUtils.isEmpty(newVersion)) {
            return 0;
        }
        if (TextUtils.isEmpty(oldVersion)) {
            return -1;
        }
        if (TextUtils.isEmpty(newVersion)) {
            return 1;
        }
        if (oldVersion.equals(newVersion)) {
            return 0;
        } else {
            try {
                String[] vals1 = oldVersion.split("\\.");
                String[] vals2 = newVersion.split("\\.");
                int length = Math.min(vals1.length, vals2.length);
                int i = 0;
                int diff = 0;
                // compare ordinals numerically up to the length of the shortest version string
                for (; i < length; i++) {
                    // The comparison is numeric, not textual: "1.10" against "1.9" gives 10 - 9 =
                    // 1 at the second segment, so the result is 1.
                    diff = Integer.parseInt(vals1[i]) - Integer.parseInt(vals2[i]);
                    if (diff != 0) {
                        break;
                    }
                }
                if (diff != 0) {
                    return diff > 0 ? 1 : -1;
                }
                // the strings are equal or one string is a substring of the other
                // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
                for (int j = i; j < vals1.length; j++) {
                    if (Integer.parseInt(vals1[j]) > 0) {
                        return 1;
                    }
                }
                for (int j = i; j < vals2.length; j++) {
                    if (Integer.parseInt(vals2[j]) > 0) {
                        return -1;
                    }
                }
            } catch (Exception e) {
                // A segment that is not an integer, such as "1.2a", throws; the method then
                // returns 0 and treats the versions as equal.
                e.printStackTrace();
            }
            return 0;
        }
    }
}
