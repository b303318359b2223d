package e.t.a.l;

import android.content.Context;
import android.os.Bundle;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Huawei AppGallery Connect services config reader (obfuscated in the app): values by path, read
 * from the app's manifest meta-data ("client/app_id" is the meta-data com.huawei.hms.client.appid).
 */
public class a {
    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    public static a b(Context context) {
        return new a(context.getApplicationContext());
    }

    public String getString(String path) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get("com.huawei.hms.client." + path.substring(path.indexOf('/') + 1).replace("_", ""));
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
