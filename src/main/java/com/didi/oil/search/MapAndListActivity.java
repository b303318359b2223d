/*
 * Runs a fuel-station search screen in two stages. The first stage is a search panel with saved
 * history, live suggestions and up to three nearby stations. The second is a map with a
 * bottom-sheet list and a horizontal card strip. Typing sends a suggestion request, and the first
 * suggestion's point drives the nearby-station request; a suggestion's near button stores that
 * point as the destination and calls showSearchMode, which wires the map panel and loads results
 * through requestHome. Each load fills the shared storeList, which feeds the list, the card strip
 * and the map markers, while markerIndexMap and storeMarkerMap link markers back to list
 * positions. EventBus messages with numeric codes rewrite the query fields and reload, and
 * onResume re-reads the fuel id off the main thread.
 */
package com.didi.oil.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.MapView;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.energy.location.LocationManager;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.oil.R;
import com.didi.oil.adapter.BottomSlideAdapterV3;
import com.didi.oil.adapter.HomeUiAdapter;
import com.didi.oil.adapter.SearchHistoryAdapter;
import com.didi.oil.adapter.SearchStationAdapter;
import com.didi.oil.adapter.SuggestAdapter;
import com.didi.oil.databinding.ActivityMapAndListBinding;
import com.didi.oil.helper.GalleryLayoutManager;
import com.didi.oil.model.AgentsearchBean;
import com.didi.oil.model.HomeBeanV3;
import com.didi.oil.model.RecommendBean;
import com.didi.oil.model.SuggestBean;
import com.didi.oil.page.common.AppUtil;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.didi.thanos.cf.RouteUtil;
import com.weldavel.biz_core.ui.activity.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.WXSDKEngine;

import app.analytics.OmegaTracker;
import app.http2.CommonParams;
import app.location2.LocationPermissionHelper;
import app.map.overlay.BitmapDescriptorFactory;
import app.map.overlay.CameraUpdateFactory;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MarkerOptions;
import app.navigation.NavigationLauncher;
import app.network.request.FullListenerAdapter;
import e.g.h0.api.AgentSearchRequest;
import e.g.h0.api.StationSearchWithLocationRequest;
import e.g.h0.api.SuggestListRequest;
import app.oil.search.ui.MapLocationListener;
import app.oil.search.ui.MapResultListener;
import app.oil.search.ui.MapScaleListener;
import app.roadmap.RoadmapPriceView;
import app.statusbar.EventMessage;
import app.statusbar.LoadingDialog;
import app.statusbar.MainThreadExecutor;
import app.statusbar.PrefsCache;
import app.statusbar.StoreListHelper;
import app.storage.BizLineLambdaReader;
import app.touch.ParentTouchListener;
import app.user.LoginManager;
import common.util.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.disposables.Disposable;
import oil.config.OilConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:搜索地图与列表切换页面
 */
public class MapAndListActivity extends BaseActivity {

    /**
     * Group tag for the user-location marker; moveMapCenter removes this group before adding a new
     * marker with it, so each call replaces the previous one.
     */
    public static final String CENTER_LOCATION_TAG = "center_location";
    /**
     * Inflated in onCreate before initViews and initMap run; every view access in this class goes
     * through it.
     */
    public ActivityMapAndListBinding binding;

    //history
    public SearchHistoryAdapter searchHistoryAdapter;
    /**
     * In-memory copy of the saved history. refreshHistory replaces it with the list loaded from
     * prefsCache, and saveHistory appends to it and writes the whole list back, so the two stay in
     * step only while changes go through those methods.
     */
    public List<RecommendBean.DataDTO.ListDTO> history = new ArrayList<>();
    public int pageState = 0;

    //Suggest list
    public SuggestAdapter suggestAdapter;
    /**
     * Origin for suggestion requests, set once in initViews from either a fixed fallback or the
     * current fix; the map-mode locate button later overwrites latitude and longitude, and
     * requestHome's failure path passes them to moveMapCenter.
     */
    public int cityId;
    public Double latitude;
    public Double longitude;
    public String searchText;
    /**
     * Destination taken from a chosen suggestion. requestHome sends searchLat and searchLng as the
     * query point, showSearchMode shows searchName in the title, and the title's clear button
     * resets the coordinates to the current fix.
     */
    public Double searchLat;
    public Double searchLng;
    public String searchName;

    /**
     * Preference-backed store created in onCreate; history lives in it under the key shared by
     * refreshHistory and saveHistory.
     */
    public PrefsCache prefsCache;

    /**
     * Handle for the fuel-id read started in onResume, disposed in onDestroy while still active.
     */
    public Disposable subscribe;
    /**
     * Result page starting at 1. The load-more listener increments it before each request, and
     * events 5023 and 5017 reset it to 1; requestHome clears storeList on an empty result only
     * when this is 1.
     */
    public int pageNo = 1;
    /**
     * Fuel product id sent with every station request and every order-confirm or route URL. It is
     * seeded in onCreate from preferences with a fixed default, and changed by events 5018 and
     * 5017 and by the onResume read.
     */
    public String skuId;
    /**
     * Brand filter, "0" at start and after event 5017; event 5019 sets it to the text before the
     * first comma of its message.
     */
    public String brandId = "0";
    public String brandName;
    public String oilName;
    public String[] brands = {};
    /**
     * Radius in km sent with each station request. Event 5020 maps the popup index "0" to 5, "1"
     * to 15 and anything else to 30, matching the three options setupFilter builds with 30km
     * marked current.
     */
    public int distance = 30;
    /**
     * Address filter parsed as an integer from the text before the comma in event 5023, and reset
     * to 0 by event 5017.
     */
    public int address = 0;

    public HomeUiAdapter homeUiAdapter;
    public Boolean noOrderNewUser;
    /**
     * The chained assignment sets noOrderNewUser to FALSE and then liushiUser to that same value,
     * so both start FALSE rather than null. requestHome overwrites them from the user-type
     * description, and setupHomeList inserts its special row only when neither is TRUE.
     */
    public Boolean liushiUser = noOrderNewUser = Boolean.FALSE;
    /**
     * Copied from the response's price-view flag when the response carries one, and passed to both
     * the list and card adapters.
     */
    public boolean isPrice = false;
    /**
     * Created in showSearchMode; requestHome calls isShowing on it, so requestHome expects
     * showSearchMode to have run first.
     */
    public LoadingDialog loadingDialog;

    /**
     * Icon a marker had just before updateMarkerIcon replaced it; onStoreMarkerClick copies it
     * into markerIcon so restoreMarkerIcon can put it back.
     */
    public BitmapDescriptor bitmapDescriptor;
    public MapOverlay2 lastSelectedMarker;  // 上次选中的 Marker
    public MapOverlay2 currentMarker;
    /**
     * Index into storeList of the focused card, -1 until a marker click or a card swipe sets it;
     * the card scroll listener steps it by one from this value.
     */
    public int selectedPosition = -1;
    public BottomSlideAdapterV3 bottomSlideAdapterV3;
    public HomeBeanV3.UserTypeDescDTO userTypeDesc;
    /**
     * Set when a marker click starts a programmatic scroll of the card strip. While true, the
     * scroll listener consumes the next idle state and clears the flag, so that scroll does not
     * also count as a swipe.
     */
    public boolean isScrolling = false;

    /**
     * The three distance options, rebuilt on each setupFilter call and handed to the filter popup
     * when it is first created.
     */
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> filterSolItems = new ArrayList<>();
    /**
     * Created lazily on the first tap of the fuel selector and reused afterwards; setupFilter
     * pushes fresh fuel options into it once it exists.
     */
    public SearchFilterPopup searchFilterPopup;

    public LatLng searchLatLng;
    /**
     * User position, set only when moveMapCenter runs with isLocationBtn true; the camera falls
     * back to it when no usable search point is passed.
     */
    public LatLng latlng;

    /**
     * Switches between the two top-level panels. True shows the search panel and hides the
     * map-and-list panel, false does the reverse, so exactly one of them is visible.
     */
    public void setSearchLayoutVisible(boolean visible) {
        binding.llSearchView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.rlMapList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Enters map-and-list mode. Because setSearchLayoutVisible(false) has just made rlMapList
     * visible, the guarded block runs on each call: it rewires every listener, creates a new
     * loading dialog and issues a request that rebuilds the list.
     */
    public void showSearchMode() {
        setSearchLayoutVisible(false);
        if (binding.rlMapList.getVisibility() == View.VISIBLE) {
            loadingDialog = new LoadingDialog(this);
            // Pull-to-refresh is off and only load-more is on. Each load-more advances pageNo and
            // requests with both flags false, so results are appended to storeList and only the
            // vertical list is rebuilt, not the filter or the card strip.
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(true);
            binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                pageNo++;
                requestHome(refreshLayout, false, false);
            });
            // First load: isRecyclView true also builds the filter and the card strip, and
            // necessaryNetRequest true clears storeList before adding the results.
            requestHome(null, true, true);
            // 设置 地址
            if (!TextUtils.isEmpty(searchName)) {
                binding.ilTitle.tvSearchHint.setText(searchName);
                binding.ilTitle.serachClose.setVisibility(View.VISIBLE);
            } else {
                binding.ilTitle.serachClose.setVisibility(View.GONE);
            }
            // Tapping the title goes back to the search panel with history reloaded; the card
            // strip is hidden and the bottom sheet is shown expanded, so the list is in place when
            // the map panel comes back.
            binding.ilTitle.llSearch.setOnClickListener(v -> {
                setSearchLayoutVisible(true);
                refreshHistory();
                setMapMode(false);
                binding.bottomSheet.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            });
            // Clearing the destination restores the placeholder hint, makes the current fix the
            // query point and repeats the first-load request with a full rebuild.
            binding.ilTitle.serachClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMapMode(false);
                    binding.bottomSheet.setVisibility(View.VISIBLE);
                    binding.ilTitle.tvSearchHint.setText("输入目的地，查找附近油站");
                    searchLat = LocationManager.getInstance().getLatitude();
                    searchLng = LocationManager.getInstance().getLongitude();
                    requestHome(null, true, true);
                }
            });
            binding.ilTitle.rlBack.setOnClickListener(v -> {
                finish();
            });
            // An auth state of 1 starts a location request whose result goes to
            // MapLocationListener; any other state only shows a toast. The tap is tracked either
            // way.
            binding.actionLoc.setOnClickListener(v -> {
                if (LocationManager.getLocationAuthState() == 1) {
                    // 开启定位
                    LocationManager.getInstance().requestLocation(true, new MapLocationListener(MapAndListActivity.this));
                } else {
                    Toast.makeText(this, "请打开当前应用的位置权限后重试~", Toast.LENGTH_SHORT).show();
                }
                OmegaTracker.track("gas_c_search_location_ck");
            });

            // bottomSheetBehavior is assigned only here, so every listener that expands the sheet
            // works only after showSearchMode has run once.
            bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                @SuppressLint("WrongConstant")
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    HashMap<String, Object> params = new HashMap<String, Object>();

                    // Maps sheet states to a list_place value for tracking: expanded 4, hidden 1,
                    // half-expanded 3, any other state 2. Nested scrolling of the list is on when
                    // expanded and off when half-expanded; other states leave it unchanged.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            binding.rvList.setNestedScrollingEnabled(true);
                            params.put("list_place", 4);
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            params.put("list_place", 1);
                            break;
                        case BottomSheetBehavior.STATE_HALF_EXPANDED:
                            binding.rvList.setNestedScrollingEnabled(false);
                            params.put("list_place", 3);
                            break;
                        default:
                            params.put("list_place", 2);
                            break;
                    }
                    OmegaTracker.trackEvent("gas_c_search_maplist_sw", params);
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });

            // The list button hides the card strip through setMapMode(false) and shows the sheet
            // fully expanded again.
            binding.actionList.setOnClickListener(v -> {
                binding.bottomSheet.setVisibility(View.VISIBLE);
                setMapMode(false);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                OmegaTracker.track("gas_c_search_list_ck");
            });

        }
    }

    /**
     * Order matters here: binding must exist before initViews and initMap reach for views, and
     * prefsCache and skuId are set before initViews, whose first refreshHistory reads prefsCache.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapAndListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered here and unregistered in onDestroy, so onReceiveEvent gets events for the
        // whole life of the activity, including while it is paused.
        EventBus.getDefault().register(this);
        setSwipeBackEnabled(false);

        // 初始化 + 历史记录
        prefsCache = new PrefsCache(this, "historydatalistsp");

        // A non-empty stored value wins. An empty or missing one falls back to the fixed default
        // id, which event 5017 also restores.
        String oilNum = (String) SpUtils.get(this, OilConfig.oilNumSpName, "");
        if (TextUtils.isEmpty(oilNum)) {
            skuId = "4879454965524071453";
        } else {
            skuId = oilNum;
        }

        initViews();

        initMap(savedInstanceState);
    }



    /**
     * Builds the search panel: it resolves the origin, shows the stored history and wires the
     * input, so that each edit shows either history (empty text) or suggestions.
     */
    private void initViews() {
        // show the search layout first
        setSearchLayoutVisible(true);

        boolean hasPermission = LocationPermissionHelper.hasPermission(
                MapAndListActivity.this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
        );

        // Without coarse-location permission, a fixed city id and fixed coordinates serve as
        // origin. With it, the values are read from LocationManager at this moment and are not
        // refreshed by this method later.
        if (!hasPermission) {
            // 没有权限 → 使用默认位置
            cityId = Integer.parseInt("5");
            latitude = 30.28;
            longitude = 119.99;
        } else {
            // 有权限 → 获取当前定位
            cityId = LocationManager.getInstance().getCityId();
            latitude = LocationManager.getInstance().getLatitude();
            longitude = LocationManager.getInstance().getLongitude();
        }

        refreshHistory();

        binding.rlBack.setOnClickListener(v -> finish());

        binding.btCancel.setOnClickListener(v -> finish());

        // Acts only while the icon is visible. Clearing the text fires afterTextChanged with an
        // empty string, which hides the results and reloads the history.
        binding.ivClear.setOnClickListener(v -> {
            // 清空输入框
            if (binding.ivClear.getVisibility() == View.VISIBLE) {
                searchText = "";
                binding.ivClear.setVisibility(View.GONE);
                binding.etSearch.getText().clear();
            }
        });

        // Hides the history block and empties both the stored list and the in-memory copy; a later
        // saveHistory appends to this same list instance.
        binding.ivClearHistory.setOnClickListener(v -> {
            binding.rvHistoryLayout.setVisibility(View.GONE);
            prefsCache.clear();
            history.clear();
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text hides the results and shows history. Any other text hides history and
            // sends a suggestion request for the whole current text. Every edit is tracked, and an
            // exception thrown while tracking is swallowed so typing keeps working.
            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                if (TextUtils.isEmpty(searchText)) {
                    binding.ivClear.setVisibility(View.GONE);
                    refreshHistory();
                    binding.rvStationLayout.setVisibility(View.GONE);
                    binding.rvSuggestList.setVisibility(View.GONE);
                } else {
                    binding.rvHistoryLayout.setVisibility(View.GONE);
                    binding.ivClear.setVisibility(View.VISIBLE);
                    // The text is captured per request, and a response whose text no longer equals
                    // searchText is dropped. For example, typing "ab" sends requests for "a" and
                    // "ab"; if the "a" response arrives last, it is ignored and the "ab" results
                    // stay.
                    final String requestText = searchText;
                    new SuggestListRequest(new FullListenerAdapter<String>() {
                        @Override
                        public void onSuccess(String body) {
                            if (!requestText.equals(searchText)) {
                                return;
                            }
                            SuggestBean suggestBean = GsonUtil.fromJson(body, SuggestBean.class);
                            showSuggest(suggestBean);
                            searchStations(suggestBean, searchText);
                        }
                    }, cityId, latitude, longitude, searchText).addHeaders(CommonParams.commonParams()).execute();

                }

                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("text", searchText);
                    OmegaTracker.trackEvent("am_c_gas_gasHomePage_search_ck", params);
                } catch (Exception e) {
                }

            }
        });

    }

    /**
     * A null bean, data or list leaves the previous suggestions as they are; otherwise a new
     * adapter is built for each response. The near button stores the suggestion as destination,
     * enters map mode and records it in history with click type 2; the route button opens the
     * route page instead.
     */
    private void showSuggest(SuggestBean suggestBean) {
        if (suggestBean == null || suggestBean.getData() == null || suggestBean.getData().getList() == null) {
            return;
        }
        binding.rvSuggestList.setVisibility(View.VISIBLE);
        suggestAdapter = new SuggestAdapter(suggestBean.getData().getList());

        binding.rvSuggestList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvSuggestList.setNestedScrollingEnabled(false);
        binding.rvSuggestList.setAdapter(suggestAdapter);

        suggestAdapter.addChildClickViewIds(R.id.iv_near, R.id.iv_route);
        suggestAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SuggestBean.DataDTO.ListDTO bean = suggestBean.getData().getList().get(position);

            int id = view.getId();
            if (id == R.id.iv_near) {
                searchName = bean.getDisplayname();
                searchLng = bean.getLng();
                searchLat = bean.getLat();
                int area = bean.getArea();
                showSearchMode();
                saveHistory(searchName, searchLng, searchLat, area, 2, null);
                String msg = "点击了 ---> " + searchName + ", " + searchLng + ", " + searchLat + ", " + area;
            } else if (id == R.id.iv_route) {
                navigateToSearchMap(skuId, bean.getDisplayname(), bean.getAddress(), bean.getLat(), bean.getLng());
            }
        });
    }

    /**
     * Uses only the first suggestion's coordinates for the nearby lookup. A missing or empty list
     * sends no request, so the previous station block stays as it was.
     */
    private void searchStations(SuggestBean suggestBean, String searchText) {
        if (suggestBean != null
                && suggestBean.getData() != null &&
                suggestBean.getData().getList() != null &&
                !suggestBean.getData().getList().isEmpty()) {
            Double lat = suggestBean.getData().getList().get(0).getLat();
            Double lng = suggestBean.getData().getList().get(0).getLng();

            new AgentSearchRequest(new FullListenerAdapter<AgentsearchBean>() {
                @Override
                public void onSuccess(AgentsearchBean response) {
                    if (response == null ||
                            response.getStoreItemListDTO() == null ||
                            response.getStoreItemListDTO().getStoreList() == null ||
                            response.getStoreItemListDTO().getStoreList().isEmpty()) {
                        binding.rvStationLayout.setVisibility(View.GONE);
                        return;
                    }

                    // Caps the block at three stores: 5 stores show the first 3, and 2 stores show
                    // both. subList returns a view backed by the response list, not a copy.
                    int maxItems = 3;
                    List<AgentsearchBean.StoreItemListDTODTO.StoreListDTO> stores = response.getStoreItemListDTO().getStoreList();
                    List<AgentsearchBean.StoreItemListDTODTO.StoreListDTO> displayStores = stores.subList(0, stores.size() <= maxItems ? stores.size() : maxItems);

                    showNearbyStations(displayStores, searchText, response.getStoreItemListDTO().getUserTypeDesc());
                }

            }, lat, lng, searchText).addHeaders(CommonParams.commonParams()).execute();
        }
    }



    /**
     * Tapping a station opens order-confirm with its id, row index, the current skuId and its
     * price type, then records it in history as click type 1 with that URL. Without a session,
     * checkLogin starts login and nothing is opened or saved.
     */
    private void showNearbyStations(List<AgentsearchBean.StoreItemListDTODTO.StoreListDTO> stations, String searchText, AgentsearchBean.StoreItemListDTODTO.UserTypeDescDTO userTypeDescDTO) {
        binding.rvStationLayout.setVisibility(View.VISIBLE);
        binding.tvStationName.setText(searchText + " 附近的油站");
        binding.rvStation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvStation.setNestedScrollingEnabled(false);

        searchStationAdapter = new SearchStationAdapter(stations, userTypeDescDTO);
        binding.rvStation.setAdapter(searchStationAdapter);

        searchStationAdapter.setOnItemClickListener((adapter1, view1, indexFlag) -> {
            AgentsearchBean.StoreItemListDTODTO.StoreListDTO dataBean = stations.get(indexFlag);
            if (checkLogin()) {
                java.util.Map<String, String> params = new HashMap<>();
                params.put("storeId", dataBean.getStoreId());
                params.put("indexFlag", String.valueOf(indexFlag));
                params.put("skuId", skuId);
                params.put("priceType", String.valueOf(dataBean.getPriceType()));
                String priceConfirmUrl = AppUtil.buildPageUrl(AppUtil.ThModule.OIL, AppUtil.PageType.html, "order-confirm", params);
                RouteUtil.jump(getActivity(), priceConfirmUrl);
                saveHistory(dataBean.getName(), null, null, 0, 1, priceConfirmUrl);
            }
        });
    }

    /**
     * Reloads the list from preferences and rebuilds the two-column grid on every call. Click type
     * 1 jumps to the stored URL when it is non-empty; type 2 writes the name into the input, which
     * fires afterTextChanged and so a new suggestion search; any other type does nothing.
     */
    private void refreshHistory() {
        TypeToken<List<RecommendBean.DataDTO.ListDTO>> typeToken = new TypeToken<List<RecommendBean.DataDTO.ListDTO>>() {
        };
        history = prefsCache.loadList("savehistorydatalist", typeToken);
        if (!history.isEmpty()) {
            binding.rvHistoryLayout.setVisibility(View.VISIBLE);
            searchHistoryAdapter = new SearchHistoryAdapter(history);

            binding.rvHistory.setLayoutManager(new GridLayoutManager(this, 2));
            binding.rvHistory.setNestedScrollingEnabled(false);
            binding.rvHistory.setAdapter(searchHistoryAdapter);
            searchHistoryAdapter.notifyDataSetChanged();
            searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                int type = history.get(position).getClickType();
                if (type == 1) {
                    // 跳转指定页面
                    String jumpUrl = history.get(position).getJumpurl();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        RouteUtil.jump(getActivity(), jumpUrl);
                    }
                } else if (type == 2) {
                    searchText = history.get(position).getDisplayname();
                    // 设置到输入框
                    binding.etSearch.setText(searchText);
                }
            });
        } else {
            // 隐藏
            binding.rvHistoryLayout.setVisibility(View.GONE);
        }
    }

    // 保存当前图标并设置新图标
    private void updateMarkerIcon(MapOverlay2 marker, BitmapDescriptor bitmapDescriptor) {
        // A null marker leaves bitmapDescriptor unchanged, so the caller's later copy into
        // markerIcon keeps the previously saved icon.
        if (marker == null) {
            return;
        }

        // 1. 先保存当前默认图标
        this.bitmapDescriptor = marker.getIcon();

        // 2. 设置新图标
        marker.setIcon(getActivity(), bitmapDescriptor);

    }


    /**
     * Appends an entry only when no saved entry has the same display name. A duplicate is neither
     * moved nor updated, so the first-saved coordinates, type and URL are kept. The whole list is
     * written back after each append.
     */
    private void saveHistory(String name, Double lat, Double lng, int area, int clickType, String jumpUrl) {

        if (history == null) {
            return;
        }

        RecommendBean.DataDTO.ListDTO listDTO = new RecommendBean.DataDTO.ListDTO();
        listDTO.setDisplayname(name);
        listDTO.setLat(lat);
        listDTO.setLng(lng);
        listDTO.setArea(area);
        listDTO.setClickType(clickType);
        listDTO.setJumpurl(jumpUrl);

        boolean hasDuplicate = false;
        for (RecommendBean.DataDTO.ListDTO item : history) {
            if (name.equals(item.getDisplayname())) {
                hasDuplicate = true;
                break;
            }
        }
        if (!hasDuplicate) {
            history.add(listDTO);
            prefsCache.saveList("savehistorydatalist", history);
        }
    }

    /**
     * Builds the route page URL from the fuel id, name, address and end point. Coordinates go
     * through String.valueOf, so a null coordinate becomes the text "null"; _thanos is always "0".
     */
    private void navigateToSearchMap(String skuId, String name, String address, Double endLat, Double endLng) {
        java.util.Map<String, String> params = new HashMap<>();
        params.put("skuId", skuId);
        params.put("name", name);
        params.put("address", address);
        params.put("endLat", String.valueOf(endLat));
        params.put("endLng", String.valueOf(endLng));
        params.put("_thanos", String.valueOf(0));

        String jumpUrl = AppUtil.buildPageUrl(AppUtil.ThModule.OIL, AppUtil.PageType.html, "search-map", params);
        RouteUtil.jump(getActivity(), jumpUrl);
    }

    /**
     * Clears and refills both lookup maps from the list given: markerIndexMap goes from marker to
     * list index, and storeMarkerMap from store id to marker. A null list returns before the maps
     * are cleared, so earlier entries stay.
     */
    private void addStoreMarkers(List<HomeBeanV3.StoreListDTO> stores) {
        if (stores == null) {
            return;
        }

        markerIndexMap.clear();
        storeMarkerMap.clear();

        // One layout is inflated for the whole batch and passed to every marker's click listener;
        // onStoreMarkerClick takes the same views and fills them with the clicked store's price
        // before turning them into the selected icon.
        final View inflate = getLayoutInflater().inflate(R.layout.marker_click_roadmap, null);
        LinearLayout llNormalLayout = inflate.findViewById(R.id.ll_normal_layout);
        LinearLayout llVipLayout = inflate.findViewById(R.id.ll_vip_layout);
        TextView memberView = inflate.findViewById(R.id.tv_vip_price);
        TextView markerView = inflate.findViewById(R.id.tv_normal_price);


        for (int i = 0; i < stores.size(); i++) {
            HomeBeanV3.StoreListDTO store = stores.get(i);
            // A store without a location gets no marker and is left out of both maps; the stores
            // after it still get theirs.
            if (store.getLocation() == null) {
                continue;
            }

            LatLng latLng = new LatLng(store.getLocation().getLat(), store.getLocation().getLng());
            int type = store.getType();
            boolean isMarker = store.isVipMarker();
            MapOverlay2 overlay;
            // Type 3, which setupHomeList gives every store when there is no session, takes
            // priority over the VIP flag and gets a price view built with both flags false. VIP
            // stores get flags true, true, and the rest get false, true.
            if (type == 3) {

                BitmapDescriptor invalidIcon = BitmapDescriptorFactory.fromBitmap(
                        BitmapUtil.convertViewToBitmap(
                                new RoadmapPriceView(getActivity(), null, false, stores.get(i).getMapClickPrice(), false)));

                overlay = mapInstance.addMarker(
                        store.getStoreId(),
                        new MarkerOptions()
                                .setPosition(latLng)
                                .setIcon(invalidIcon)
                                .setAnchor(0.5f, 1.0f)
                );
                overlay.setIcon(this, invalidIcon);


            } else if (isMarker) {
                BitmapDescriptor validIcon = BitmapDescriptorFactory.fromBitmap(
                        BitmapUtil.convertViewToBitmap(
                                new RoadmapPriceView(getActivity(), null, true, stores.get(i).getMapClickPrice(), true)));

                overlay = mapInstance.addMarker(
                        store.getStoreId(),
                        new MarkerOptions()
                                .setPosition(latLng)
                                .setIcon(validIcon)
                                .setAnchor(0.5f, 1.0f)
                );
                overlay.setIcon(this, validIcon);


            } else {
                BitmapDescriptor validIcon = BitmapDescriptorFactory.fromBitmap(
                        BitmapUtil.convertViewToBitmap(
                                new RoadmapPriceView(getActivity(), null, false, stores.get(i).getMapClickPrice(), true)));

                overlay = mapInstance.addMarker(
                        store.getStoreId(),
                        new MarkerOptions()
                                .setPosition(latLng)
                                .setIcon(validIcon)
                                .setAnchor(0.5f, 1.0f)
                );
                overlay.setIcon(this, validIcon);

            }

            markerIndexMap.put(overlay, i);
            storeMarkerMap.put(store.getStoreId(), overlay);

            // 设置 marker 点击监听
            if (overlay != null) {
                overlay.setOnClickListener(new MapResultListener(this, stores, i, llVipLayout, llNormalLayout, memberView, inflate, markerView));
            }
        }
    }

    /**
     * True shows the card strip and the floating locate and list buttons and hides the right-hand
     * actions; false does the reverse. Each true call reassigns the two floating buttons'
     * listeners.
     */
    public void setMapMode(boolean isMapMode) {
        if (isMapMode) {
            binding.rvClickSlideList.setVisibility(View.VISIBLE);
            binding.includeLoocationIco1n.getRoot().setVisibility(View.VISIBLE);
            binding.rightActions.setVisibility(View.GONE);

            binding.includeLoocationIco1n.actionList.setOnClickListener(v -> {
                binding.bottomSheet.setVisibility(View.VISIBLE);
                setMapMode(false);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                OmegaTracker.track("gas_c_search_list_ck");
            });

            // Refreshes latitude and longitude from the current fix, then recentres on the user
            // with no search point, so moveMapCenter re-adds the user marker and moves there at
            // zoom 12.
            binding.includeLoocationIco1n.actionLoc.setOnClickListener(v -> {
                //定位
                latitude = LocationManager.getInstance().getLatitude();
                longitude = LocationManager.getInstance().getLongitude();

                moveMapCenter(null, null, true);

                OmegaTracker.track("gas_c_search_location_ck");
            });
        } else {
            binding.rvClickSlideList.setVisibility(View.GONE);
            binding.includeLoocationIco1n.getRoot().setVisibility(View.GONE);
            binding.rightActions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mapInstance stays null until the async callback runs. Once the map is ready, the zoom and
     * compass controls are off and the camera starts at zoom 5.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = binding.mapView;
        mapView.init(MapVendor.DIDI);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(map -> {
            this.mapInstance = map;
            if (mapInstance != null) {
                // 配置地图参数
                map.getUiSettings().setZoomControlsEnabled(false);
                mapInstance.getUiSettings().setCompassEnabled(false);

                mapInstance.moveCamera(CameraUpdateFactory.zoomTo(5));

                // A tap on the map leaves map mode only while the card strip is showing.
                mapInstance.addOnMapClickListener(latLng -> {
                    if (binding.rvClickSlideList.getVisibility() == View.VISIBLE) {
                        setMapMode(false);
                    }
                });

                map.addOnCameraChangeListener(new MapScaleListener(this));
            }

        });
    }

    public BottomSheetBehavior bottomSheetBehavior;
    public SearchStationAdapter searchStationAdapter;
    public MapView mapView = null;
    public Map mapInstance = null;

    /**
     * Removes the previous user marker, adds a fresh one at the current fix when isLocationBtn is
     * true, then moves the camera at zoom 12. The argument coordinates decide the branch: when
     * both are non-null and non-zero, the camera goes to the searchLat and searchLng fields,
     * otherwise to latlng. For example, an argument pair of (0, 120) falls back to latlng.
     */
    public void moveMapCenter(Double searchLat, Double searchLng, Boolean isLocationBtn) {
        if (mapInstance != null) {
            // 移除 中心点的 Marker
            mapInstance.removeGroup(CENTER_LOCATION_TAG);
        }

        if (isLocationBtn) {
            // 显示我的位置
            latlng = new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
            mapInstance.addMarker(CENTER_LOCATION_TAG, new MarkerOptions()
                    .setPosition(latlng)
                    .setFlat(false)
                    .setAnchor(0.5f, 0.5f)
                    .setIcon(BitmapDescriptorFactory.fromResource(getActivity(), R.drawable.icon_map_user_location)));
        }

        if (searchLat == null || searchLat == 0 || searchLng == null || searchLng == 0) {
            mapInstance.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 12));  //默认缩放级别
        } else {
            searchLatLng = new LatLng(this.searchLat, this.searchLng);
            mapInstance.moveCamera(CameraUpdateFactory.newLatLngZoom(searchLatLng, 12));  //默认缩放级别
        }
    }

    /**
     * Rebuilds the three distance options with 30km marked current, which matches the default
     * distance of 30. Each fuel option marked current sets the title text and is saved both to
     * preferences and to the WX storage; if several are marked current, the last one wins.
     */
    private void setupFilter(List<HomeBeanV3.MetaDataDTO.CommonDTO> spus, List<HomeBeanV3.MetaDataDTO.CommonDTO> brands, List<HomeBeanV3.MetaDataDTO.SortTypesDTO> sortTypes) {
        // 筛选项
        filterSolItems.clear();
        for (int i = 0; i < 3; i++) {
            HomeBeanV3.MetaDataDTO.CommonDTO commonDTO = new HomeBeanV3.MetaDataDTO.CommonDTO();
            commonDTO.setId("" + i);
            switch (i) {
                case 0:
                    commonDTO.setName("5km内");
                    commonDTO.setIsCurrent(false);
                    break;
                case 1:
                    commonDTO.setName("15km内");
                    commonDTO.setIsCurrent(false);
                    break;
                case 2:
                    commonDTO.setName("30km内");
                    commonDTO.setIsCurrent(true);
                    break;
            }
            filterSolItems.add(commonDTO);
        }
        if (searchFilterPopup != null) {
            searchFilterPopup.setOilSpuSelecte(spus);
        }
        for (int i = 0; i < spus.size(); i++) {
            if (spus.get(i).getIsCurrent()) {
                binding.ilTitle.tvOilnum.setText(spus.get(i).getName());
                saveOilNumber(spus.get(i).getId());
                saveWxSpu(spus.get(i).getId());
            }
        }
        // 品牌中去掉油品 id
        if (brands != null && !brands.isEmpty()) {
            Iterator<HomeBeanV3.MetaDataDTO.CommonDTO> it = brands.iterator();
            while (it.hasNext()) {
                HomeBeanV3.MetaDataDTO.CommonDTO brand = it.next();
                String id = brand.getId();
                if (OilConfig.oilProductIdSet.contains(id)) {
                    it.remove(); // 删除该品牌
                }
            }
        }
        //  点击气泡弹窗
        binding.ilTitle.llOilnum.setOnClickListener(v -> {
            if (searchFilterPopup == null) {
                searchFilterPopup = new SearchFilterPopup(this, spus, brands, filterSolItems, sortTypes);
            }
            new e.x.a.b_2.b_3(this)
                    .S(true)
                    .j0(false)
                    .O(false)
                    .f0(true)
                    .r(searchFilterPopup).S();
        });
    }


    /**
     * Works in place on the list passed in, which is storeList. It drops earlier special rows
     * (type 2), stamps each store's type, and may insert one new special row, so repeated calls do
     * not pile up special rows.
     */
    private void setupHomeList(List<HomeBeanV3.StoreListDTO> filteredList, Boolean isPrice) {
        List<HomeBeanV3.StoreListDTO> listDTOS = filteredList;

        // 移除 type == 2 的项
        Iterator<HomeBeanV3.StoreListDTO> iterator = listDTOS.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getType() == 2) {
                iterator.remove();
            }
        }

        // 设置 type
        if (!checkLogin()) {
            for (HomeBeanV3.StoreListDTO item : listDTOS) {
                item.setType(3);
            }
        } else {
            for (HomeBeanV3.StoreListDTO item : listDTOS) {
                Integer teHuiFrame = item.getTeHuiFrame();
                if (teHuiFrame != null && (teHuiFrame == 5 || teHuiFrame == 6 || teHuiFrame == 7)) {
                    item.setType(teHuiFrame);
                } else {
                    item.setType(4);
                }
            }
        }

        // 插入特殊项
        if (!Boolean.TRUE.equals(noOrderNewUser) && !Boolean.TRUE.equals(liushiUser)
                && OilConfig.topImageBeans != null && !OilConfig.topImageBeans.isEmpty()
                && listDTOS.size() >= 6) {
            HomeBeanV3.StoreListDTO specialItem = new HomeBeanV3.StoreListDTO();
            specialItem.setType(2);
            listDTOS.add(Math.min(6, listDTOS.size()), specialItem);
        }

        // 设置适配器
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        homeUiAdapter = new HomeUiAdapter(listDTOS, userTypeDesc, isPrice);
        binding.rvList.setAdapter(homeUiAdapter);
        homeUiAdapter.notifyDataSetChanged();


        // 回调添加 marker
        homeUiAdapter.setListener(this::addStoreMarkers);

        if (checkLogin() && OilConfig.topImageBeans != null && !OilConfig.topImageBeans.isEmpty()) {
            homeUiAdapter.setTopImages(OilConfig.topImageBeans);
        }
        // 添加空布局/底部
        if (getLayoutInflater() != null) {
            View headView = getLayoutInflater().inflate(R.layout.home_list_empty_layout, null);
            headView.findViewById(R.id.tv2).setOnClickListener(v -> StoreListHelper.openHelpPage(this));
            homeUiAdapter.setEmptyView(headView);

            View footView = getLayoutInflater().inflate(R.layout.home_item_foot_view, null);
            footView.findViewById(R.id.tv).setOnClickListener(v -> StoreListHelper.openHelpPage(this));
            homeUiAdapter.addFooterView(footView);
        }

        // 列表点击事件
        homeUiAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (filteredList == null || filteredList.isEmpty()) return;

            HomeBeanV3.StoreListDTO dataBean = filteredList.get(position);
            if (dataBean.getType() == 2) return;

            if (dataBean.getBizStatus() == 2) {
                Toast.makeText(this, "该站点暂停营业,看看其他的吧", Toast.LENGTH_SHORT).show();
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("pub_store_id", filteredList.get(position).getStoreId());
            params.put("store_distance", filteredList.get(position).getDistance());
            OmegaTracker.trackEvent("gas_c_search_maplist_ck", params);

            if (checkLogin()) {
                java.util.Map<String, String> priceMap = new HashMap<>();
                priceMap.put("storeId", dataBean.getStoreId());
                priceMap.put("indexFlag", String.valueOf(position));
                priceMap.put("skuId", skuId);
                priceMap.put("priceType", String.valueOf(dataBean.getPriceType()));
                String priceConfirmUrl = AppUtil.buildPageUrl(AppUtil.ThModule.OIL, AppUtil.PageType.html, "order-confirm", priceMap);
                RouteUtil.jump(getActivity(), priceConfirmUrl);
            }
        });

        // 导航按钮点击
        homeUiAdapter.addChildClickViewIds(R.id.ll_navigation);
        // Navigation is launched with a null second argument and origin 0.0, 0.0, ending at the
        // store's location; the tap is tracked with the store's coordinates, name and address.
        homeUiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeBeanV3.StoreListDTO info = filteredList.get(position);
            HashMap<String, Object> params = new HashMap<>();
            params.put("lat", info.getLocation().getLat());
            params.put("lng", info.getLocation().getLng());
            params.put("name", info.getName());
            params.put("address", info.getLocation().getAddress());
            OmegaTracker.trackEvent("gas_c_energyhome_storenav_ck", params);
            NavigationLauncher.navigate(getActivity(), null, info.getName(), 0.0, 0.0, info.getLocation().getLat(), info.getLocation().getLng());
        });

    }

    /**
     * Shared result list: requestHome fills it, setupHomeList changes it in place, and both
     * adapters and selectStore read it by position.
     */
    public List<HomeBeanV3.StoreListDTO> storeList = new ArrayList<>();

    /**
     * Called on full reloads with storeList. It builds a new card adapter, and PagerSnapHelper
     * makes each fling settle on a single card.
     */
    private void setupBottomSlide(List<HomeBeanV3.StoreListDTO> stores, Boolean isPrice) {
        SnapHelper snapHelper = new PagerSnapHelper();
        GalleryLayoutManager elw = new GalleryLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvClickSlideList.setLayoutManager(elw);
        bottomSlideAdapterV3 = new BottomSlideAdapterV3(stores, userTypeDesc, isPrice);
        binding.rvClickSlideList.setAdapter(bottomSlideAdapterV3);

        // SnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has an OnFlingListener. This method runs again on every full reload against the
        // same slideList, so the previous helper's listeners and the scroll listener below are
        // cleared first.
        binding.rvClickSlideList.setOnFlingListener(null);
        binding.rvClickSlideList.clearOnScrollListeners();
        snapHelper.attachToRecyclerView(binding.rvClickSlideList);
        binding.rvClickSlideList.setOnTouchListener(new ParentTouchListener());

        // The navigation button launches navigation to the card's store; the go button opens
        // order-confirm with the store id, card index and skuId. Both taps are tracked with the
        // card's store.
        bottomSlideAdapterV3.addChildClickViewIds(R.id.bt_navigation, R.id.goto_bt);
        bottomSlideAdapterV3.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.bt_navigation:
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("card_order", stores.get(position));
                    OmegaTracker.trackEvent("gas_c_search_mapstorecard_nav_ck", params);

                    NavigationLauncher.navigate(getActivity(), null, stores.get(position).getName(), 0.0, 0.0, stores.get(position).getLocation().getLat(), stores.get(position).getLocation().getLng());
                    break;
                case R.id.goto_bt:
                    HashMap<String, Object> params2 = new HashMap<>();
                    params2.put("card_order", stores.get(position));
                    OmegaTracker.trackEvent("gas_c_search_mapstorecard_ck", params2);

                    java.util.Map<String, String> pageParams = new HashMap<>();
                    pageParams.put("storeId", stores.get(position).getStoreId());
                    pageParams.put("indexFlag", String.valueOf(position));
                    pageParams.put("skuId", skuId);
                    String url = AppUtil.buildPageUrl(AppUtil.ThModule.OIL, AppUtil.PageType.html, "order-confirm", pageParams);
                    RouteUtil.jump(getActivity(), url);
                    break;
                default:
                    break;
            }
        });

        // Turns a user swipe into a one-step store change. Every scroll marks a pending jump and
        // keeps the last dx; on idle, a positive dx selects selectedPosition + 1 when it is in
        // range, and otherwise selectedPosition - 1. For example, with selectedPosition 2, a swipe
        // whose last dx is 14 selects 3.
        binding.rvClickSlideList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastDx = 0;
            private boolean isPendingJump = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Returns before the pending-jump check, so the scroll started by
                // onStoreMarkerClick does not move the selection a second time.
                if (isScrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE && isPendingJump) {
                    isPendingJump = false;
                    if (lastDx > 0) {
                        int nextPosition = selectedPosition + 1;
                        if (nextPosition < stores.size()) {
                            selectStore(nextPosition);
                        }
                    } else {
                        int prevPosition = selectedPosition - 1;
                        selectStore(prevPosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dx > 0 && Math.abs(dx) > Math.abs(dy)) {
                    // 向右滑动，停止后再切换站点
                } else if (dx < 0 && Math.abs(dx) > Math.abs(dy)) {
                    // 向左滑动，停止后再切换站点
                }
                // Both direction branches above are empty; the direction is read from lastDx at
                // idle instead.
                lastDx = dx;
                isPendingJump = true;
            }
        });
    }

    /**
     * Filled together by addStoreMarkers and cleared at its start. selectStore and
     * onStoreMarkerClick walk storeMarkerMap and map each marker back to a list index to choose
     * which icons to reset.
     */
    public java.util.Map<MapOverlay2, Integer> markerIndexMap = new HashMap<>();
    public java.util.Map<String, MapOverlay2> storeMarkerMap = new HashMap<>(); // storeId -> marker

    // 滑动到对应位置
    private void selectStore(int position) {
        // Positions of -1 and positions past the end are ignored. Otherwise the target gets the
        // selected icon, every other store with a marker gets its default icon, and the swipe is
        // tracked.
        if (position == -1 || position >= storeList.size()) return;
        selectedPosition = position;

        HomeBeanV3.StoreListDTO targetStore = storeList.get(position);
        refreshStoreMarker(targetStore);

        for (String storeId : storeMarkerMap.keySet()) {
            MapOverlay2 marker = storeMarkerMap.get(storeId);
            int posCur = markerIndexMap.get(marker);
            HomeBeanV3.StoreListDTO store = storeList.get(posCur);
            if (!store.getStoreId().equals(targetStore.getStoreId())) {
                resetStoreMarker(store);
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pub_store_id", targetStore.getStoreId());
        OmegaTracker.track("gas_c_search_mapstorecard_slide_ck");
    }

    // 刷新 marker 图标
    private void refreshStoreMarker(HomeBeanV3.StoreListDTO store) {
        // A card without a marker (the inserted special row, or a store without a location) has
        // nothing to refresh. A fresh layout is inflated per call; a price of 7.5 renders as "7.5/L".
        MapOverlay2 overlay = storeMarkerMap.get(store.getStoreId());
        if (overlay == null) {
            return;
        }
        boolean isMarker = store.isVipMarker();
        final View inflate = getLayoutInflater().inflate(R.layout.marker_click_roadmap, null);
        LinearLayout llNormalLayout = inflate.findViewById(R.id.ll_normal_layout);
        LinearLayout llVipLayout = inflate.findViewById(R.id.ll_vip_layout);
        TextView memberView = inflate.findViewById(R.id.tv_vip_price);
        TextView markerView = inflate.findViewById(R.id.tv_normal_price);

        // VIP stores show the member price panel and regular stores the normal one; both branches
        // set the text before the view is turned into the icon.
        if (isMarker) {
            llVipLayout.setVisibility(View.VISIBLE);
            llNormalLayout.setVisibility(View.GONE);
            memberView.setText(store.getMapClickPrice() + "/L");
            overlay.setIcon(this, BitmapDescriptorFactory.fromBitmap(BitmapUtil.convertViewToBitmap(inflate)));
        } else {
            llVipLayout.setVisibility(View.GONE);
            llNormalLayout.setVisibility(View.VISIBLE);
            markerView.setText(store.getMapClickPrice() + "/L");
            overlay.setIcon(this, BitmapDescriptorFactory.fromBitmap(BitmapUtil.convertViewToBitmap(inflate)));
        }

    }

    // 当前marker恢复初始
    private void resetStoreMarker(HomeBeanV3.StoreListDTO store) {
        // Builds a fresh unselected icon each time instead of reusing a saved one, with the view
        // arguments used by the VIP and regular branches of addStoreMarkers; a store with no
        // marker is skipped.
        MapOverlay2 overlay = storeMarkerMap.get(store.getStoreId());
        boolean isMarker = store.isVipMarker();

        if (overlay != null) {
            if (isMarker) {
                overlay.setIcon(this, BitmapDescriptorFactory.fromBitmap(
                        BitmapUtil.convertViewToBitmap(
                                new RoadmapPriceView(getActivity(), null, true, store.getMapClickPrice(), true))));
            } else {

                overlay.setIcon(this, BitmapDescriptorFactory.fromBitmap(
                        BitmapUtil.convertViewToBitmap(
                                new RoadmapPriceView(getActivity(), null, false, store.getMapClickPrice(), true))));
            }
        }
    }

    // 恢复 marker 保存的图标并隐藏信息窗
    private void restoreMarkerIcon(MapOverlay2 marker) {
        // Puts back markerIcon, the icon saved by the last onStoreMarkerClick, and closes an open
        // info window; a null marker is ignored.
        if (marker == null) {
            return;
        }

        marker.setIcon(getActivity(), markerIcon);
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    /**
     * Returns true on every path, including when it only starts login. With a session, it resets
     * the other markers, draws the clicked one as selected using the shared layout, keeps its
     * previous icon in markerIcon, hides the sheet, enters map mode and scrolls the card strip to
     * the marker's index.
     */
    public boolean onStoreMarkerClick(List<HomeBeanV3.StoreListDTO> stores, int position, LinearLayout llVipLayout, LinearLayout llNormalLayout, TextView memberView, View inflate, TextView markerView, MapOverlay2 marker) {
        if (!LoginManager.getInstance().hasSession()) {
            LoginManager.getInstance().login(this, null);
            return true;
        }

        String clickStoreId = stores.get(position).getStoreId();

        // 重置其他已选中的 Marker
        for (String storeId : storeMarkerMap.keySet()) {
            MapOverlay2 otherMarker = storeMarkerMap.get(storeId);
            Integer index = markerIndexMap.get(otherMarker);
            // A marker with a missing or out-of-range index ends the whole click, not just this
            // iteration, so nothing is selected.
            if (index == null || index < 0 || index >= stores.size()) return true;

            HomeBeanV3.StoreListDTO store = stores.get(index);
            if (!store.getStoreId().equals(clickStoreId)) {
                resetStoreMarker(store); // 重置图标
            }
        }

        // 设置点击的 Marker 选中图标
        HomeBeanV3.StoreListDTO selectedStore = stores.get(position);

        if (stores.get(position).isVipMarker()) {
            llVipLayout.setVisibility(View.VISIBLE);
            llNormalLayout.setVisibility(View.GONE);
            memberView.setText(selectedStore.getMapClickPrice() + "/L");
            updateMarkerIcon(marker, BitmapDescriptorFactory.fromBitmap(BitmapUtil.convertViewToBitmap(inflate)));
        } else {
            llVipLayout.setVisibility(View.GONE);
            llNormalLayout.setVisibility(View.VISIBLE);
            markerView.setText(selectedStore.getMapClickPrice() + "/L");
            updateMarkerIcon(marker, BitmapDescriptorFactory.fromBitmap(BitmapUtil.convertViewToBitmap(inflate)));
        }

        // markerIcon receives the icon the clicked marker had before updateMarkerIcon replaced it.
        lastSelectedMarker = marker;
        markerIcon = bitmapDescriptor;

        binding.bottomSheet.setVisibility(View.GONE);
        setMapMode(true);

        // 滚动 slideList 到对应位置
        Integer newIndex = markerIndexMap.get(marker);
        // isScrolling is set before the posted smooth scroll so the strip's listener skips its
        // idle state. The post runs the scroll on a later main-thread pass, after setMapMode has
        // made the strip visible.
        if (newIndex != null) {
            isScrolling = true;
            selectedPosition = newIndex;
            binding.bottomSheet.post(() -> {
                binding.rvClickSlideList.smoothScrollToPosition(newIndex);
            });
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("store_distance", selectedStore.getDistance());
        params.put("pub_store_id", selectedStore.getStoreId());
        OmegaTracker.trackEvent("gas_c_search_map_store_ck", params);

        return true;
    }

    public BitmapDescriptor markerIcon;

    /**
     * Shows the loading dialog unless it is already showing, and sends the station search with the
     * current page, fuel, brand, distance, brands, address and search point. isRecyclView chooses
     * a full rebuild (filter, list, card strip) or a list-only rebuild; necessaryNetRequest
     * chooses whether a non-empty result replaces storeList or extends it.
     */
    private void requestHome(RefreshLayout refreshLayout, boolean isRecyclView, boolean necessaryNetRequest) {

        if (!loadingDialog.isShowing()) {
            loadingDialog.showWithMessage("加载中...");
        }
        new StationSearchWithLocationRequest(new FullListenerAdapter<HomeBeanV3>() {
            @Override
            public void onSuccess(HomeBeanV3 body) {
                // 隐藏加载框
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The camera is recentred before the null check, so even an empty body moves the
                // map and re-adds the user marker.
                moveMapCenter(searchLat, searchLng, true);
                if (body == null) {
                    return;
                }
                if (body.getHitPriceViewExperiment() != null) {
                    isPrice = body.getHitPriceViewExperiment();
                }
                if (body.getUserTypeDesc() != null) {
                    userTypeDesc = body.getUserTypeDesc();
                    noOrderNewUser = userTypeDesc.getGuideNoOrderNewUserFlag();
                    liushiUser = userTypeDesc.getGuideLiuShiUserFlag();
                }


                // For example, a first load with necessaryNetRequest true replaces the list, and a
                // load-more page appends to it. An empty result clears the list only when pageNo
                // is 1; on later pages it leaves the list as it was.
                if (body.getStoreList() != null && !body.getStoreList().isEmpty()) {
                    if (necessaryNetRequest) {
                        storeList.clear();
                    }
                    storeList.addAll(body.getStoreList());
                } else {
                    if (pageNo == 1) {
                        storeList.clear();
                    }
                }
                // A full rebuild recreates the card strip's adapter too; the list-only path keeps
                // the existing card adapter over the same storeList instance.
                if (isRecyclView) {
                    setupFilter(body.getMetaData().getSpus(), body.getMetaData().getBrands(), body.getMetaData().getSortTypes());
                    setupHomeList(storeList, isPrice);
                    setupBottomSlide(storeList, isPrice);
                } else {
                    setupHomeList(storeList, isPrice);
                }

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(String err, int code) {
                super.onFailure(err, code);

                // On failure the map is still centred with the user marker, and both the load-more
                // spinner and the dialog are closed, so the screen is not left waiting.
                moveMapCenter(latitude, longitude, true);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                // 隐藏加载框
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, pageNo, skuId, brandId, distance, brands, address, searchLat, searchLng).addHeaders(CommonParams.commonParams()).execute();
    }

    /**
     * Codes 5020, 5018 and 5019 only store values, while 5023, 5017 and 5016 reload, so a choice
     * made through the first three takes effect on the next reload. Messages for 5018, 5019 and
     * 5023 carry an id and a name split at the first comma: "123,92#" gives skuId "123" and
     * oilName "92#". A message with no comma makes substring throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        switch (event.getCode()) {
            case 5020:
                String msg = event.getMessage();
                switch (msg) {
                    case "0":
                        distance = 5;
                        break;
                    case "1":
                        distance = 15;
                        break;
                    default:
                        distance = 30;
                        break;
                }
                break;
            case 5018:
                skuId = event.getMessage().substring(0, event.getMessage().indexOf(","));
                oilName = event.getMessage().substring(event.getMessage().indexOf(",") + 1);
                saveOilNumber(skuId);
                saveWxSpu(skuId);
                break;
            case 5019:
                brandId = event.getMessage().substring(0, event.getMessage().indexOf(","));
                brandName = event.getMessage().substring(event.getMessage().indexOf(",") + 1);
                break;
            case 5023:
                address = Integer.parseInt(event.getMessage().substring(0, event.getMessage().indexOf(",")));
                pageNo = 1;
                requestHome(null, false, true);
                break;
            // Resets every filter to its default, clears all map overlays, reloads with a full
            // rebuild and relabels the title.
            case 5017:
                pageNo = 1;
                skuId = "4879454965524071453";
                brandId = "0";
                distance = 30;
                oilName = "92#";
                brandName = "";
                address = 0;
                mapInstance.clear();
                requestHome(null, true, true);
                binding.ilTitle.tvOilnum.setText(!TextUtils.isEmpty(oilName) ? oilName : "92#");
                binding.ilTitle.tvBrand.setText(!TextUtils.isEmpty(brandName) ? brandName : "全部品牌");
                break;
            // Applies the stored choices: it clears all map overlays, reloads list-only with
            // storeList replaced, and updates the distance, fuel and brand labels.
            case 5016:
                mapInstance.clear();
                requestHome(null, false, true);
                binding.ilTitle.tvDistance.setText(distance + "km内");
                binding.ilTitle.tvOilnum.setText(!TextUtils.isEmpty(oilName) ? oilName : "92#");
                binding.ilTitle.tvBrand.setText(!TextUtils.isEmpty(brandName) ? brandName : "全部品牌");
                break;
            default:
                break;
        }

    }

    /**
     * Writes the fuel id to the WX storage adapter under OilConfig.lastSelectedSpu; the completion
     * callback does nothing.
     */
    public void saveWxSpu(String selectedSpuId) {
        WXSDKEngine.getIWXStorageAdapter().setItem(OilConfig.lastSelectedSpu, selectedSpuId, info -> {
        });
    }

    /**
     * Stored under the same preference key that onCreate reads, so the next launch starts with
     * this fuel.
     */
    private void saveOilNumber(String selectedSpuId) {
        SpUtils.put(this, OilConfig.oilNumSpName, selectedSpuId);
    }

    /**
     * Returns the session state; when there is no session it also starts the login flow, so
     * callers that only test the result still trigger login.
     */
    private boolean checkLogin() {
        boolean hasSession = LoginManager.getInstance().hasSession();
        if (!hasSession) {
            LoginManager.getInstance().login(this, null);
        }
        return hasSession;
    }

    /**
     * Forwards destruction to the map view, ends the EventBus registration, and disposes the
     * latest fuel-id read if it is still active.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * The map view's lifecycle follows the activity's: onStart, onResume, onPause, onStop and
     * onDestroy each forward to mapView.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Each resume reads the fuel id on an IO thread and delivers it on the main thread. A
     * non-empty value that differs from skuId replaces it, shows a toast and triggers a full
     * reload; errors are ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        subscribe = io.reactivex.Observable.fromCallable(new BizLineLambdaReader()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadExecutor.getScheduler()).subscribe(s -> {
            if (!TextUtils.isEmpty(s) && !skuId.equals(s)) {
                String msg = "油号发送了改变，当前返回的是：" + s;
                skuId = s;
                Toast.makeText(this, "已切换油品展示", Toast.LENGTH_SHORT).show();
                requestHome(null, true, true);
            }
        }, e -> {
        });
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
