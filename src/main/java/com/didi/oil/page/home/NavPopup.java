/*
 * Bottom popup that offers navigation to one destination through the map apps it finds installed.
 * M() asks MapAppUtils for the installed map packages, shows the row and separators that match the
 * three recognized packages, and wires each row's click to its launcher with the stored
 * coordinates, followed by a call to w().
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.oil.R;
import com.lxj.xpopup.core.BottomPopupView;

import common.platform.biz.navigation.BaiduMapLauncher;
import common.platform.biz.navigation.AmapLauncher;
import app.navigation.MapAppUtils;
import app.navigation.TencentMapLauncher;

import java.util.List;

public class NavPopup extends BottomPopupView {


    /**
     * Only the tencentLayout launcher uses the name and address; the other two launchers use just
     * the coordinates.
     */
    public String destinationName;
    public String destinationAddress;
    public double destinationLat;
    public double destinationLng;
    public Context context;

    public NavPopup(@NonNull Context context, String name, String address, double lat, double lng) {
        super(context);
        this.destinationName = name;
        this.destinationAddress = address;
        this.destinationLat = lat;
        this.destinationLng = lng;
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_navigation;
    }

    @Override
    public void M() {
        super.M();
        // Every show recomputes the visible rows from the packages installed at that moment.
        List<String> installedMapApps = MapAppUtils.getInstalledMapApps(context);
        RelativeLayout baiduLayout = findViewById(R.id.baiduLayout);
        RelativeLayout gaodeLayout = findViewById(R.id.gaodeLayout);
        RelativeLayout tencentLayout = findViewById(R.id.tencentLayout);
        View line1 = findViewById(R.id.view1);
        View line2 = findViewById(R.id.view2);
        TextView dismissTV = findViewById(R.id.dismiss);
        // Packages other than the three recognized ones are ignored.
        for (String packageName : installedMapApps) {
            if (packageName.equals("com.baidu.BaiduMap")) {
                baiduLayout.setVisibility(VISIBLE);
            } else if (packageName.equals("com.autonavi.minimap")) {
                gaodeLayout.setVisibility(VISIBLE);
            } else if (packageName.equals("com.tencent.map")) {
                tencentLayout.setVisibility(VISIBLE);
            }
        }
        //设置分割线的显隐
        boolean hasBaidu = installedMapApps.contains("com.baidu.BaiduMap");
        boolean hasGaode = installedMapApps.contains("com.autonavi.minimap");
        boolean hasTencent = installedMapApps.contains("com.tencent.map");
        // line1 separates Baidu from the row after it (Gaode or Tencent), and line2 separates
        // Gaode and Tencent. With all three installed, both are shown.
        if (hasBaidu && (hasGaode || hasTencent)) line1.setVisibility(View.VISIBLE);
        if (hasGaode && hasTencent) line2.setVisibility(View.VISIBLE);

        // The listeners are set whether or not a row was made visible.
        baiduLayout.setOnClickListener(v -> {
            BaiduMapLauncher.navigate(v.getContext(), destinationLat, destinationLng);
            w();
        });
        gaodeLayout.setOnClickListener(v -> {
            AmapLauncher.navigate(v.getContext(), destinationLat, destinationLng);
            w();
        });
        tencentLayout.setOnClickListener(v -> {
            TencentMapLauncher.navigateInTencentMap(v.getContext(), destinationName, destinationAddress, destinationLat, destinationLng);
            w();
        });
        dismissTV.setOnClickListener(v -> w());
    }

}
