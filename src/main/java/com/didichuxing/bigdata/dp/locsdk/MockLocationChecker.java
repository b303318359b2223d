/*
 * Reads the system's secure mock-location setting to tell whether mock locations are allowed.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the device lets apps give mock locations.
 */
public final class MockLocationChecker {
    private MockLocationChecker() {
    }

    public static boolean isMockSettingsOn(Context context) {
        // True only when the value is present and not "0"; any runtime error counts as off.
        try {
            return !"0".equals(Settings.Secure.getString(context.getContentResolver(), "mock_location"))
                    && Settings.Secure.getString(context.getContentResolver(), "mock_location") != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
