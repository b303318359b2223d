/*
 * Picks the map vendor for the running app from its package name and remote config toggles, and
 * reads a few other toggles from ConfigCenter. Every method is static and keeps no state of its
 * own. The package name comes from the application context through PackageUtils. Toggles are
 * looked up again on every call instead of being cached.
 */
package navi.config;

import android.content.Context;

import com.didi.common.map.MapVendor;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import device.info2.PackageUtils;

public class MapConfig {
    public static final String PACKAGE_PASSENGER = "com.sdu.didi.psnger";
    public static final String PACKAGE_99_PASSENGER = "com.app99.pax";
    public static final String PACKAGE_99_DRIVER = "com.app99.driver";
    public static final String TOGGLE_PASSENGER_MAP_TYPE = "didimap_android_passenger_maptype_toggle";
    public static final String TOGGLE_PASSENGER_NEW_MAP_TYPE = "didimap_android_psger_new_maptype_toggle";
    public static final String PACKAGE_PROVIDER = "com.didichuxing.provider";
    public static final String TOGGLE_SOFA_DRIVER_MAP = "sofa_driver_didi_map";
    public static final String PACKAGE_DRIVER = "com.sdu.didi.gsui";
    public static final String PACKAGE_DRIVER_TW = "com.sdu.didi.gsui.tw";
    public static final String PACKAGE_DRIVER_HK = "com.sdu.didi.gsui.hk";
    public static final String PACKAGE_GLOBAL_DRIVER = "com.didiglobal.driver";
    public static final String GLOBAL_KEYWORD = "didiglobal";
    public static final String PACKAGE_GLOBAL_DRIVER_AU = "com.didiglobal.driver.au";
    public static final String PACKAGE_DRIVER_JP = "com.sdu.didi.gsui.jp";
    public static final String PACKAGE_SHARE_TRACK = "com.didi.sharetrack";
    public static final String PACKAGE_ROUTER_DEMO = "com.didichuxing.map.maprouter.demo";
    public static final String PACKAGE_ROUTER_DEMO_TW = "com.didichuxing.map.maprouter.demo.tw";
    public static final String PACKAGE_ROUTER_DEMO_JP = "com.didichuxing.map.maprouter.demo.jp";
    public static final String PACKAGE_ROUTER_DEMO_HK = "com.didichuxing.map.maprouter.demo.hk";
    public static final String PACKAGE_ROUTER_DEMO_GLOBAL = "com.didichuxing.map.maprouter.demo.global";
    public static final String TOGGLE_MAP_TYPE = "didimap_android_map_type_toggle";
    public static final String TOGGLE_NEW_MAP_TYPE = "didimap_android_new_map_type_toggle";
    public static final String PARAM_MAP_TYPE = "map_type";
    public static final String VENDOR_DIDI = "didi";
    public static final String VENDOR_TENCENT = "tencent";
    public static final String TOGGLE_NAVI_FEATURE = "didimap_android_hwi_navi_feature_toggle";
    public static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";
    public static final String TOGGLE_NAVI_BOBAO = "didimap_android_hwi_navi_bobao_toggle";
    public static final String TOGGLE_SHOW_GOOGLE_TILE = "hawaii_show_google_tile_toggle";
    public static final String TOGGLE_MAP_ORIENTATION_UPDATE = "gray_map_orientation_update";

    /**
     * Always returns true; it reads no toggle.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * mVendor is the caller's preference. It survives only for the passenger app when it is
     * GOOGLE, or as the final fallback when no package rule returns. Example: the Hong Kong driver
     * package gets DIDI whatever is passed, while an unlisted package gets TENCENT back when
     * passed TENCENT, and DIDI when passed null.
     */
    public static MapVendor chooseVendor(MapVendor mVendor, Context context) {
        // Defaults to empty, so a missing context skips the lookup and the call matches none of
        // the listed packages.
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = PackageUtils.getPackageName(context.getApplicationContext());
        }
        // For the passenger app only GOOGLE passes through; every other request, including
        // DMAP_ONLY, TENCENT and null, becomes DIDI.
        if (packageName.equals("com.sdu.didi.psnger")) {
            if (mVendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            }
            if (mVendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            }
            return MapVendor.DIDI;
        } else if (packageName.equals("com.sdu.didi.gsui")) {
            // The driver app ignores mVendor: TENCENT when the new map type toggle is on,
            // otherwise DIDI.
            if (ConfigCenter.getItem("didimap_android_new_map_type_toggle").isEnabled()) {
                return MapVendor.TENCENT;
            }
            return MapVendor.DIDI;
        } else if ("com.didichuxing.provider".equals(packageName)) {
            if (ConfigCenter.getItem("sofa_driver_didi_map").isEnabled()) {
                return MapVendor.DIDI;
            }
        } else if ("com.app99.pax".equals(packageName)) {
            return MapVendor.GOOGLE;
        } else {
            if ("com.app99.driver".equals(packageName)) {
                return MapVendor.GOOGLE;
            }
            if ("com.sdu.didi.gsui.tw".equals(packageName)) {
                return MapVendor.GOOGLE;
            }
            if ("com.didichuxing.map.maprouter.demo".equals(packageName)) {
                return MapVendor.DIDI;
            }
            if ("com.sdu.didi.gsui.jp".equals(packageName)) {
                return MapVendor.GOOGLE;
            }
            if ("com.sdu.didi.gsui.hk".equals(packageName)) {
                return MapVendor.DIDI;
            }
            if ("com.didichuxing.map.maprouter.demo".equals(packageName)) {
                return MapVendor.DIDI;
            }
            if ("com.didichuxing.map.maprouter.demo.tw".equals(packageName)) {
                return MapVendor.GOOGLE;
            }
            if ("com.didichuxing.map.maprouter.demo.jp".equals(packageName)) {
                return MapVendor.GOOGLE;
            }
            if ("com.didichuxing.map.maprouter.demo.hk".equals(packageName)) {
                return MapVendor.DIDI;
            }
            if ("com.didiglobal.driver".equals(packageName)) {
                return MapVendor.GOOGLE;
            }
            if ("com.didichuxing.map.maprouter.demo.global".equals(packageName)) {
                return MapVendor.GOOGLE;
            }
            if ("com.didiglobal.driver.au".equals(packageName)) {
                return MapVendor.GOOGLE;
            }
            // Catches any package whose name contains the global keyword and was not matched
            // above, for example one ending in a regional suffix other than au.
            if (packageName.contains("didiglobal")) {
                return MapVendor.GOOGLE;
            }
            if ("com.didi.sharetrack".equals(packageName)) {
                return MapVendor.DIDI;
            }
        }
        // Fallback for unmatched packages and for the provider app with its toggle off: the
        // caller's choice, or DIDI when none was given.
        return mVendor == null ? MapVendor.DIDI : mVendor;
    }

    /**
     * Reads the older map type toggle, not the new one that chooseVendor consults for the driver
     * app.
     */
    public static boolean isMapTypeToggleOn() {
        return ConfigCenter.getItem(TOGGLE_MAP_TYPE).isEnabled();
    }

    /**
     * Yields the NAVI_FEATURE parameter only when the toggle is on, passing the empty string as
     * the default for that lookup; with the toggle off it returns the empty string directly.
     */
    public static String getNaviFeatureConfig() {
        String featureConfig = "";
        ConfigItem item = ConfigCenter.getItem(TOGGLE_NAVI_FEATURE);
        if (item.isEnabled()) {
            return item.getParams().getString("NAVI_FEATURE", featureConfig);
        }
        return featureConfig;
    }

    /**
     * Only the passenger app can report true, and then only when the toggle is on; this lookup
     * passes an extra true argument that the other reads here do not.
     */
    public static boolean shouldShowGoogleTile(Context context) {
        if (context == null) {
            return false;
        }

        String mGlobalPackageName = "";
        if (context != null && context.getApplicationContext() != null) {
            mGlobalPackageName = PackageUtils.getPackageName(context.getApplicationContext());
        }

        if (mGlobalPackageName.equals("com.sdu.didi.psnger")) {
            return ConfigCenter.getItem(TOGGLE_SHOW_GOOGLE_TILE, true).isEnabled();
        } else {
            return false;
        }
    }

    /**
     * Unlike the other lookups in this class, this one guards against a null item and treats it as
     * off.
     */
    public static boolean isOrientationUpdateGray() {
        ConfigItem item = ConfigCenter.getItem(TOGGLE_MAP_ORIENTATION_UPDATE);
        if (item != null && item.isEnabled()) {
            return true;
        }
        return false;
    }
}
