/*
 * Static network helpers that share no state. A numeric network-type code is mapped to a display
 * label, connectivity is read from the system ConnectivityManager, and a string can have one
 * leading and one trailing double quote removed. The NETWORK_TYPE constants are the codes that the
 * label switch compares against.
 */
package prirerex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class NetworkUtils2 {

    /**
     * These are the codes compared in getNetworkTypeName. Any value outside 0 to 4,
     * NETWORK_TYPE_5G included, takes the default branch.
     */
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_2G = 2;
    public static final int NETWORK_TYPE_3G = 3;
    public static final int NETWORK_TYPE_4G = 4;
    public static final int NETWORK_TYPE_5G = 5;

    /**
     * 获取网络类型连接判断
     */
    public static int getNetworkType(Context context) {
        return 0;
    }

    /**
     * Builds the label from the type code: 未知 (unknown) for 0, WIFI for 1, and 蜂窝 (cellular) plus
     * the generation for 2 to 4, so 3 gives 蜂窝3G. Any other code gets 蜂窝 with no generation, and
     * an exception yields an empty string.
     */
    public static String getNetworkTypeName(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            switch (getNetworkType(context)) {
                case NETWORK_TYPE_UNKNOWN:
                    sb.append("未知");
                    break;
                case NETWORK_TYPE_WIFI:
                    sb.append("WIFI");
                    break;
                case NETWORK_TYPE_2G:
                    sb.append("蜂窝");
                    sb.append("2G");
                    break;
                case NETWORK_TYPE_3G:
                    sb.append("蜂窝");
                    sb.append("3G");
                    break;
                case NETWORK_TYPE_4G:
                    sb.append("蜂窝");
                    sb.append("4G");
                    break;
                default:
                    sb.append("蜂窝");
                    break;
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Captures the leading three dot-separated numbers of a version string and allows any suffix
     * after them, so matching 2.3.4-beta leaves 2.3.4 in group 1.
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+\\.\\d+\\.\\d+)\\-*.*");

    public static String[] getOperatorInfo(Context context) {
        return new String[2];
    }

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Any failure, such as a null context or a missing service, is swallowed here and reported
        // as not connected.
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 去除字符串的双引号
     */
    public static String stripQuotes(String original) {
        // Null and empty input are returned unchanged. Each end loses at most one quote, so "abc"
        // becomes abc.
        if (!TextUtils.isEmpty(original)) {
            StringBuilder b = new StringBuilder(original);
            if (original.startsWith("\"")) {
                b.deleteCharAt(0);
            }
            // The length check covers an input that is a single quote character. After the first
            // deletion the builder is empty, and a second deletion would throw.
            if (original.endsWith("\"") && b.length() > 0) {
                b.deleteCharAt(b.length() - 1);
            }
            original = b.toString();
        }

        return original;
    }

    /**
     * 获取 wifi name
     */
    public static String getWifiSsid(Context context) {
        return "unknown-ssid";
    }

    /**
     * 获取信号强度
     */
    public static String getSignalStrength(Context context) {
        return "-1";
    }
}
