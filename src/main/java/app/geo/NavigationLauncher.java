/*
 * Finds which of the three MapEnum map apps are installed and starts driving navigation in one of
 * them. showNavigationDialog shows a bottom sheet with one row per installed app. A tap calls
 * navigate, which opens the market page when the app is missing and otherwise starts the intent
 * from buildNavigationIntent. Coordinates arrive as GCJ-02 and are converted to BD-09 only for
 * MapEnum.BAIDU.
 */
package app.geo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.energy.location.R;
import com.didi.energy.map.MapEnum;

import device.info2.PackageUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public final class NavigationLauncher {

    /**
     * 获取已安装的地图应用
     *
     * @param context 上下文
     * @return 已安装的地图应用列表
     */
    public static List<MapEnum> getInstalledMaps(Context context) {
        // Checks run in a fixed order, so the list is ordered BAIDU, GAODE, TENCENT and is empty
        // when none is found.
        List<MapEnum> installedMaps = new ArrayList<>();

        if (isAppInstalled(context, MapEnum.BAIDU)) {
            installedMaps.add(MapEnum.BAIDU);
        }

        if (isAppInstalled(context, MapEnum.GAODE)) {
            installedMaps.add(MapEnum.GAODE);
        }

        if (isAppInstalled(context, MapEnum.TENCENT)) {
            installedMaps.add(MapEnum.TENCENT);
        }

        return installedMaps;
    }

    /**
     * 判断地图应用是否已安装
     *
     * @param context 上下文
     * @param map     地图应用
     * @return 是否已安装
     */
    public static boolean isAppInstalled(Context context, MapEnum map) {
        String packageName = map.getPackageName();

        // A missing package name counts as not installed, so getPackageInfo is never asked about
        // an empty name.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // getPackageInfo throws when the package is absent; the catch turns that, and any
            // other exception, into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 启动导航
     *
     * @param context 上下文
     * @param map     地图应用
     * @param lat     纬度（GCJ02坐标系）
     * @param lng     经度（GCJ02坐标系）
     * @param name    目的地名称
     */
    public static void navigate(Context context, MapEnum map, double lat, double lng, String name) {
        // When the app is missing, the user gets a toast and the store page for that package, and
        // no navigation intent is built.
        if (!isAppInstalled(context, map)) {
            Toast.makeText(context, "您尚未安装" + map.getName() + "，请安装后再试", Toast.LENGTH_LONG).show();

            Uri uri = Uri.parse("market://details?id=" + map.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));

            return;
        }

        try {
            // A URISyntaxException is only printed, so nothing starts and the caller is not told.
            Intent intent = buildNavigationIntent(context, map, lat, lng, name);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建导航 Intent
     *
     * @param context 上下文
     * @param map     地图应用
     * @param lat     纬度（GCJ02坐标系）
     * @param lng     经度（GCJ02坐标系）
     * @param name    目的地名称
     * @return 导航 Intent
     * @throws URISyntaxException URI 语法异常
     */
    public static Intent buildNavigationIntent(Context context, MapEnum map, double lat, double lng, String name) throws URISyntaxException {
        // Stays an empty Intent for a map value the switch does not handle.
        Intent intent = new Intent();

        switch (map) {
            case BAIDU:
                // Only this case converts: gcj02ToBd09 turns the point into BD-09, and the result
                // goes into destination as lat,lng; the other cases write lat and lng unchanged.
                double[] bd09CoordsTemp = CoordinateConverter.gcj02ToBd09(lat, lng);
                StringBuilder uriBuilder = new StringBuilder();

                uriBuilder.append("intent://map/direction?destination=latlng:");
                uriBuilder.append(bd09CoordsTemp[0]);
                uriBuilder.append(",");
                uriBuilder.append(bd09CoordsTemp[1]);
                uriBuilder.append("|name:我的目的地&mode=driving&region=&src=");
                uriBuilder.append(PackageUtils.getAppName());
                uriBuilder.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

                intent = Intent.getIntent(uriBuilder.toString());
                break;

            case GAODE:
                // uriBuilder was declared in the BAIDU case, but its scope is the whole switch
                // block, so this case assigns it instead of declaring it again.
                uriBuilder = new StringBuilder();

                uriBuilder.append("androidamap://navi?sourceApplication=");
                uriBuilder.append(PackageUtils.getAppName());
                uriBuilder.append("&poiname=我的目的地&lat=");
                uriBuilder.append(lat);
                uriBuilder.append("&lon=");
                uriBuilder.append(lng);
                uriBuilder.append("&dev=0");

                intent = Intent.getIntent(uriBuilder.toString());
                break;

            case TENCENT:
                uriBuilder = new StringBuilder();

                // from, fromcoord and to are left empty; only tocoord carries the point, as
                // lat,lng.
                uriBuilder.append("qqmap://map/routeplan?type=drive&from=");
                uriBuilder.append("&fromcoord=");
                uriBuilder.append("&to=");
                uriBuilder.append("&tocoord=");
                uriBuilder.append(lat);
                uriBuilder.append(",");
                uriBuilder.append(lng);
                uriBuilder.append("&policy=1&referer=");
                uriBuilder.append(PackageUtils.getAppName());

                // This case parses with Intent.parseUri and flags 0, while the other two use
                // Intent.getIntent.
                intent = Intent.parseUri(uriBuilder.toString(), 0);
                break;
        }

        return intent;
    }

    /**
     * 显示导航对话框
     *
     * @param context 上下文
     * @param lat     纬度（GCJ02坐标系）
     * @param lng     经度（GCJ02坐标系）
     * @param name    目的地名称
     */
    public static void showNavigationDialog(final Context context, final double lat, final double lng, final String name) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View sheetView = inflater.inflate(R.layout.dialog_navigation, null);

        LinearLayout baiduLayout = (LinearLayout) sheetView.findViewById(R.id.baiduLayout);
        LinearLayout gaodeLayout = (LinearLayout) sheetView.findViewById(R.id.gaodeLayout);
        LinearLayout tencentLayout = (LinearLayout) sheetView.findViewById(R.id.tencentLayout);
        TextView dismiss = (TextView) sheetView.findViewById(R.id.dismiss);

        // The dialog is built before the installed check, so on the early return below it is
        // created but never shown.
        final Dialog sheetDialog = new Dialog(context);
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetDialog.setContentView(sheetView);

        Window window = sheetDialog.getWindow();
        // Bottom gravity with MATCH_PARENT width makes the sheet span the screen width at the
        // bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnim);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        sheetDialog.setCanceledOnTouchOutside(true);

        // 获取已安装的地图
        List<MapEnum> installed = getInstalledMaps(context);
        // With no map app installed, only a toast appears and no click listeners are set.
        if (installed.size() == 0) {
            Toast.makeText(context, "您未安装任何地图软件，请安装后再试", Toast.LENGTH_LONG).show();
            return;
        }

        // 显示已安装的地图选项
        for (MapEnum map : installed) {
            // Only rows of installed apps are made visible here; this code never hides the others,
            // so their starting visibility comes from the layout.
            if (map == MapEnum.BAIDU) {
                baiduLayout.setVisibility(View.VISIBLE);
            } else if (map == MapEnum.GAODE) {
                gaodeLayout.setVisibility(View.VISIBLE);
            } else if (map == MapEnum.TENCENT) {
                tencentLayout.setVisibility(View.VISIBLE);
            }
        }

        // Each row passes its view's context to navigate and dismisses the sheet after the
        // attempt, whether or not anything started.
        baiduLayout.setOnClickListener(v -> {
            navigate(v.getContext(), MapEnum.BAIDU, lat, lng, name);
            sheetDialog.dismiss();
        });

        gaodeLayout.setOnClickListener(v -> {
            navigate(v.getContext(), MapEnum.GAODE, lat, lng, name);
            sheetDialog.dismiss();
        });

        tencentLayout.setOnClickListener(v -> {
            navigate(v.getContext(), MapEnum.TENCENT, lat, lng, name);
            sheetDialog.dismiss();
        });

        dismiss.setOnClickListener(v -> sheetDialog.dismiss());

        sheetDialog.show();
    }
}
