package app.navigation;

import android.content.Context;

import com.didi.energy.map.MapEnum;

import java.util.ArrayList;
import java.util.List;

/** The package names of the known map apps installed on the device. */
public final class MapAppUtils {

    private MapAppUtils() {
    }

    public static List<String> getInstalledMapApps(Context context) {
        List<String> packages = new ArrayList<>();
        for (MapEnum map : app.geo.NavigationLauncher.getInstalledMaps(context)) {
            packages.add(map.getPackageName());
        }
        return packages;
    }
}
