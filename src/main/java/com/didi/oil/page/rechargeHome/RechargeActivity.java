/*
 * Runs a charging-station map screen: a map with the user's position and one marker per station, a
 * bottom sheet holding page fragments, a station detail panel, a banner carousel and a two-tab
 * bottom bar. The StationDataManager singleton is the hub. refreshCenterMarker asks it for
 * stations, its callback draws the markers, and a marker click reports the station index back to
 * it and opens the detail panel. Local broadcasts deliver search results and the detail panel
 * height, while EventBus events from fragments close the panel or move the bottom sheet. Map work
 * waits until getMapAsync hands over the Map, which also triggers the first station request.
 */
package com.didi.oil.page.rechargeHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.MapView;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;
import com.didi.drouter.annotation.Router;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.oil.R;
import com.didi.oil.databinding.ActivityRechargeBinding;
import com.didi.oil.model.BannerBean;
import com.didi.oil.model.SearchBean;
import com.didi.oil.model.StationDataBean;
import com.didi.oil.ui.widget.NewOilBottomBar;
import com.didi.oil.utils.GlideImageLoader;
import com.didi.thanos.cf.RouteUtil;
import com.weldavel.biz_core.ui.activity.BaseActivity;
import com.google.gson.Gson;

import foundation.net.callback.RpcCallback;
import shared.platform.app.banner.request.BannerRequest;
import shared.platform.app.event.PageEvent;
import com.didi.energy.location.LocationManager;
import shared.platform.app.station.StationDataManager;
import shared.platform.app.thanos.config.DetailPanelEvent;
import shared.platform.app.thanos.config.ThanosPages;
import com.didi.common.map.MapView.OnMapReadyCallback;
import app.map.overlay.BitmapDescriptorFactory;
import app.map.overlay.CameraPosition2;
import app.map.overlay.CameraUpdateFactory;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MarkerOptions;
import app.util.DisplayUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this screen with the router under scheme epower and host main with an empty path, so
 * routing to that address opens it.
 */
@Router(scheme = "epower", host = "main", path = "")
public class RechargeActivity extends BaseActivity {

    public ActivityRechargeBinding binding;
    /**
     * Stays null until onMapReady runs. refreshCenterMarker and the station success callback check
     * it before use.
     */
    public Map                     map         = null;
    /**
     * Group tag shared by every station marker, so removeGroup can drop all of them while the
     * center marker stays.
     */
    public static final String     OTHER_MARKER_TAG = "other_marker";
    /**
     * Group tag for the single user-location marker added by refreshCenterMarker.
     */
    public static final String     CENTER_MARKER_TAG = "center_location";
    public MapView                                   mapView = null;


    public AllThanosFragment mainFragment;
    public AllThanosFragment detailFragment;
    /**
     * Detail panel height in dp, read from the ThanosViewsRectInfoEvent broadcast. While it is
     * null, updateDetailPanel leaves the container height as laid out.
     */
    public Integer detailHeight;
    public BroadcastReceiver poiSearchReceiver;
    public BroadcastReceiver thanosRectReceiver;
    public BottomSheetBehavior                 bottomSheetBehavior;

    public AllThanosFragment    vipFragment;

    /**
     * Banner image URLs. Each banner success appends to this list and nothing here clears it, so
     * showBanner displays everything collected so far.
     */
    public List<String> pictureLinks = new ArrayList<String>();

    /**
     * Marker currently shown as selected. It is null until the first marker click.
     */
    public MapOverlay2 selectedMarker;
    /**
     * Icon that the most recently selected marker had before it was swapped to the selected image.
     */
    public BitmapDescriptor selectedIcon;
    /**
     * Icon that resetMarkerIcon puts back on selectedMarker. After each click it is copied from
     * selectedIcon.
     */
    public BitmapDescriptor normalIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initContent and bindClickListeners, because both reach
        // views through it.
        binding = ActivityRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initContent();
        bindClickListeners();
        // Subscribes the two @Subscribe methods below. onDestroy unregisters them.
        EventBus.getDefault().register(this);

        // Both receivers are created and registered only inside this guard. thanosRectReceiver is
        // nested in the same block, so the two are set up together.
        if (poiSearchReceiver == null){
            poiSearchReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("poi-search")){
                        Bundle data = intent.getExtras();
                        try{
                            // 从 extras 的字符串形式中截取 data_detail 之后的 JSON 内容
                            String dataString = data.toString();
                            // Finds the key in the text form of the extras. If the key is absent,
                            // index is -1 and substring(0, -1) throws. The catch below swallows
                            // that, so the broadcast has no effect.
                            int index = dataString.indexOf("data_detail");
                            String dataStr = dataString.substring(0, index);
                            // dataStr.length() equals index, so the JSON starts 13 characters
                            // after the key's first letter, which is two characters past the
                            // 11-letter key. The last three characters of the text are dropped.
                            dataStr = dataString.substring(dataStr.length() + 13, dataString.length() -3);
                            SearchBean model = new Gson().fromJson(dataStr, SearchBean.class);
                            // Stores the picked place as the search location, shows its name in
                            // the title bar and makes the main fragment reload around it.
                            StationDataManager.getInstance().setSearchLocation(model.getLat(), model.getLng());
                            binding.titleBinding.searchTv.setText(model.getName());
                            if (mainFragment != null){
                                mainFragment.refreshPage();
                            }
                        }catch (Exception e){
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(poiSearchReceiver, new IntentFilter("poi-search"));
            if (thanosRectReceiver == null){
                thanosRectReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equals("ThanosViewsRectInfoEvent")){
                            Bundle data = intent.getExtras();
                            // Only the event_data extra is used. Parsing stops after it, so any
                            // other extras are ignored.
                            for (String key : data.keySet()) {
                                if (!"event_data".equals(key)){
                                    continue;
                                }
                                String dataString = data.get(key).toString();
                                // Walks data_detail, then stationContainer, then size, then
                                // height. For example,
                                // {"data_detail":{"stationContainer":{"size":{"height":320}}}}
                                // sets detailHeight to 320.
                                JSONObject object = JSON.parseObject(dataString).getJSONObject("data_detail");
                                object = object.getJSONObject("stationContainer");
                                detailHeight = object.getJSONObject("size").getInteger("height");
                                Log.e("qzk", dataString);
                                Log.e("qzk", detailHeight + "");
                                return;
                            }
                        }
                    }
                };
                LocalBroadcastManager.getInstance(this).registerReceiver(thanosRectReceiver, new IntentFilter("ThanosViewsRectInfoEvent"));
            }
        }

        mapView = binding.mapView;
        // The vendor must be chosen before mapView.onCreate. From here on, the activity's
        // lifecycle calls are forwarded to mapView.
        mapView.init(MapVendor.DIDI);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(Map didiMap) {
                // Stores the map, applies the initial state and draws the center marker. That in
                // turn issues the first station request.
                map = didiMap;
                // 初始化地图状态
                initMapState();
                map.getUiSettings().setScaleControlsEnabled(false);
            }
        });

        // The callback is installed on the shared singleton, which keeps a reference to this
        // activity until release() in onDestroy.
        StationDataManager.getInstance().setCallback(new StationDataManager.Callback<List<StationDataBean>>() {
            @Override
            public void onRequestStart() {
                // Disables the location button while a request is running, so a click cannot
                // restart the request midway. onRequestEnd enables it again.
                binding.locationIv.setEnabled(false);
            }

            @Override
            public void onRequestEnd() {
                binding.locationIv.setEnabled(true);
            }

            @Override
            public void onLocationUpdate(double lat, double lng) {
                LatLng latLng = new LatLng(lat, lng);
                // Centres the camera on the reported point at zoom level 15.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 15F);
                map.animateCamera(cu);
            }

            @Override
            public void onFailure(String errmsg, int errcode) {
                Toast.makeText(RechargeActivity.this, "数据获取失败，请重新试试点击右上角的定位按钮", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<StationDataBean> stations) {
                // Only the station group is removed, so the user-location marker survives a
                // refresh.
                if (map != null){
                    // 移除掉老的标记。
                    map.removeGroup(OTHER_MARKER_TAG);
                }
                // 添加新的标记
                if (stations != null && stations.size() > 0){
                    // The list index is passed along so that a marker click can report which
                    // station it stands for.
                    for (int i = 0; i< stations.size(); ++i){
                        addStationMarker(i, stations.get(i));
                    }
                }else {
                    // A null or empty list shows the same toast as a failed request.
                    Toast.makeText(RechargeActivity.this, "数据获取失败，请重新试试点击右上角的定位按钮", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void bindClickListeners(){
        binding.titleBinding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search page. The chosen place comes back through the poi-search
                // broadcast handled above.
                RouteUtil.jump(RechargeActivity.this, ThanosPages.PRIMARY_ROUTE);
            }
        });

        binding.titleBinding.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.jump(RechargeActivity.this, ThanosPages.SECONDARY_ROUTE);
            }
        });

        binding.titleBinding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.this.finish();
            }
        });

        binding.locationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCenterMarker();
            }
        });

        binding.bannerCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true hides the banner and its close icon.
                RechargeActivity.this.setActionButtonsVisible(true);
            }
        });

    }

    private void addStationMarker(final int i, StationDataBean stationModel){
        if (stationModel == null){
            return;
        }
        LatLng latLng = new LatLng(stationModel.getLat(), stationModel.getLng());
        ReChargeView hv = new ReChargeView(RechargeActivity.this, null);
        // Shows idle fast chargers when there are any, otherwise idle slow chargers. For example,
        // fast 0 and slow 3 gives 3, while fast 2 and slow 5 gives 2.
        int emptyNum = stationModel.getFastChargeIdleNum() > 0 ? stationModel.getFastChargeIdleNum() : stationModel.getSlowChargeIdleNum();
        hv.setEmptyNum(emptyNum);
        // 按站点类型显示对应图标，否则不显示
        if (stationModel.isXiaojuStation()) {
            hv.setFlagImage(true, getActivity().getResources().getDrawable(R.drawable.icon_xiaoju_station_map));
        } else if(stationModel.isXiaojuyouxuanStation()) {
            hv.setFlagImage(true, getActivity().getResources().getDrawable(R.drawable.icon_xiaojuyouxuan_station_map));
        } else {
            hv.setFlagImage(false, null);
        }
        // 如果是己方运营站，显示布局添加图标，否则不显示
        hv.setOperationIvVisible(stationModel.isOperator());

        // The view is turned into a bitmap once. Anchor (0.5, 1) puts the bottom centre of the
        // image on the station's coordinates.
        MarkerOptions markerOptions = new MarkerOptions().setPosition(latLng)
                .setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.convertViewToBitmap(hv)))
                .setAnchor(0.5F, 1F);

        MapOverlay2 marker = map.addMarker(OTHER_MARKER_TAG, markerOptions);
        // Each marker gets its own adapter and inflated callout view, built from the station's
        // roadbook and operator flags.
        marker.setInfoWindowAdapter(new RoadmapInfoWindowAdapter(stationModel.getHomePageTags() != null && stationModel.getHomePageTags().isRoadbook(), stationModel.isOperator()));
        marker.setOnClickListener(new Map.MarkerClickListener() {
            @Override
            public boolean onMarkerClick(MapOverlay2 clickedMarker) {
                // Order matters. resetMarkerIcon first restores the previous marker using
                // normalIcon, which still holds that marker's own icon. selectMarker then saves
                // the clicked marker's current icon into selectedIcon. Only after that are both
                // fields moved over to the clicked marker.
                resetMarkerIcon(selectedMarker);
                selectMarker(clickedMarker);
                // Reports the index captured when the marker was created, which is the station's
                // position in the last list received.
                StationDataManager.getInstance().onStationSelected(i);
                updateDetailPanel(true);
                selectedMarker = clickedMarker;
                normalIcon = selectedIcon;
                return true;
            }
        });
    }

    /**
     * The parameter shadows the field. Whatever icon normalIcon holds is put back, and an open
     * info window is closed.
     */
    private void resetMarkerIcon(MapOverlay2 selectedMarker){
        if (selectedMarker == null){
            return;
        }
        selectedMarker.setIcon(this, normalIcon);
        if (selectedMarker.isInfoWindowShown()){
            selectedMarker.hideInfoWindow();
        }
    }

    private void initContent() {
        // Two Thanos fragments live in separate containers. updateDetailPanel switches which
        // container is visible.
        mainFragment = AllThanosFragment.newInstance(ThanosPages.MAIN_PAGE, ThanosPages.MAIN_BUNDLE, "");
        detailFragment = AllThanosFragment.newInstance(ThanosPages.DETAIL_PAGE, ThanosPages.DETAIL_BUNDLE, "");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mainFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_detail_container, detailFragment).commit();

        binding.rlBanner.setVisibility(View.INVISIBLE);
        binding.vipPage.setVisibility(View.GONE);
        binding.mainPage.setVisibility(View.VISIBLE);

        // Runs before setitemBack installs the tab listener below.
        binding.bottomBar.performFirstTabClick();
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        // 6 is BottomSheetBehavior.STATE_HALF_EXPANDED, so the sheet starts half open.
        bottomSheetBehavior.setState(6);
        binding.bottomBar.setitemBack(new NewOilBottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int itemIndex) {
                if (itemIndex == 0){
                    RechargeActivity.this.binding.mainPage.setVisibility(View.VISIBLE);
                    RechargeActivity.this.binding.vipPage.setVisibility(View.GONE);

                }else if (itemIndex == 1){
                    RechargeActivity.this.binding.mainPage.setVisibility(View.GONE);
                    RechargeActivity.this.binding.vipPage.setVisibility(View.VISIBLE);
                    // Each time tab 1 is selected, a new member-centre fragment is built and
                    // replaces the one in vip_page.
                    vipFragment = AllThanosFragment.newInstance(ThanosPages.VIP_PAGE, ThanosPages.VIP_BUNDLE, "会员中心");
                    RechargeActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.vip_page, vipFragment).commit();
                }
            }
        });

        new BannerRequest(new RpcCallback<BannerBean>() {

            @Override
            public void onFailure(String errmsg, int errcode) {
                super.onFailure(errmsg, errcode);
                // On failure the banner and its close icon are hidden.
                setActionButtonsVisible(true);
            }

            @Override
            public void onSuccess(BannerBean model) {
                // An empty list hides the banner. Because there is no return, showBanner still
                // runs afterwards.
                if (model.getResources().size() == 0){
                    setActionButtonsVisible(true);
                }
                for(int i = 0; i < model.getResources().size(); ++i){
                    pictureLinks.add((model.getResources().get(i)).getMaterial().getPic_link());
                }
                showBanner(model);
            }
        }).send();
    }

    private void showBanner(BannerBean model){
        // rlBanner is made visible even when setActionButtonsVisible(true) has already hidden the
        // banner view inside it.
        binding.rlBanner.setVisibility(View.VISIBLE);
        binding.banner.setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .setImages(pictureLinks)
                .setDelayTime(3500)
                .isAutoPlay(true)
                .setIndicatorGravity(6)
                .start();
    }

    /**
     * 初始化地图状态
     */
    private void initMapState() {
        if (null != map) {
            map.getUiSettings().setZoomControlsEnabled(false);
        }
        // Runs only from onMapReady, so map is set by then. The map-ready path is what triggers
        // the first station request.
        refreshCenterMarker();
    }

    private void refreshCenterMarker(){
        if (map == null){
            return;
        }
        // clear() removes every overlay, including all station markers and the previous center
        // marker. They are redrawn from the new request.
        map.clear();

        // 地图初始化之后，摆放标记至中心点位置
        LatLng latLng = new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
        MarkerOptions markerOptions = new MarkerOptions()
                .setPosition(latLng)
                .setAnchor(0.5F, 0.5F)
                .setIcon(BitmapDescriptorFactory.fromResource(this, R.drawable.icon_map_user_location));
        // The user-location marker does not take clicks, so only station markers can trigger
        // selection.
        markerOptions.setClickable(false);

        map.addMarker(CENTER_MARKER_TAG, markerOptions);

        // 地图初始化时缩放至中心点并调整其显示在地图中心
        CameraPosition2.Builder builder = new CameraPosition2.Builder();
        // 设置地图中心点
        builder.target(latLng);
        CameraPosition2 position = builder.build();
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(position);
        map.moveCamera(cu);
        // Results arrive through the callback installed in onCreate, which redraws the station
        // markers.
        StationDataManager.getInstance().requestStations(new String[0], false, null, null);
        if (mainFragment != null){
            // Reloads the main fragment so its content follows the new location.
            mainFragment.reloadThanosFragment();
        }
    }

    private void selectMarker(MapOverlay2 selectedMarker) {
        if (selectedMarker == null){
            return;
        }
        // Saves the marker's current icon before replacing it, so the click handler can later hand
        // it to normalIcon for restoring.
        selectedIcon = selectedMarker.getIcon();
        selectedMarker.setIcon(this, BitmapDescriptorFactory.fromResource(this, R.drawable.icon_anno_selected));
        if (!selectedMarker.isInfoWindowShown()){
            selectedMarker.showInfoWindow();
        }
    }

    /**
     * Despite the method name, true hides the banner and close icon and false shows them.
     */
    public void  setActionButtonsVisible(boolean gone){
        if (gone){
            binding.banner.setVisibility(View.GONE);
            binding.bannerCloseIv.setVisibility(View.GONE);
        }else {
            binding.banner.setVisibility(View.VISIBLE);
            binding.bannerCloseIv.setVisibility(View.VISIBLE);
        }
    }

    public void updateDetailPanel(boolean show){
        // The cast requires fl_detail_container to sit in a RelativeLayout. A stored height of 320
        // is converted from dp to pixels for the screen density.
        FrameLayout layout = (FrameLayout) this.findViewById(R.id.fl_detail_container);
        if (detailHeight != null){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            params.height = DisplayUtil.dp2px(this, detailHeight);
            layout.setLayoutParams(params);
        }
        // show=true displays the detail area and hides the drag bar and main container. show=false
        // does the opposite.
        this.findViewById(R.id.ll_detail).setVisibility(show ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.fl_detail_container).setVisibility(show ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.drag_bar).setVisibility(show ? View.GONE : View.VISIBLE);
        this.findViewById(R.id.fl_container).setVisibility(show ? View.GONE : View.VISIBLE);
        // Only the fragment that becomes visible is refreshed.
        if (show && detailFragment != null){
            detailFragment.refreshPage();
        }
        if (!show && mainFragment != null){
            mainFragment.refreshPage();
        }
    }

    @Subscribe
    public void onEventMainThread(DetailPanelEvent event){
        // A null event closes the panel. The selected marker then gets its previous icon back and
        // its info window is closed.
        updateDetailPanel(event != null ? event.isShowDetail() : false);
        resetMarkerIcon(selectedMarker);
    }


    /**
     * 处理Fragment发过来的Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PageEvent event){
        // Only type 10000 is handled. The value "1" collapses the sheet (4), "2" half-expands it
        // (6) and "3" expands it (3). Any other value is ignored.
        if (event.getType() == 10000) {
            switch (event.getValue()){
                case "1":
                    bottomSheetBehavior.setState(4);
                    break;
                case "2":
                    bottomSheetBehavior.setState(6);
                    break;
                case "3":
                    bottomSheetBehavior.setState(3);
                    break;
            }

        }
    }


    /**
     * Supplies the callout shown above a selected station marker. The image is chosen once, when
     * the adapter is built.
     */
    public class RoadmapInfoWindowAdapter implements Map.InfoWindowAdapter{

        public View view;
        public ImageView roadmapIv;
        public RoadmapInfoWindowAdapter(boolean roadbook, boolean isOperator){

            view = getLayoutInflater().inflate(R.layout.recharge_click_roadmap, null);
            roadmapIv = view.findViewById(R.id.roadmapIv);
            // Roadbook takes precedence over operator. For example, roadbook=true with
            // isOperator=false still gives the roadbook callout, and both false gives the "other"
            // callout.
            int roadmapIvRes = roadbook ?
                    R.drawable.icon_anno_callout_roadbook : isOperator ?
                    R.drawable.icon_anno_callout_self : R.drawable.icon_anno_callout_other;
            roadmapIv.setImageResource(roadmapIvRes);
        }
        @Override
        public View[] getInfoWindowViews(MapOverlay2 marker, Position position) {
            // The same inflated view is returned in both slots of the array.
            View[] views = new View[2];
            views[0] = view;
            views[1] = view;
            return views;
        }

        @Override
        public View getInfoWindow(MapOverlay2 marker, Position position) {
            // Returns null here, so only getInfoWindowViews supplies the callout.
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down what onCreate set up: the map view, the EventBus subscription, the station
        // manager with its callback, and both local receivers.
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        StationDataManager.getInstance().release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(poiSearchReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(thanosRectReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle override forwards the matching call to mapView, which the map view needs
        // in order to track the activity state.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

}
