package app.navigation;

import android.content.Context;

import com.didi.energy.map.MapEnum;

/** Navigation to a named place (GCJ-02) in Tencent Maps, through app.geo.NavigationLauncher. */
public final class TencentMapLauncher {

    private TencentMapLauncher() {
    }

    public static void navigateInTencentMap(Context context, String name, String address, double lat, double lng) {
        app.geo.NavigationLauncher.navigate(context, MapEnum.TENCENT, lat, lng, name);
    }
}
