/*
 * Looks up the security centre package with its meta-data and returns its version code paired with
 * the integer meta-data value for its detection service.
 */
package app.safety.detect.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

/** The security centre's version code and its detection service's version (meta-data), -1 where absent. */
public final class ServiceVersionHelper {
    private ServiceVersionHelper() {
    }

    public static Pair<Integer, Integer> getVersions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.miui.securitycenter", PackageManager.GET_META_DATA);
            // Missing meta-data or a missing key gives -1 for the service version. If the package
            // is absent, getPackageInfo throws and the catch returns -1 for both values.
            int service = info.applicationInfo.metaData != null
                    ? info.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.version", -1) : -1;
            return new Pair<>(info.versionCode, service);
        } catch (Exception e) {
            return new Pair<>(-1, -1);
        }
    }
}
