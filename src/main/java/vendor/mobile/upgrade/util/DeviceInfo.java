package vendor.mobile.upgrade.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.net.InetAddress;

/** The installed app's version, read from the package manager at each init. */
public class DeviceInfo {

    public static Context context;
    private static String versionName = "";
    private static int versionCode;

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            UpgradeLogger.error("UpgradeSDK", "no package info: " + e);
        }
    }

    public static String getVersionName() {
        return versionName;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    /** The address the host of url resolves to, "" when it does not resolve. */
    public static String getHostIp(String url) {
        try {
            String host = Uri.parse(url).getHost();
            return host == null ? "" : InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
