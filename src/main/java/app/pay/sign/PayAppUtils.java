/*
 * Two static helpers over an Android Context: one checks whether the package "cmb.pb" is installed
 * by asking PackageManager for it, treating NameNotFoundException as absent, and the other returns
 * the app channel, or an empty string for a null context.
 */
package app.pay.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import device.info2.PackageUtils;

public class PayAppUtils {

    public static boolean isCmbInstalled(Context context) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return pi != null;
    }

    public static String getAppChannel(Context context) {
        if (context != null) {
            return PackageUtils.getChannel(context);
        }
        return "";
    }
}
