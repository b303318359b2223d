package app.navigation;

import android.content.Context;

import com.didi.energy.map.MapEnum;

/**
 * Starts navigation to a place in a map app; app.geo.NavigationLauncher does it.
 */
public final class NavigationLauncher {

    /**
     * With no map app given, the user picks one from those installed. The start point is the app's current place,
     * so fromLat and fromLng aren't used.
     */
    public static void navigate(Context context, MapEnum map, String toName, double fromLat, double fromLng,
                                double toLat, double toLng) {
        if (map == null) {
            app.geo.NavigationLauncher.showNavigationDialog(context, toLat, toLng, toName);
        } else {
            app.geo.NavigationLauncher.navigate(context, map, toLat, toLng, toName);
        }
    }
}
