/*
 * Holds the mutable gateway base path that AuthApiClient prefixes to its endpoints, and builds a
 * JSON pair of the SDK version and "Android " plus the OS version.
 */
package face.util;

import device.info2.PackageUtils;

public class RequestConfig {
    // 环境|基础路径环境
    public static String basePath = "sec/risk-gateway/common";

    /**
     * build sdk info
     */
    public static String buildSdkInfoJson(String sdkVersion) {
        return "{\"sdkVersion\":\"" + sdkVersion + "\",\"clientOS\":\"Android " + PackageUtils.getOsVersion() + "\"}";
    }
}
