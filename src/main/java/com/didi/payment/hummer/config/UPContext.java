package com.didi.payment.hummer.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the cashier tells the pay server about the app: its version name.
 */
public final class UPContext {

    private UPContext() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
