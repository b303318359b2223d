/*
 * Reads strings, colours and display sizes through the application context from AppContextHolder,
 * and falls back to the whole display's metrics when a window or activity reports no usable size.
 */
package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;

import app.core2.AppContextHolder;

/** The collect SDK's access to the app's resources and screen size. */
public final class ResourcesHolder {
    private ResourcesHolder() {
    }

    public static Resources getResources() {
        return AppContextHolder.getAppContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int windowWidth(Window window) {
        // The decor view is 0 wide before its first layout, so until then the screen width is
        // returned instead.
        int w = window != null && window.getDecorView() != null ? window.getDecorView().getWidth() : 0;
        return w > 0 ? w : screenWidth();
    }

    public static int windowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A height of 0 from the activity's display falls back to the resources' display height.
        return dm.heightPixels > 0 ? dm.heightPixels : screenHeight();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
