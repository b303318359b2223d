/*
 * Gathers SDK, app, OS, device and language details in its constructor, plus a fixed platform
 * name, channel and access type. @Keep stops code shrinking from renaming or removing the fields.
 */
package com.didi.safety.jalnovel.http;

import android.content.Context;

import androidx.annotation.Keep;

import device.info2.PackageUtils;
import jalnovel.core.JalnoVel;
@Keep
public class SystemParam {
    public String system = "Android";
    public String sdkVersion;
    public String appVersion;
    public String sysVersion;
    public String packageName;
    public String model;
    public String brand;
    public String language;
    public String q;
    public int channel = 1;
    public String accessType = "SDK";

    public SystemParam() {
        // When the app context is null, each value falls back to the no-argument PackageUtils
        // variant. getLanguage always receives the context, even when it is null.
        Context context = JalnoVel.getAppContext();
        sdkVersion = JalnoVel.getSdkVersion();
        appVersion = context != null ? PackageUtils.getAppVersion(context) : PackageUtils.getAppVersion();
        sysVersion = context != null ? PackageUtils.getOsVersion(context) : PackageUtils.getOsVersion();
        packageName = context != null ? PackageUtils.getPackageName(context) : PackageUtils.getPackageName();
        model = context != null ? PackageUtils.getModel(context) : PackageUtils.getModel();
        brand = context != null ? PackageUtils.getBrand(context) : PackageUtils.getBrand();
        language = PackageUtils.getLanguage(context);
        // Fills q with the encoded log string from JalnoVel at construction time.
        q = JalnoVel.getEncodedLog();
    }
}
