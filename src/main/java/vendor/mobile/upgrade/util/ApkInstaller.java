package vendor.mobile.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/** Hands an update to the system: a link that is no package (a store or web page) is opened, a package installed. */
public class ApkInstaller {

    /** True for a link to open rather than download: any link that does not name an .apk file. */
    public static boolean canOpen(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path == null || !path.toLowerCase().endsWith(".apk");
    }

    public static void open(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            UpgradeLogger.error("UpgradeSDK", "cannot open " + url + ": " + e);
        }
    }

    public static Intent installIntent(String path) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void install(Context context, String path) {
        try {
            context.startActivity(installIntent(path));
        } catch (RuntimeException e) {
            UpgradeLogger.error("UpgradeSDK", "cannot install " + path + ": " + e);
        }
    }
}
