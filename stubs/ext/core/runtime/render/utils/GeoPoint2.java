package ext.core.runtime.render.utils;

import android.content.Context;
import android.text.TextUtils;

import ext.core.runtime.MapMarker;

/**
 * Stand-in for the Hummer renderer's resource helper under its shrunk name (a renderer, not in this app): the id of
 * an app resource by name and type, in the given package or the app's own; 0 when there is none.
 */
public final class GeoPoint2 {

    private GeoPoint2() {
    }

    public static int getResourceId(String name, String type, String packageName) {
        Context context = MapMarker.context;
        if (context == null) {
            return 0;
        }
        String pkg = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        return context.getResources().getIdentifier(name, type, pkg);
    }
}
