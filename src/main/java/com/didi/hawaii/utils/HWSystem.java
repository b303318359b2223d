/*
 * Exposes app and device details as static calls. Each passes the context from HWContextProvider
 * to the matching PackageUtils method at call time and returns its value unchanged. Nothing is
 * cached, so every call queries again. currentTime and getOmegaId need no context: one reads the
 * system clock and the other asks the Omega SDK.
 */
package com.didi.hawaii.utils;

import androidx.annotation.Keep;

import com.didi.hawaii.basic.HWContextProvider;
import com.didichuxing.omega.sdk.Omega;

import device.info2.PackageUtils;

@Keep
public class HWSystem {
    /**
     * Wall-clock milliseconds since the epoch, so values can jump backward if the device clock is
     * changed.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getDDFP() {
        return PackageUtils.getDdfp(HWContextProvider.getContext());
    }

    public static String appVersionName() {
        return PackageUtils.getAppVersionName(HWContextProvider.getContext());
    }

    public static String appVersionIssue() {
        return PackageUtils.getAppVersionIssue(HWContextProvider.getContext());
    }

    public static int appVersionCode() {
        return PackageUtils.getAppVersionCode(HWContextProvider.getContext());
    }

    public static String getModel() {
        return PackageUtils.getModel(HWContextProvider.getContext());
    }

    public static String getOSVersion() {
        return PackageUtils.getOsVersion(HWContextProvider.getContext());
    }

    public static String getNetworkType() {
        return PackageUtils.getNetworkType(HWContextProvider.getContext());
    }

    public static String getPackageName() {
        return PackageUtils.getPackageName(HWContextProvider.getContext());
    }

    public static String getAndroidID() {
        return PackageUtils.getAndroidId(HWContextProvider.getContext());
    }

    public static String getBatteryLevel() {
        return PackageUtils.getBatteryLevel(HWContextProvider.getContext());
    }

    public static String getOmegaId() {
        return Omega.getOmegaId();
    }
}
