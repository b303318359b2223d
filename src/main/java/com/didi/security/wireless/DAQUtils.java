/*
 * Static helpers that read the app version and package name through PackageUtils and hold one
 * process-wide ISecurityDispatcher, which is set through setDispatcher. getUserId reads the user
 * id from that dispatcher, while getTicket, getCustomDEVICENO and getUserPhone always return null.
 */
package com.didi.security.wireless;

import android.content.Context;

import device.info2.PackageUtils;

public class DAQUtils {

    /**
     * Stays null until setDispatcher is called, and getUserId returns null in that case.
     */
    public static ISecurityDispatcher mDispatcher;

    public static String getAppVersionName(Context context) {
        return PackageUtils.getAppVersionName(context);
    }

    public static ISecurityDispatcher getDispatcher() {
        return mDispatcher;
    }

    public static String getPackageName(Context context) {
        return PackageUtils.getPackageName(context);
    }

    public static String getUserId() {
        // Copies the field to a local, so a concurrent setDispatcher(null) between the check and
        // the call cannot cause a NullPointerException.
        ISecurityDispatcher dispatcher = mDispatcher;
        if (dispatcher != null) {
            return dispatcher.getUid();
        }
        return null;
    }

    public static String getTicket() {
        return null;
    }

    public static void setDispatcher(ISecurityDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public static String getCustomDEVICENO() {
        return null;
    }

    public static String getUserPhone() {
        return null;
    }
}
