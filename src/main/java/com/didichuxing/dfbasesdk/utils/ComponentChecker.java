/*
 * Asks the package manager for the activity entry of the class in the app's own package. When the
 * entry is missing, NameNotFoundException turns the answer to false.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import app.core2.AppContextHolder;

/** Whether the app declares a component (an activity the SDK may start). */
public final class ComponentChecker {
    private static final ComponentChecker INSTANCE = new ComponentChecker();

    public static ComponentChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Only activities are looked up, so a service or receiver of that name still gives false.
     * className must be a full class name.
     */
    public boolean hasComponent(String className) {
        try {
            AppContextHolder.getAppContext().getPackageManager().getActivityInfo(
                    new ComponentName(AppContextHolder.getAppContext(), className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
