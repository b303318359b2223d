/*
 * Builds a fresh map of client headers for network requests from package, device and analytics
 * ids. With a context, every header is present: an empty or null lookup is replaced by
 * DEFAULT_VALUE. The real IP is the one value kept in static state across calls.
 */
package pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import device.info2.PackageUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestHeaderUtil {
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> header = new ConcurrentHashMap<>();
        // A null context yields an empty map instead of defaulted headers.
        if (context == null) {
            return header;
        }
        context = context.getApplicationContext();

        String appName = PackageUtils.getAppName(context);
        header.put("x-app-name", TextUtils.isEmpty(appName) ? DEFAULT_VALUE : appName);

        String oid = Omega.getOmegaId();
        header.put("x-oid", TextUtils.isEmpty(oid) ? DEFAULT_VALUE : oid);

        String model = PackageUtils.getModel(context);
        header.put("x-model", TextUtils.isEmpty(model) ? DEFAULT_VALUE : model);

        String osVersion = PackageUtils.getOsVersion(context);
        header.put("x-os-version", TextUtils.isEmpty(osVersion) ? DEFAULT_VALUE : osVersion);

        String osType = PackageUtils.getOsType(context);
        header.put("x-os-type", TextUtils.isEmpty(osType) ? DEFAULT_VALUE : osType);

        String versionName = PackageUtils.getAppVersion(context);
        header.put("x-app-version", TextUtils.isEmpty(versionName) ? DEFAULT_VALUE : versionName);

        String ddfp = PackageUtils.getIpAddress(context);

        // The IP is only looked up once and cached afterwards
        if (ipFetchCount == 0) {
            realIp = PackageUtils.getIpAddress(context);
            ipFetchCount++;
        }
        header.put("x-real-ip", TextUtils.isEmpty(realIp) ? DEFAULT_VALUE : realIp);

        ddfp = PackageUtils.getDdfp(context);
        header.put("x-ddfp", TextUtils.isEmpty(ddfp) ? DEFAULT_VALUE : ddfp);

        String oaid = Omega.getOAID();
        header.put("x-oaid", TextUtils.isEmpty(oaid) ? DEFAULT_VALUE : oaid);

        return header;
    }

    public static final String DEFAULT_VALUE = "unKnow";

    /**
     * Starts as DEFAULT_VALUE and is set once, by the first getHeaders call with a non-null
     * context.
     */
    public static String realIp = DEFAULT_VALUE;

    public static int ipFetchCount = 0;

    /**
     * Returns a new, mutable, empty HashMap on each call.
     */
    public static Map<String, String> createEmptyMap() {
        Map<String, String> param = new HashMap<String, String>();

        return param;
    }
}
