package common.platform.biz.navigation;

import android.content.Context;

import com.didi.energy.map.MapEnum;

import app.geo.NavigationLauncher;

/** Navigation to a place (GCJ-02) in Baidu Maps, through app.geo.NavigationLauncher. */
public final class BaiduMapLauncher {

    private BaiduMapLauncher() {
    }

    public static void navigate(Context context, double lat, double lng) {
        NavigationLauncher.navigate(context, MapEnum.BAIDU, lat, lng, "");
    }
}
