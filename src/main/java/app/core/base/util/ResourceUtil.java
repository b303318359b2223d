/*
 * Static helper that reads a string resource by id through the context's resources.
 */
package app.core.base.util;

import android.content.Context;

/**
 * Reads resources of a context.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }
}
