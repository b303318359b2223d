// Stand-in for the digital-currency (DCEP) pay SDK's install check: asks the package manager.
package vendor.finance.dcep.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class InstallUtil {
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
