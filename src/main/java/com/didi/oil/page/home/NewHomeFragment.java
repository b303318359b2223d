/*
 * Runs a station-list home screen with four main areas inside a pull-to-refresh scroll view: a
 * header, a category row, a universal-coupon strip and a paged, filterable store list. The header
 * can be a default search bar, a resource banner, a journey reward strip or a push-money card.
 * Most reloads start from integer-coded EventBus messages handled in onReceiveEvent. These change
 * the shared query state (page, skuId, sortType, radius, selectedTagIds, areaId) and then call
 * requestStores and requestUniversalCoupon. requestStores first checks the tag row against the
 * server's tags and may send itself again; otherwise it adds the results to storeList and rebuilds
 * the list through showStores. Header data comes from loadHeaderData, which merges the user-type,
 * push-money or journey, and resource-position requests and ends in showTopBanner on the main
 * thread, while static HomeConfig and OilConfig fields such as headerState, currentTagId and
 * topImageBeans carry state shared beyond this fragment.
 */
package com.didi.oil.page.home;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.didi.energy.location.LocationManager;
import com.didi.oil.R;
import com.didi.oil.adapter.AllpowerAdatper;
import com.didi.oil.adapter.HomeCategoryAdapter;
import com.didi.oil.adapter.HomeUiAdapter;
import com.didi.oil.adapter.JourneyAdapter;
import com.didi.oil.databinding.HomeFragmentNewBinding;
import com.didi.oil.databinding.JourneyBgBinding;
import com.didi.oil.model.AllpowerfulCouponBean;
import com.didi.oil.model.HomeBeanV3;
import com.didi.oil.model.JourneyBean;
import com.didi.oil.model.PositionParamBean;
import com.didi.oil.model.ResourceCategoryBean;
import com.didi.oil.model.ResourceItemBean;
import com.didi.oil.model.ResourcePositionBean;
import com.didi.oil.model.TopImageBean;
import com.didi.oil.page.common.AppUtil;
import com.didi.oil.search.MapAndListActivity;
import com.didi.oil.ui.newcard.BottomLeftFilterPopupV3;
import com.didi.oil.ui.newcard.HomeBigFilterAdapterV3;
import com.didi.oil.utils.GridSpacingItemDecoration;
import com.didi.oil.utils.ObservableScrollView;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import com.didi.thanos.cf.RouteUtil;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;
import com.weldavel.biz_core.ui.fragment.HasReloadFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import app.apollo.ApolloConfigReader;
import app.user.LoginManager;
import app.core.base.net.callback.RequestCallback;
import app.core.base.track.EventTracker;
import app.core.oil.charge.ChargeHelper;
import app.core.oil.home.config.HomeConfig;
import oil.config.OilConfig;
import oil.home.JourneyCallback;
import app.core.oil.home.presenter.PushMoneyCallback;
import app.core.oil.home.presenter.PushMoneyInfo;
import app.core.oil.home.presenter.ResourceDialogHelper;
import app.core.oil.home.presenter.ResourcePositionCallback;
import app.core.oil.home.presenter.StoreDataConverter;
import app.core.oil.home.presenter.UserTypeCallback;
import app.navigation.NavigationLauncher;
import app.core.oil.net.request.CouponUpgradeRequest;
import app.core.oil.net.request.JourneyRequest;
import app.core.oil.net.request.PushMoneyRequest;
import e.g.h0.api.ReceiveRewardRequest;
import app.core.oil.net.request.ResourcePositionRequest;
import app.core.oil.net.request.StageFinishRequest;
import e.g.h0.api.StationSearchRequest;
import e.g.h0.api.UniversalCouponSearchRequest;
import app.core.oil.net.request.UserTypeRequest;
import app.http2.CommonParams;
import app.core.oil.refresh.RefreshListener;
import app.storage.BizLineLambdaReader;
import app.core.oil.util.CountDownHelper;
import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import app.core.oil.util.EventReporter;
import app.statusbar.HomeErrorReporter;
import app.core.oil.util.HomeUtil;
import app.statusbar.JourneyTracker;
import app.statusbar.LoadingDialog;
import app.core.oil.util.MainThreadScheduler;
import app.oil.search.ui.SearchBannerFlipper;
import app.core.storage.prefs.SpHelper;
import app.core.ui.common.util.DpUtil;
import app.core2.AppContextHolder;
import device.info2.PackageUtils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeFragment extends HasReloadFragment {
    /**
     * Written into HomeConfig.headerState when the journey strip is shown. Because it is a final
     * String set from a literal, it counts as a constant and can be a case label in
     * showActivityHeader's switch even though it is not static.
     */
    final private String IL_JOURNEY_TAG = "hasJourney";
    /**
     * Counterpart of IL_JOURNEY_TAG for the push-money card; also a switch case label in
     * showActivityHeader.
     */
    final private String IL_PUSH_MONEY_TAG = "hasPushMoney";
    /**
     * Query parameter name under which the current skuId is passed to every routed page (journey,
     * coupon, order confirm).
     */
    private static final String USER_DEFAULT_STATION_SKU = "skuId";
    /**
     * Preferences key from which initCategory restores the category list as a JSON array of
     * ResourceItemBean; an empty string there means the built-in two entries are used.
     */
    public static final String HOME_LAST_CATEGORY_CACHE_KEY = "home_last_category_cache_key";
    /**
     * Weex storage key that receives the tapped store as JSON just before the order-confirm page
     * is opened.
     */
    public static final String STORE_DETAIL_KEY = "key_store_detail";

    /**
     * Tracks whether the sticky filter bar is showing, so updateSticky only touches visibility
     * when the state actually flips.
     */
    public boolean isSticky = false;
    /**
     * Debounce flag for the coupon strip's over-scroll jump: it is set before routing and cleared
     * 2000 ms later, so repeated over-scroll callbacks open the page only once.
     */
    public boolean overScrollJumping = false;

    public BroadcastReceiver loginReceiver;
    public BottomLeftFilterPopupV3 filterPopup;
    /**
     * Rebuilt by initFilter with three fixed entries whose ids "0", "1", "2" match the strings
     * that event 5004 turns into radius 5, 15 and 30.
     */
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> distanceList = new ArrayList<>();//自定义筛选距离

    public List<ResourceItemBean> categoryList = new ArrayList<>();//分类列表
    public HomeCategoryAdapter categoryAdapter;
    public List<HomeBeanV3.StoreListDTO> storeList = new ArrayList<>();
    public HomeUiAdapter homeUiAdapter;
    /**
     * Recomputed on every scroll: 42dp with no header state, 104dp when a banner or activity
     * header is set. It is the scroll distance over which the search background fades out.
     */
    public int bannerHeight;
    /**
     * Alpha applied to the title bar background, only changed on scroll while a header state is
     * present.
     */
    public int titleAlpha = 0;
    /**
     * Page number sent with StationSearchRequest. Most reload paths reset it to 1, and load-more
     * increments it before requesting with clear=false so results are appended.
     */
    public int page = 1;

    public String skuId;
    public String oilName;
    /**
     * Sort type id sent to the store search; event 5003 replaces it and event 5005 resets it to
     * "0".
     */
    public String sortType = "0";
    /**
     * Default 30 matches the distance entry that initFilter marks as current.
     */
    public int radius = 30; /*默认搜索半径 单位KM*/

    /**
     * Always a one-element array, replaced by selectTag, which also mirrors the id into
     * HomeConfig.currentTagId.
     */
    public String[] selectedTagIds = {HomeConfig.allTagId};

    /**
     * Index of the highlighted tag passed to each new HomeBigFilterAdapterV3. requestStores treats
     * index 0 specially when the first server tag is the "all" tag.
     */
    public int selectedTagIndex = 0;//型号筛选index
    public int areaId = 0;
    /**
     * Set once the user taps a tag and cleared by event 5012. While true, requestStores keeps the
     * user's selection unless the server's tag set itself has changed.
     */
    public boolean tagSelected = false;
    /**
     * First non-empty tag list received from the server. It is kept across responses and used as
     * the baseline in HomeUtil.sameSearchTagsV3.
     */
    public List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> searchTags;
    public List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> tagList = new ArrayList<>();
    public AllpowerAdatper allpowerAdapter;

    public LoadingDialog loadingDialog;
    /**
     * The refresh layout passed to the last pull-to-refresh. Every store response, success or
     * failure, and event 5013 call finishRefresh on it.
     */
    public RefreshLayout activeRefreshLayout;
    /**
     * True while the floating view is slid out. It is flipped as soon as the slide-in is
     * scheduled, before that delayed animation runs.
     */
    public boolean floatHidden = false;
    public ObjectAnimator floatAnimator;

    public HomeFragmentNewBinding binding;
    public String searchPackageWhitelist = "";
    public int searchMapSwitch = 0;
    public String couponUpgradeData;
    /**
     * Values from HomeUtil.getStoredValueMap, refreshed on every showStores and sent with the
     * coupon-upgrade request.
     */
    public String[] storedValues = new String[0];

    /**
     * Replaced wholesale by loadStoredValues.
     */
    public Map<Integer, String> storedValueMap = new HashMap<>();
    /**
     * Subscription from reloadData that watches for a changed oil sku; disposed in onDestroy.
     */
    public Disposable oilChangeDisposable;
    public HomeBeanV3.UserTypeDescDTO userTypeDesc;
    /**
     * Filled from userTypeDesc in requestStores. When this or isLostUser is TRUE, showStores does
     * not insert the custom card.
     */
    public Boolean isNewUser = false;//是否为新用户
    public Boolean isLostUser = false;//是否为流失用户
    public boolean hitPriceViewExperiment = false;
    public boolean noMoreData = false;
    public boolean tipClosed = false;

    /**
     * Volatile, so a write made on another thread is seen when showTopBanner reads it on the main
     * thread. When true, the banner is reset instead of loaded.
     */
    public volatile boolean skipTopBanner = false;
    /**
     * Banner resources waiting for showTopBanner. That method takes the list, clears the field and
     * uses only the first element.
     */
    public List<ResourceItemBean> pendingBannerResources = null;
    public JourneyAdapter journeyAdapter;
    public CountDownHelper countDownHelper = new CountDownHelper();
    /**
     * Registered with the host activity in onViewCreated. Any move gesture while the floating view
     * is visible and not already hidden slides it 100px right; returning false leaves the event
     * unconsumed, so normal scrolling continues.
     */
    public MainActivity.TouchListener touchListener = new MainActivity.TouchListener() {
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (binding.floatingView.getVisibility() == View.VISIBLE) {
                if (event.getAction() == MotionEvent.ACTION_MOVE && !floatHidden) {
                    animateFloatingView(true);
                }
            }
            return false;
        }
    };


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the binding for the fragment's lifetime; every other method reaches views through
        // it.
        binding = HomeFragmentNewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before any request can post events, so responses and other screens'
        // EventMessages reach onReceiveEvent. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Falls back to the application context when the fragment has no context yet, so the
        // dialog is never built with null.
        loadingDialog = new LoadingDialog(getContext() != null ? getContext() : AppContextHolder.getAppContext());
        ((MainActivity) getActivity()).addTouchListener(touchListener); /*首页手势监听*/
        // Runs first because it sets skuId from the cache or the default, and later calls such as
        // reloadData dereference skuId.
        initCategory();
        initTopView();
        refreshHeaderStyle();
        // Starts the banner hidden with the default category margin; showTopBanner later replaces
        // this if a banner loads.
        resetTopBanner();
        // View heights are zero until the first layout pass, and adjustTopBanner measures the
        // banner, title bar and category row. It therefore runs once after layout, and the
        // listener removes itself so later layouts don't keep shifting the banner.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustTopBanner(false);
                binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }});
    }

    /**
     * Wires the journey reward buttons. The click reads the reward fresh from journeyAdapter by
     * position, so journeyAdapter must already be set; showJourney calls initJourneyList before
     * this.
     */
    private void setupJourneyClick(String stageInstanceId) {
        RecyclerView recyclerView = binding.ilJourney.rvRewards;
        journeyAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.bt_action) {
                final JourneyBean.StageInstanceListDTO.RewardInstanceDTO target = journeyAdapter.getItem(position);
                if (target == null) {
                    return;
                }

                final int ultimatelyStatus = target.getUltimatelyStatus();
                final int rightsType = target.getRightsType();
                // Only rights type 0 looks at ultimatelyStatus: 1 claims in place, 2 opens the
                // journey activity page, and any other value does nothing. Every non-zero rights
                // type claims directly.
                if (rightsType == 0) {
                    if (ultimatelyStatus == 1) {
                        receiveReward(target, position, recyclerView, stageInstanceId, rightsType);
                        JourneyTracker.trackClaimNow(stageInstanceId, target, position);
                    } else if (ultimatelyStatus == 2) {
                        Map<String, String> none = new HashMap<>();
                        none.put(USER_DEFAULT_STATION_SKU, skuId);
                        none.put("channel", "home");
                        RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "user-journey-activity", none));

                        JourneyTracker.trackInflate(stageInstanceId, target, position);
                    }
                } else {
                    receiveReward(target, position, recyclerView, stageInstanceId, rightsType);
                    JourneyTracker.trackClaimNow(stageInstanceId, target, position);
                }
            }
        });
    }

    /**
     * Stores the coupon-upgrade payload under a fixed Weex storage key; the completion listener is
     * left empty, so the write's result is not checked.
     */
    public void saveCouponUpgradeData(String response) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        adapter.setItem("key_pre_coupon_upgrade_data", response, new IWXStorageAdapter.OnResultReceivedListener() {
            @Override
            public void onReceived(Map<String, Object> response) {

            }
        });
    }

    /**
     * 恢复默认头部
     */
    public void showDefaultHeader() {
        // Posted to the root view so the header switch happens on the UI thread after pending
        // layout, even when called from a network callback. headerState is cleared before
        // refreshHeaderStyle so the grey, opaque default style is chosen.
        binding.getRoot().post(() -> {
            HomeConfig.headerState = null;
            refreshHeaderStyle();
            binding.defaultHeader.setVisibility(View.VISIBLE);
            binding.activityHeader.setVisibility(View.GONE);
        });
    }

    /**
     * Puts the banner area back to its default: decoration views hidden, one layout adjustment
     * before the next draw, and a -46dp bottom margin on the category row so it overlaps the area
     * above.
     */
    private void resetTopBanner() {
        binding.viewBannerTop.setVisibility(View.GONE);
        binding.viewBannerBottom.setVisibility(View.GONE);
        // Returning false from onPreDraw cancels the current draw pass, so the frame is redrawn
        // with the adjusted margin instead of drawing once at the old position.
        binding.ivTopBanner.setOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                adjustTopBanner(false);
                binding.ivTopBanner.removeOnPreDrawListener(this);
                return false;
            }
        });
        //防止点击穿透到列表
        binding.ivTopBanner.setOnClickListener(v -> {
        });
        ConstraintLayout.LayoutParams gtParams = (ConstraintLayout.LayoutParams) binding.rvCategory.getLayoutParams();
        // A negative bottom margin pulls the views below up under the category row. showTopBanner
        // switches this to -45dp when an image loads.
        gtParams.bottomMargin = DpUtil.toPx(getContext() != null ? getContext() : AppContextHolder.getAppContext(), -46f);
        binding.rvCategory.setLayoutParams(gtParams);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated, the subscribe in reloadData and the countdown
        // in startCountDown, so none of them call back into a destroyed fragment.
        EventBus.getDefault().unregister(this);
        ((MainActivity) getActivity()).removeTouchListener(touchListener);
        if (oilChangeDisposable != null && !oilChangeDisposable.isDisposed()) {
            oilChangeDisposable.dispose();
        }
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posts the same code, 5010, that pull-to-refresh and the login receiver post, and
        // restarts paging from page 1.
        EventBusHelper.post(new EventMessage<>(5010, null));
        page = 1;
        scrollToTop();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The null check keeps one receiver registered even if onAttach runs again. onDetach
        // unregisters it and sets it to null, so the next attach registers a fresh one.
        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("ACTION_ACCOUNT_LOGIN".equals(intent.getAction())) {
                        // After a login broadcast, reloads through event 5010 and hides the login
                        // tip right away.
                        EventBusHelper.post(new EventMessage<>(5010, null));
                        updateLoginTip();
                    }
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, new IntentFilter("ACTION_ACCOUNT_LOGIN"));
        }
    }

    @Override
    public void reloadData() {
        // Reads the current sku on an io thread and compares it on the main thread with skuId.
        // Only a real change shows the toast and reloads coupons and stores with page state kept.
        // Each call replaces oilChangeDisposable with the newest subscription.
        oilChangeDisposable = Observable.fromCallable(new BizLineLambdaReader()).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.getScheduler()).subscribe(newSku -> {
            if (!skuId.equals(newSku)) {
                String tip = "油号发送了改变，当前返回的是：" + newSku;
                skuId = newSku;
                Toast.makeText(getContext(), "已切换油品展示", Toast.LENGTH_SHORT).show();
                requestUniversalCoupon(skuId);
                requestStores(null, true, true);
            }
        }, error -> {
        });
        // Without a session, none of these are requested. requestPushMoney returns a cold
        // Completable, so subscribe() here is what actually sends the request.
        if (LoginManager.getInstance().hasSession()) {
            requestUniversalCoupon(skuId);
            requestPushMoney().subscribe();
            scrollToTop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are the ones used by the location-settings and app-details buttons set up
        // in events 5006 and 5009. Returning from either settings screen posts 5007.
        if (requestCode == 1 || requestCode == 2) {
            EventBusHelper.post(new EventMessage<>(5007, null));
        }
    }



    /**
     * Builds the filter popup only on the first tap and reuses it afterwards. Later data reaches
     * it through initFilter's setOilSpuSelecte call, and the brand and sort lists given on the
     * first call stay in the popup.
     */
    private void showFilterPopup(List<HomeBeanV3.MetaDataDTO.CommonDTO> spu, List<HomeBeanV3.MetaDataDTO.CommonDTO> brand, List<HomeBeanV3.MetaDataDTO.SortTypesDTO> sort) {
        if (filterPopup == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("energytype", "159");
            EventTracker.track("gas_c_energyhome_mainfilter_ck", map);
            filterPopup = new BottomLeftFilterPopupV3(getContext(), spu, brand, distanceList, sort);
        }
        new e.x.a.b_2.b_3(getContext()).S(Boolean.TRUE).j0(Boolean.FALSE).O(false).f0(true)
                .r(filterPopup).S();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the page exposure on every resume, not just the first show. The hint flipper
        // started here is stopped in onPause.
        HashMap<String, Object> map = new HashMap<>();
        map.put("energytype", "159");
        EventTracker.track("gas_c_energyhome_sw", map);
        SearchBannerFlipper.create(binding.layoutSearch.hintFlipper).start();
    }

    @Override
    public void onPause() {
        super.onPause();

        SearchBannerFlipper.create(binding.layoutSearch.hintFlipper).stop();
    }


    private void initCategory() {
        // Uses the cached sku when present, otherwise a fixed default id; the same default is used
        // in events 5005 and 5008.
        String cachedSku = (String) SpHelper.get(getContext(), HomeConfig.skuCacheKey, "");
        skuId = TextUtils.isEmpty(cachedSku) ? "4879454965524071453" : cachedSku;
        String lastJsonCategory = (String) SpHelper.get(getContext(), HOME_LAST_CATEGORY_CACHE_KEY, "");
        // Read once here and captured by the click lambda, so changes to this config only take
        // effect on the next initCategory.
        int useChargeSdk = ApolloConfigReader.getIntConfig("app_common_config_android", "epower_entrance_style", 0);
        // A cached JSON list takes priority. Only an empty cache falls back to the two built-in
        // entries, which are appended to the field list.
        if (!lastJsonCategory.isEmpty()) {
            categoryList = new Gson().fromJson(lastJsonCategory, new TypeToken<ArrayList<ResourceItemBean>>() {
            }.getType());
        } else {
            ResourceCategoryBean resourceCategory[] = new ResourceCategoryBean[]{
                    new ResourceCategoryBean("加油"
                            , "https://static.fuel-app.example/pages/home/index.html?_thanos=1&amChannel=50003"
                            , "https://cdn.fuel-app.example/static/5qvi1pba7l50fuzav_144x144.png"
                            , "加油真便宜"),
                    new ResourceCategoryBean("跑网约车"
                            , "https://s.fuel-app.example/P9JitL"
                            , "https://cdn.fuel-app.example/static/jc4w1t1rul5ak7mkw_144x144.png",
                            "接单就赚钱"),
            };
            for (int i = 0; i < resourceCategory.length; i++) {
                ResourceCategoryBean bean = resourceCategory[i];
                ResourceItemBean resourceItemBean = new ResourceItemBean();
                resourceItemBean.setMaterial(bean);
                categoryList.add(resourceItemBean);
            }
        }
        categoryAdapter = new HomeCategoryAdapter(getContext());
        categoryAdapter.setItems(categoryList);
        setupRecyclerView(binding.rvCategory, categoryAdapter, RecyclerView.HORIZONTAL);
        categoryAdapter.notifyDataSetChanged();
        // Category taps require a session. checkLogin starts the login flow and returns false, so
        // nothing is opened until the user is logged in.
        categoryAdapter.setOnItemClickListener((position, itemUrl) -> {
            if (!checkLogin()) {
                return;
            }
            // Charge links go to the native charge screen when the config value is 0. If that
            // throws, the same URL is routed like any other link.
            if (itemUrl.contains(AppUtil.getModulePath(AppUtil.ThModule.CHARGE)) && useChargeSdk == 0) {
                try {
                    ChargeHelper.openCharge(getContext());
                } catch (Exception e) {
                    RouteUtil.jump(getContext(), itemUrl);
                }
            } else {
                RouteUtil.jump(getContext(), itemUrl);
            }

            // One map serves both events, so the second event also carries the energytype and
            // pub_resource keys added for the first.
            HashMap<String, Object> map = new HashMap<>();
            map.put("energytype", "159");
            map.put("pub_resourceid", categoryAdapter.getItems().get(position).getId());
            map.put("pub_resourcepositionid", categoryAdapter.getItems().get(position).getResourcePositionId());
            EventTracker.track("gas_c_energyhome_category_ck", map);
            map.put("resource_position_code", "5c5cee50329ebaf533bcde22daf906cf");
            map.put("resource_position_id", categoryAdapter.getItems().get(position).getResourcePositionId());
            EventTracker.track("gas_c_resource_ck", map);
        });
    }

    /**
     * 顶部UI
     */
    private void initTopView() {
        updateLoginTip();
        if (getActivity() != null) {
            int statusBarHeight;
            // Looks up the system status bar height. When found, the placeholder view takes that
            // height, clamped to at least 1px; if the resource is missing, the layout height is
            // left as it is.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                if (statusBarHeight > 1) {
                    binding.statusBar.getLayoutParams().height = statusBarHeight;
                } else {
                    binding.statusBar.getLayoutParams().height = 1;
                }
            }
        }
        binding.ivLoading.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim));
        binding.layoutSearch.getRoot().setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            CharSequence perHintText = null;
            if (binding.layoutSearch.hintFlipper.getCurrentView() instanceof TextView) {
                perHintText = ((TextView) binding.layoutSearch.hintFlipper.getCurrentView()).getText();
            }
            map.put("energytype", "159");
            map.put("click_copy", TextUtils.isEmpty(perHintText) ? "" : perHintText);
            EventTracker.track("gas_c_homepage_search_ck", map);
            try {
                // Config is read on each tap, so a changed whitelist or switch applies without a
                // restart. A switch of 0 or a whitelisted package opens the web search list;
                // otherwise the native map-and-list screen opens. A null current package becomes
                // "", and contains("") is true, so it also goes to the web list.
                searchPackageWhitelist = ApolloConfigReader.getStringConfig(HomeConfig.searchConfigNamespace, HomeConfig.searchPackageKey, "");
                searchMapSwitch = ApolloConfigReader.getIntConfig(HomeConfig.searchConfigNamespace, HomeConfig.searchMapSwitchKey, 0);
                String s1 = PackageUtils.getCurrentPackage() != null ? PackageUtils.getCurrentPackage() : "";
                boolean bool = searchPackageWhitelist.contains(s1);
                if (searchMapSwitch == 0 || bool) {
                    RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.OILAPP, AppUtil.PageType.html, "search-list", null));
                } else {
                    startActivity(new Intent(getActivity(), MapAndListActivity.class));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        binding.ivTopBanner.setOnClickListener(v -> {
        });
        // Pull-to-refresh does not request directly. It remembers the layout so the response can
        // finish it, resets paging and posts 5010 for the handler elsewhere to reload.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            activeRefreshLayout = refreshLayout;
            page = 1;
            EventBusHelper.post(new EventMessage<>(5010, null));
        });
        binding.refreshLayout.setEnableLoadMore(true);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        // A zero finish duration makes the footer disappear as soon as finishLoadMore is called.
        footer.setFinishDuration(0);
        binding.refreshLayout.setRefreshFooter(footer);
        // Load-more hides the bubble through event 5021, moves to the next page and asks for
        // stores with clear=false, so the new page is appended to storeList. Passing this layout
        // lets the response call finishLoadMore on it.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            HomeConfig.bubbleVisible = false;
            EventBusHelper.post(new EventMessage<>(5021, Boolean.valueOf(false)));
            page++;
            requestStores(refreshLayout, false, false);
        });
        binding.scrollView.setOnScrollStatusListener(new ObservableScrollView.ScrollStatusListener() {
            @Override
            public void onScrolled(int x, int y, int oldX, int oldY) {
                // Sticky detection runs on every scroll callback, before alpha handling, because
                // it depends only on view positions.
                updateSticky(y, oldY);
                if (TextUtils.isEmpty(HomeConfig.headerState)) {
                    //banner高度:42dp
                    bannerHeight = DpUtil.toPx(getContext() != null ? getContext() : AppContextHolder.getAppContext(), 42f);
                } else {
                    //banner高度:104dp
                    bannerHeight = DpUtil.toPx(getContext() != null ? getContext() : AppContextHolder.getAppContext(), 104f);
                    if (y >= bannerHeight) {
                        titleAlpha = 255;
                        binding.titleBar.getBackground().setAlpha(titleAlpha);
                    } else if (y > 0 && y < bannerHeight) {
                        // Fades the title bar in over the banner height. For example, with
                        // bannerHeight 312px and y 156: (312-156)*255/312 is 127 in integer maths,
                        // so titleAlpha is 255-127 = 128.
                        titleAlpha = 255 - (bannerHeight - y) * 255 / bannerHeight;
                        binding.titleBar.getBackground().setAlpha(titleAlpha);
                    } else {
                        titleAlpha = 0;
                        binding.titleBar.getBackground().setAlpha(titleAlpha);
                    }
                }
                // 搜索背景透明度
                int searchAlpha = (int) (255 * (1 - Math.max(0,
                        Math.min(1, (float) y / bannerHeight))));
                binding.layoutSearch.searchBackground.getBackground().setAlpha(searchAlpha);
            }

            @Override
            public void onScrollEnd() {
                // When scrolling settles, the floating view comes back if the touch listener had
                // slid it away.
                if (floatHidden) {
                    animateFloatingView(false);
                }
            }
        });
        binding.refreshLayout.setOnMultiPurposeListener(new RefreshListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // Moves the title bar down by the header's drag offset, so it travels with the
                // pulled content instead of staying pinned.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.titleBar.getLayoutParams();
                params.topMargin = offset;
                binding.titleBar.setLayoutParams(params);
            }
        });
        binding.layoutLoginTip.btnLogin.setOnClickListener(v -> LoginManager.getInstance().login(getContext(), null));
        binding.layoutTip.ivClose.setOnClickListener(v -> {
            // Remembers that the user closed the tip, then hides it.
            tipClosed = true;
            showTip(false);
        });
    }

    private void updateLoginTip() {
        // The local is a visibility value: GONE when a session exists, VISIBLE otherwise.
        int hasSession = LoginManager.getInstance().hasSession() ? View.GONE : View.VISIBLE;
        binding.layoutLoginTip.getRoot().setVisibility(hasSession);
    }

    /**
     * Blank names show "92#", and longer names are cut to 6 characters. Both the inline and sticky
     * filter bars get the same text, so they always match.
     */
    private void showOilName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "92#";
        }
        if (name.length() > 6) {
            name = name.substring(0, 6);
        }
        binding.layoutHomeList.layoutFilter.tvOilName.setText(name);
        binding.layoutStickyFilter.tvOilName.setText(name);
    }

    private void setClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Always builds a new LinearLayoutManager, so calling this again on the same view resets its
     * layout state.
     */
    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        recyclerView.setAdapter(adapter);
    }


    /**
     * 处理吸顶效果
     */
    private void updateSticky(int scrollY, int oldY) {
        // Compares screen positions, not scroll offsets. The list counts as stuck once its top
        // reaches the bottom of the title bar: for example, title bar at y 0 with height 200 and
        // list top at 180 gives sticky.
        int pos[] = new int[2];
        binding.layoutHomeList.getRoot().getLocationOnScreen(pos);
        int titlePos[] = new int[2];
        binding.titleBar.getLocationOnScreen(titlePos);
        boolean to = (pos[1] <= titlePos[1] + binding.titleBar.getHeight());
        if (to != isSticky) {
            isSticky = to;
            // While stuck, the inline tag row is hidden and the separate sticky filter bar shown,
            // so only one tag row is visible at a time.
            if (to) {
                binding.layoutHomeList.layoutFilter.rvTags.setVisibility(View.GONE);
                binding.stickyFilterContainer.setVisibility(View.VISIBLE);
            } else {
                binding.layoutHomeList.layoutFilter.rvTags.setVisibility(View.VISIBLE);
                binding.stickyFilterContainer.setVisibility(View.GONE);
            }
        }
    }

    public void animateFloatingView(boolean isVisible) {
        if (isVisible) {
            // Slides the view 100px along X over 400 ms; the reverse branch animates from 100 back
            // to 0 over the same duration.
            floatAnimator = ObjectAnimator.ofFloat(binding.floatingView, "translationX", 0, 100).setDuration(400);
            floatAnimator.start();
            floatHidden = true;
        } else {
            // The slide-back waits 400 ms, the length of a slide, before starting. floatHidden is
            // cleared at once, so a move during that wait can start a new slide-out.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                floatAnimator = ObjectAnimator.ofFloat(binding.floatingView, "translationX", 100, 0).setDuration(400);
                floatAnimator.start();
            }, 400);
            floatHidden = false;
        }
    }

    /**
     * 弱网重试 缺省页面等
     */
    public void showContent(boolean showContent) {
        // Switches between the list and the location-error page; exactly one of the two is visible
        // after each call.
        if (showContent) {
            binding.layoutHomeList.getRoot().setVisibility(View.VISIBLE);
            binding.layoutLocationError.getRoot().setVisibility(View.GONE);
        } else {
            binding.layoutHomeList.getRoot().setVisibility(View.GONE);
            binding.layoutLocationError.getRoot().setVisibility(View.VISIBLE);
        }
    }

    public void showTip(boolean visible) {
        binding.layoutTip.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the fragment's query array and HomeConfig.currentTagId in step. requestUniversalCoupon
     * reads the static copy to decide whether the coupon strip applies.
     */
    public void selectTag(String tagId) {
        this.selectedTagIds = new String[]{tagId};
        HomeConfig.currentTagId = this.selectedTagIds[0];
    }

    /**
     * Returns false when there is no session, after starting the login flow, so callers just
     * return and the action must be repeated after login.
     */
    private boolean checkLogin() {
        boolean hasSession = LoginManager.getInstance().hasSession();
        if (!hasSession) {
            LoginManager.getInstance().login(getContext(), null);
        }
        return hasSession;
    }

    public void notifyBubble() {
        // Both stores the new visibility in HomeConfig.bubbleVisible and broadcasts it with code
        // 5021. The bubble is visible only while OilConfig.topImageBeans is non-empty.
        boolean visible = HomeConfig.bubbleVisible = !OilConfig.topImageBeans.isEmpty();
        EventBusHelper.post(new EventMessage<>(5021, visible));
    }


    /**
     * 置顶全面屏的时候位置需要适配
     */
    private void adjustTopBanner(boolean top) {
        // top=true places the banner for the loaded-image case, just below the status bar plus a
        // 12dp search gap (30dp on tall dense screens). top=false pulls it up only as far as
        // needed to keep the search gap above the category row.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivTopBanner.getLayoutParams();
        Context context = getContext() != null ? getContext() : AppContextHolder.getAppContext();
        if (top) {
            //搜索高度12dp
            float f = adaptDp(context, 12);
            //全面屏状态栏高度和搜索高度
            params.topMargin = -binding.titleBar.getHeight() + binding.statusBar.getHeight() + DpUtil.toPx(context, f);
        } else {
            //卡片顶部和tabLayout之间的差值
            int top2tl = binding.ivTopBanner.getHeight() - binding.titleBar.getHeight() - binding.rvCategory.getHeight() / 2;
            //搜索高度12dp
            float f = adaptDp(context, 12);

            if (top2tl > DpUtil.toPx(context, f)) {
                //计算边距
                params.topMargin = DpUtil.toPx(context, f) - top2tl;
            } else {
                params.topMargin = 0;
            }

        }
        binding.ivTopBanner.setLayoutParams(params);
    }

    /**
     * 根据屏径适配12dp或者12*2.5= 30dp
     */
    private int adaptDp(Context context, int dp_num) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float width = dm.widthPixels / dm.density;
        float height = dm.heightPixels / dm.density;
        float maxDp = Math.max(width, height);
        float minDp = Math.min(width, height);
        if (maxDp / minDp > 2 && dm.densityDpi >= 320) {
            // The int cast truncates, so an odd input such as 5 gives 12, not 12.5.
            return (int) (dp_num * 2.5);
        } else {
            return dp_num;
        }
    }

    /**
     * One adapter instance is shared by the inline and sticky tag rows, so a selection made in
     * either row shows in both.
     */
    private void initTags(List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> list) {
        List<RecyclerView> recyclerViewList = Arrays.asList(binding.layoutHomeList.layoutFilter.rvTags, binding.layoutStickyFilter.rvTags);
        HomeBigFilterAdapterV3 adapter = new HomeBigFilterAdapterV3(getActivity(), list, selectedTagIndex);
        for (RecyclerView recyclerView : recyclerViewList) {
            setupRecyclerView(recyclerView, adapter, RecyclerView.HORIZONTAL);
        }
        // With no tags the rows still get an (empty) adapter, but no select listener is installed.
        if (list == null || list.size() == 0) {
            return;
        }
        adapter.setSelectListener(position -> {

            HashMap<String, Object> map = new HashMap<>();
            map.put("tab_type", list.get(position).getId());
            map.put("itemName", list.get(position).getId());
            map.put("itemIndex", position);
            EventTracker.track("gas_c_homepage_searchtab_ck", map);
            // The tap is tracked first; tapping the tag that is already selected then stops
            // without reloading.
            if (list.get(position).getId().equals(String.valueOf(selectedTagIds[0]))) {
                return;
            }
            if (!list.get(position).getId().equals(String.valueOf(selectedTagIds[0]))) {
                // Clears the coupon strip and the store list and shows a placeholder layout, so
                // stale cards from the old tag aren't shown while the reload runs.
                resetAdapter(allpowerAdapter, R.layout.tab_check_bg);//主流片区
                resetAdapter(homeUiAdapter, R.layout.tab_check_bg);//普通加油卡片
                tagSelected = true;
                selectedTagIndex = position;
                selectTag(list.get(position).getId());
                HomeConfig.currentTagName = list.get(position).getName();

                page = 1;
                notifyBubble();
                requestUniversalCoupon(skuId);
                requestStores(null, true, true);
            }
        });
    }
    /**
     * Offsets the activity background and, for the journey, the envelope image so they start just
     * under the nav bar. The measured overlap is clamped at 0 and then 25px is added.
     */
    private void adjustActivityMargin(int journeyId) {
        if (this.getActivity() == null || this.getActivity().isFinishing())
            return;
         View appBarLayout,
                 ai;
         LinearLayout bg;
        if (journeyId == R.id.il_journey) {
            appBarLayout = this.getActivity().findViewById(R.id.navbar);
            ai = this.getActivity().findViewById(R.id.il_journey);
            bg = ai.findViewById(R.id.wh_bg);
            View iv_env = ai.findViewById(R.id.iv_red_envelope);
            if (appBarLayout == null || bg == null || iv_env == null) {
                return;
            }
            // Posted to the nav bar so the window positions are read after layout; before that
            // both locations may still be zero.
            appBarLayout.post(() -> {
                int appBarLocation1[] = new int[2];
                int bgLocation1[] = new int[2];
                appBarLayout.getLocationInWindow(appBarLocation1);
                ai.getLocationInWindow(bgLocation1);
                int px5 = 25;
                // For example, a nav bar at window y 0 with height 200 and the journey view at y
                // 150 gives result 50, so topMargin is 75. A journey view at y 300 gives -100,
                // clamped to 0, so topMargin is 25.
                int result = appBarLocation1[1] + appBarLayout.getHeight() - bgLocation1[1];

                if (result < 0) {
                    result = 0;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg.getLayoutParams();
                layoutParams.topMargin = result + px5;
                bg.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_env.getLayoutParams();
                layoutParams2.topMargin = result + px5;
                iv_env.setLayoutParams(layoutParams2);
            });
        } else if (journeyId == R.id.il_push_money) {
            appBarLayout = this.getActivity().findViewById(R.id.navbar);
            ai = this.getActivity().findViewById(R.id.il_push_money);
            // Unlike the journey branch, this one checks ai for null before searching inside it.
            View pushBg = ai != null ? ai.findViewById(R.id.wh_bg) : null;
            if (appBarLayout == null || ai == null || pushBg == null) {
                return;
            }
            final View finalBg = pushBg;
            appBarLayout.post(() -> {
                int appBarLocation[] = new int[2];
                int bgLocation[] = new int[2];
                appBarLayout.getLocationInWindow(appBarLocation);
                ai.getLocationInWindow(bgLocation);
                int px5 = 25;
                int result = appBarLocation[1] + appBarLayout.getHeight() - bgLocation[1];

                if (result < 0) {
                    result = 0;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) finalBg.getLayoutParams();
                layoutParams.topMargin = result + px5;
                finalBg.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * Sends the stored values and, when the response parses, keeps its "data" object as a string
     * and writes it to Weex storage. A null response or one without a "data" object changes
     * nothing.
     */
    private void requestCouponUpgrade(String values[]) {
        CouponUpgradeRequest submit = new CouponUpgradeRequest(new RequestCallback<String>() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                if (s == null) {
                    return;
                }
                try {
                    JSONObject data = new JSONObject(s).getJSONObject("data");
                    couponUpgradeData = data.toString();
                    saveCouponUpgradeData(couponUpgradeData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String s) {

            }
        }, values);

        submit.withParams(CommonParams.commonParams()).execute();
    }

    /**
     * Builds one row per stage that has a reward, skipping null stages and rewards. Each reward is
     * deep-copied through a Gson round trip, so the setters below change only the copy, not the
     * reward inside the stage list.
     */
    private List<JourneyBean.StageInstanceListDTO.RewardInstanceDTO> toRewardList(List<JourneyBean.StageInstanceListDTO> stageList) {
        List<JourneyBean.StageInstanceListDTO.RewardInstanceDTO> list = new ArrayList<>();
        if (stageList == null || stageList.isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        for (JourneyBean.StageInstanceListDTO dto : stageList) {
            if (dto != null && dto.getRewardInstance() != null) {
                JourneyBean.StageInstanceListDTO.RewardInstanceDTO src = dto.getRewardInstance();
                JourneyBean.StageInstanceListDTO.RewardInstanceDTO dest = gson.fromJson(gson.toJson(src), JourneyBean.StageInstanceListDTO.RewardInstanceDTO.class);
                dest.setOrderCount(dto.getOrderCount());
                dest.setRootStatus(dto.getStatus());
                // Any rights type other than 2 becomes display type 1.
                dest.setType(dest.getRightsType() == 2 ? 2 : 1);
                list.add(dest);
            }
        }
        return list;
    }

    public void requestUniversalCoupon(String skuId) {
        // A null tag id counts as "all". With any other tag the strip is hidden and no request is
        // sent.
        boolean shouldShowCoupon = (HomeConfig.currentTagId == null || HomeConfig.allTagId.equals(HomeConfig.currentTagId));
        if (!shouldShowCoupon) {
            binding.layoutHomeList.layoutUniversalCoupon.getRoot().setVisibility(View.GONE);
            return;
        }
        UniversalCouponSearchRequest submit = new UniversalCouponSearchRequest(new RequestCallback<AllpowerfulCouponBean>() {
            @Override
            public void onFail(String reason, int nesErrrorCode) {
                super.onFail(reason, nesErrrorCode);
                binding.layoutHomeList.layoutUniversalCoupon.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(AllpowerfulCouponBean allpowerfulCoupon) {
                if (allpowerfulCoupon == null) {
                    return;
                }
                // The response may arrive after the fragment has left its activity; stopping here
                // keeps Glide and getActivity() from being used without a host.
                if (!isAdded()) {
                    return;
                }
                // An empty store list hides the strip rather than showing an empty row.
                if (allpowerfulCoupon.getStoreList() == null || allpowerfulCoupon.getStoreList().isEmpty()) {
                    binding.layoutHomeList.layoutUniversalCoupon.getRoot().setVisibility(View.GONE);
                    return;
                }
                binding.layoutHomeList.layoutUniversalCoupon.getRoot().setVisibility(View.VISIBLE);
                showUniversalCoupon(allpowerfulCoupon, allpowerfulCoupon.getStoreList());
                HashMap<String, Object> map = new HashMap<>();
                map.put("pub_url", AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "universal-activity", null));
                map.put("pageName", getActivity() == null ? "" : getActivity().getClass().getSimpleName());
                EventTracker.track("gas_c_homepage_universalcoupon_sw", map);
            }
        }, skuId);
        submit.withParams(CommonParams.commonParams()).execute();
    }

    private void showUniversalCoupon(AllpowerfulCouponBean allpowerfulCoupon, List<AllpowerfulCouponBean.StoreListDTO> storeList) {
        String count = null;
        boolean showDefaultTip = false;
        boolean showCouponCount = false;
        // Status 0 or 2 shows the default tip, and status 1 shows the usable-coupon count. Any
        // other value hides both and leaves count null, so the count text is not touched.
        switch (allpowerfulCoupon.getUniversalCouponUserStatus()) {
            case 0:
                showDefaultTip = true;
                break;
            case 1:
                showCouponCount = true;
                count = String.valueOf(allpowerfulCoupon.getUsableCouponCount());
                break;
            case 2:
                showDefaultTip = true;
                break;
        }
        // Reset so a rebuilt strip starts at its first store instead of keeping the last scroll
        // offset.
        binding.layoutHomeList.layoutUniversalCoupon.rvCouponStores.resetScroll();
        binding.layoutHomeList.layoutUniversalCoupon.layoutDefaultTip.setVisibility(showDefaultTip ? View.VISIBLE : View.GONE);
        binding.layoutHomeList.layoutUniversalCoupon.layoutCouponCount.setVisibility(showCouponCount ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(allpowerfulCoupon.getPictureUrl())) {
            Glide.with(getActivity()).load(allpowerfulCoupon.getPictureUrl()).into(binding.layoutHomeList.layoutUniversalCoupon.ivCouponBanner);
        }
        if (!TextUtils.isEmpty(count)) {
            binding.layoutHomeList.layoutUniversalCoupon.tvCouponCount.setText(count);
        }
        // A new adapter is built for every response. resetAdapter and the click handlers always
        // act on this latest instance through the field.
        allpowerAdapter = new AllpowerAdatper(storeList, allpowerfulCoupon.getUniversalCouponUserStatus());
        setupRecyclerView(binding.layoutHomeList.layoutUniversalCoupon.rvCouponStores, allpowerAdapter, RecyclerView.HORIZONTAL);
        binding.layoutHomeList.layoutUniversalCoupon.rvCouponStores.setOnOverScrollListener(velocity -> {
            if (!overScrollJumping) {
                overScrollJumping = true;
                Map<String, String> params = new HashMap<>();
                params.put("amChannel", "50001");
                RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "universal-activity", params));
                // Releases the debounce flag after 2000 ms, so at most one over-scroll jump
                // happens in that window.
                Handler handler = new Handler();
                handler.postDelayed(() -> overScrollJumping = false, 2000);
            }
        });

        binding.layoutHomeList.layoutUniversalCoupon.getRoot().setOnClickListener(view -> {
            Map<String, String> params = new HashMap<>();
            params.put("amChannel", "50001");
            RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "universal-activity", params));
            HashMap<String, Object> map = new HashMap<>();
            map.put("pub_url", AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "universal-activity", null));
            map.put("pageName", getActivity() == null ? "" : getActivity().getClass().getSimpleName());
            EventTracker.track("gas_c_homepage_universalcoupon_ck", map);
        });

        allpowerAdapter.setOnItemClickListener((adapter, view, position) -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pub_store_id", storeList.get(position).getStoreId());
            map.put("item", storeList.get(position));
            map.put("status", allpowerfulCoupon.getUniversalCouponUserStatus());
            EventTracker.track("gas_c_homepage_universalcoupon_recommstore_ck", map);

            Map<String, String> params = new HashMap<>();
            // Status 0 opens the activity page for the tapped store. Statuses 1 and 2 go straight
            // to order confirm with the item's index. Other statuses only record the click.
            switch (allpowerfulCoupon.getUniversalCouponUserStatus()) {
                case 0:
                    params.put("storeId", storeList.get(position).getStoreId());
                    params.put(USER_DEFAULT_STATION_SKU, skuId);
                    params.put("amChannel", "50001");
                    RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "universal-activity", params));
                    break;
                case 1:
                case 2:
                    params.put("storeId", storeList.get(position).getStoreId());
                    params.put("indexFlag", String.valueOf(position));
                    params.put(USER_DEFAULT_STATION_SKU, skuId);
                    RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.OIL, AppUtil.PageType.html, "order-confirm", params));
                    break;
            }
        });
    }

    /**
     * Empties the adapter's backing data and shows the given layout as its empty view. A null
     * adapter or a detached fragment makes this a no-op.
     */
    private void resetAdapter(BaseQuickAdapter adapter, int layoutId) {
        if (adapter != null && getActivity() != null) {
            adapter.getData().clear();
            adapter.setEmptyView(getActivity().getLayoutInflater().inflate(layoutId, null));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts each item's material to JSON and keeps only items whose "image" is non-empty;
     * "link" is copied only when present. optString returns "" for missing keys, so absent fields
     * are skipped instead of throwing.
     */
    public List<TopImageBean> toTopImages(List<ResourceItemBean> list) {
        List<TopImageBean> result = new ArrayList<>();
        for (ResourceItemBean bean : list) {
            JSONObject jsonObject = null;
            try {
                String json = GsonUtil.toJson(bean.getMaterial());
                if (json != null && !json.isEmpty()) {
                    jsonObject = new JSONObject(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null && !(jsonObject.optString("image").isEmpty())) {
                TopImageBean bean1 = new TopImageBean();
                bean1.setImage(jsonObject.optString("image"));
                if (!jsonObject.optString("link").isEmpty())
                    bean1.setLink(jsonObject.optString("link"));
                result.add(bean1);
            }
        }
        return result;
    }

    /**
     * Only the stage whose id matches the current stage id is used: it starts the countdown, sets
     * progress, toggles the task tip and reports exposure, then returns. The current id must be
     * non-null because equals is called on it.
     */
    private void bindJourneyStage(JourneyBean journeyBean, List<JourneyBean.StageInstanceListDTO> stageList) {
        if (stageList == null || stageList.isEmpty()) {
            return;
        }
        String stageInstanceId = journeyBean.getCurrentStageInstanceId();
        long now = System.currentTimeMillis();
        for (int i = 0; i < stageList.size(); i++) {
            JourneyBean.StageInstanceListDTO stage = stageList.get(i);
            if (stage != null && stageInstanceId.equals(stage.getStageInstanceId())) {
                startCountDown(stage.getEndTime(), now, stage.getStageInstanceId());
                JourneyBgBinding bg = binding.ilJourney;
                // Progress is the 1-based stage position when the stage status is 1, otherwise 0.
                // For example, the current stage at index 2 with status 1 attaches progress 3.
                bg.progressView.attach(bg.rvRewards, stage.getStatus() == 1 ? i + 1 : 0);
                if (stage.getStatus() == 1) {
                    binding.ilJourney.tvTaskTip.setVisibility(stage.isHasTasks() ? View.VISIBLE : View.GONE);
                }
                String activityId = journeyBean != null && !TextUtils.isEmpty(journeyBean.getJourneyInstanceId()) ? journeyBean.getJourneyInstanceId() : "";
                Object status = stageList.get(i) != null && stageList.get(i).getRewardInstance() != null ? Integer.valueOf(stageList.get(i).getRewardInstance().getStatus()) : "";
                Object receivedType = stageList.get(i) != null && stageList.get(i).getRewardInstance() != null ? stageList.get(i).getRewardInstance().getReceiveType() : "";
                EventReporter.report("gas_c_homepage_usertaskjourney_sw", "activity_id", activityId, "benefit_status", status, "benefit_type", receivedType, "client_time", System.currentTimeMillis() / 1000, "node_id", stage != null ? Integer.valueOf(stage.getStatus()) : null);
                return;
            }
        }
    }

    /**
     * Parses a numeric timestamp and treats positive values below 10^12 as seconds, scaling them
     * to milliseconds. For example, "1500" becomes 1500000, while a value of 10^12 or more is kept
     * as is. Blank, non-numeric or negative input gives 0.
     */
    public static long parseTime(String timeStr) {
        long time = 0;
        try {
            if (timeStr != null && !timeStr.trim().isEmpty()) {
                time = Long.parseLong(timeStr.trim());
                if (time > 0 && time < 1000000000000L) {
                    time = time * 1000;
                }
            }
        } catch (NumberFormatException ignored) {
            time = 0;
        }
        // 避免返回负的时间戳（如有，改为0）
        return Math.max(time, 0);
    }

    /**
     * Shows whole days when more than 24 hours remain and a ticking clock otherwise. An end time
     * already past, or one that parses to 0, does nothing.
     */
    private void startCountDown(String endTime, long now, String stageInstanceId) {
        long endTime0 = parseTime(endTime);
        long remindTime = endTime0 - now;
        if (remindTime <= 0) {
            return;
        }
        boolean overDay = remindTime > 24 * 60 * 60 * 1000L;
        // Cancelled first so a rebind doesn't leave an older countdown writing into the same text
        // views.
        countDownHelper.cancel();
        binding.ilJourney.tvDays.setVisibility(overDay ? View.VISIBLE : View.GONE);
        binding.ilJourney.layoutCountdown.setVisibility(overDay ? View.GONE : View.VISIBLE);
        if (overDay) {
            // Integer division floors the day count: 50 hours remaining shows "2天".
            long day = remindTime / (24 * 60 * 60 * 1000);
            binding.ilJourney.tvDays.setText(day + "天");
        } else {
            countDownHelper.start(remindTime, new CountDownHelper.Callback() {
                @Override
                public void onTick(String hour, String minute, String second) {
                    binding.ilJourney.tvHour.setText(hour);
                    binding.ilJourney.tvMinute.setText(minute);
                    binding.ilJourney.tvSecond.setText(second);
                }

                @Override
                public void onFinish() {
                    StageFinishRequest submit = new StageFinishRequest(new RequestCallback<String>() {
                        @Override
                        public void onResponse(String s) {
                            super.onResponse(s);
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = object.optInt("code");
                                if (code == 10000 && object.optBoolean("data")) {
                                    requestPushMoney().subscribe();
                                    requestStores(null, true, true); // 重新加载卡片
                                    scrollToTop();
                                }
                            } catch (JSONException e) {
                                // 忽略解析异常
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                        }


                    }, stageInstanceId);
                    submit.withParams(CommonParams.commonParams()).execute();
                }
            });
        }
    }

    /**
     * Falls back to the default header when the request failed or no stage carried a reward.
     */
    public void showJourney(JourneyBean journeyBean, boolean isRequestSuccess) {
        List<JourneyBean.StageInstanceListDTO> stageList = journeyBean.getStageInstanceList();
        List<JourneyBean.StageInstanceListDTO.RewardInstanceDTO> rewardInstanceDTOS = toRewardList(stageList);
        if (!isRequestSuccess || rewardInstanceDTOS.isEmpty()) {
            showDefaultHeader();
            return;
        }
        // Posted to the UI thread. The order matters: initJourneyList creates journeyAdapter,
        // which bindJourneyStage's progress view and setupJourneyClick then use.
        binding.getRoot().post(() -> {
            showActivityHeader(IL_JOURNEY_TAG);
            initJourneyList(rewardInstanceDTOS);
            bindJourneyStage(journeyBean, stageList);
            setupJourneyClick(journeyBean.getCurrentStageInstanceId());
        });
    }

    private void initJourneyList(List<JourneyBean.StageInstanceListDTO.RewardInstanceDTO> rewardInstanceDTOS) {
        RecyclerView recyclerView = binding.ilJourney.rvRewards;
        // One column per reward, so all rewards fit in a single row. showJourney guarantees at
        // least one reward, which keeps the span count above 0.
        int dynamicWidth = rewardInstanceDTOS.size();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), dynamicWidth));
        // Removes the decoration added by an earlier call so spacing doesn't stack each time the
        // journey is rebound.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Two rewards get 20dp gaps and any other count 10dp, converted to pixels for the current
        // density.
        int spanWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dynamicWidth == 2 ? 20 : 10,
                getResources().getDisplayMetrics());

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(dynamicWidth, spanWidth));
        journeyAdapter = new JourneyAdapter(rewardInstanceDTOS);
        recyclerView.setAdapter(journeyAdapter);
        binding.ilJourney.btnJourneyMore.setOnClickListener(v -> {
            Map<String, String> none = new HashMap<>();
            none.put(USER_DEFAULT_STATION_SKU, skuId);
            none.put("channel", "home");
            RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "user-journey-activity", none));
            EventReporter.report("gas_c_homepage_usertaskjourney_ck", "client_time", System.currentTimeMillis() / 1000);
        });
    }



    /**
     * Claims a reward for the given stage and, on success, updates the bean in place and refreshes
     * only its row. rightsType 0 also shows a toast, marks ultimatelyStatus 2 and reloads the
     * stores.
     */
    private void receiveReward(JourneyBean.StageInstanceListDTO.RewardInstanceDTO rewardBean,
                    int position,
                    RecyclerView recyclerView,
                    String stageInstanceId,
                    int rightsType) {
        ReceiveRewardRequest submit = new ReceiveRewardRequest(new RequestCallback<String>() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    JSONObject result = object.optJSONObject("data");
                    // Counts as success only when the "data" object exists and its "success" is
                    // true; a missing object counts as failure.
                    int success = result != null && result.optBoolean("success") ? 1 : 0;

                    if (code == 10000 && success != 0) {

                        if (rightsType == 0) {
                            NewHomeFragment.this.requireActivity().runOnUiThread(() -> {
                                Toast.makeText(getContext(), "领取成功", Toast.LENGTH_SHORT).show();
                            });
                            rewardBean.setUltimatelyStatus(2);
                            rewardBean.setStatus(2);
                            // The row refresh is posted to the RecyclerView so the adapter is
                            // notified on the UI thread.
                            recyclerView.post(() -> journeyAdapter.notifyItemChanged(position));
                            requestStores(null, true, true);
                        } else {
                            rewardBean.setStatus(2);
                            recyclerView.post(() -> journeyAdapter.notifyItemChanged(position));
                        }
                    } else {
                        // For code 10403 the server's own message is shown. Every other failure,
                        // and any unparsable response, shows the generic failure toast.
                        if (code == 10403) {
                            NewHomeFragment.this.requireActivity().runOnUiThread(() -> {
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            });
                            return;
                        }
                        NewHomeFragment.this.requireActivity().runOnUiThread(() -> {
                            Toast.makeText(getContext(), "领取失败", Toast.LENGTH_SHORT).show();
                        });
                    }
                } catch (JSONException e) {
                    // 解析失败也视为失败
                    e.printStackTrace();
                    NewHomeFragment.this.requireActivity().runOnUiThread(() -> {
                        Toast.makeText(getContext(), "领取失败", Toast.LENGTH_SHORT).show();
                    });
                }
            }

            @Override
            public void onSuccess(String s) {
            }
        }, stageInstanceId);

        submit.withParams(CommonParams.commonParams()).execute();
    }

    private void initFilter(List<HomeBeanV3.MetaDataDTO.CommonDTO> spus, List<HomeBeanV3.MetaDataDTO.CommonDTO> brands,
            List<HomeBeanV3.MetaDataDTO.SortTypesDTO> sortTypes) {
        // The distance options are rebuilt on every call, with the 30km entry marked current to
        // match the default radius.
        distanceList.clear();
        for (int i = 0; i < 3; i++) {
            HomeBeanV3.MetaDataDTO.CommonDTO distance = new HomeBeanV3.MetaDataDTO.CommonDTO();
            distance.setId("" + i);
            switch (i) {
                case 0:
                    distance.setName("5km内");
                    distance.setIsCurrent(false);
                    break;
                case 1:
                    distance.setName("15km内");
                    distance.setIsCurrent(false);
                    break;
                case 2:
                    distance.setName("30km内");
                    distance.setIsCurrent(true);
                    break;
            }
            distanceList.add(distance);
        }

        if (sortTypes != null && sortTypes.size() > 0) {
            String typename = sortTypes.get(0).getName();
            // Sort names longer than 2 characters are cut to their first 2, the same rule event
            // 5022 uses for the area label.
            binding.layoutHomeList.layoutFilter.tvSort.setText(typename.length() > 2 ? typename.substring(0, 2) : typename);
            binding.layoutStickyFilter.tvSort.setText(typename.length() > 2 ? typename.substring(0, 2) : typename);
        }
        if (brands != null && !brands.isEmpty()) {
            // Removes hidden brands from the response's own list in place; the popup listener
            // below captures the filtered list.
            Iterator<HomeBeanV3.MetaDataDTO.CommonDTO> iterator = brands.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next().getId();
                if (HomeConfig.hiddenBrandIds.contains(id)) {
                    iterator.remove();
                }
            }
        }
        // The listener captures these exact lists, so the filter popup is only built from the
        // first response's data.
        View.OnClickListener listener = view -> showFilterPopup(spus, brands, sortTypes);
        setClickListener(listener, binding.layoutHomeList.layoutFilter.filterButton, binding.layoutStickyFilter.filterButton);
        if (filterPopup != null) {
            filterPopup.setOilSpuSelecte(spus);
        }
        // spus must not be null. Every spu marked current updates the label and both sku stores,
        // so if the server marks several, the last one wins.
        for (int i = 0; i < spus.size(); i++) {
            if (spus.get(i).getIsCurrent()) {
                showOilName(spus.get(i).getName());
                saveSkuId(spus.get(i).getId());
                storeSku(spus.get(i).getId());
            }
        }
    }

    /**
     * Receives the shared storeList itself and edits it in place. Removing type-2 entries first
     * also drops the custom card inserted on an earlier render, so there is never more than one.
     */
    private void showStores(List<HomeBeanV3.StoreListDTO> list, Boolean hitPriceView) {
        for (Iterator<HomeBeanV3.StoreListDTO> i = list.iterator(); i.hasNext(); ) {//加油客户端不展示自营卡片
            if (i.next().getType() == 2) {
                i.remove();
            }
        }
        // Refreshes stored values and re-sends the coupon-upgrade request on every render,
        // including load-more pages.
        requestCouponUpgrade(storedValues = loadStoredValues());
        // Reports 0 for an empty list and 1 otherwise.
        HomeErrorReporter.reportEmptyStore(list.size() == 0 ? 0 : 1);
        // The session is only tested here, so rendering the list never starts the login flow.
        // Logged-out users get type 3 for every card.
        if (!LoginManager.getInstance().hasSession()) {    //未登录只展示普通卡片
            for (HomeBeanV3.StoreListDTO bean : list) {
                bean.setType(3);
            }
        } else {    //已登录按照特惠卡片类型展示
            for (HomeBeanV3.StoreListDTO bean : list) {
                Integer teHuiFrame = bean.getTeHuiFrame();
                // Only frame values 5, 6 and 7 become card types; null or any other value becomes
                // type 4.
                if (teHuiFrame != null && (teHuiFrame == 5 || teHuiFrame == 6 || teHuiFrame == 7)) {
                    bean.setType(teHuiFrame);
                } else {
                    bean.setType(4);
                }
            }
        }
        if (!Boolean.TRUE.equals(isNewUser) && !Boolean.TRUE.equals(isLostUser)) {
            // The custom card goes in only for users who are neither new nor lost, when top images
            // exist and there are at least 6 stores. Because of the size check, min(6, size) is
            // always 6: with 8 stores the card becomes the 7th item and the list grows to 9.
            if (OilConfig.topImageBeans != null && !OilConfig.topImageBeans.isEmpty() && list.size() >= 6) {//满足条件才允许插入自营卡片
                HomeBeanV3.StoreListDTO customCard = new HomeBeanV3.StoreListDTO();
                customCard.setType(2);
                list.add(Math.min(6, list.size()), customCard);
            }
        }
        // A fresh adapter on every render replaces the previous one, so the click listeners below
        // always refer to the current list.
        homeUiAdapter = new HomeUiAdapter(list, userTypeDesc, hitPriceView);
        setupRecyclerView(binding.layoutHomeList.rvStores, homeUiAdapter, RecyclerView.VERTICAL);
        homeUiAdapter.notifyDataSetChanged();

        if (LoginManager.getInstance().hasSession()) {
            if (OilConfig.topImageBeans != null && !OilConfig.topImageBeans.isEmpty()) {
                homeUiAdapter.setTopImages(OilConfig.topImageBeans);
            }
        }
        if (getLayoutInflater() != null) {
            if (!homeUiAdapter.hasEmptyView()) {
                View noStore = getLayoutInflater().inflate(R.layout.home_list_empty_layout, null);
                noStore.findViewById(R.id.tv2).setOnClickListener(v -> HomeUtil.handleListTip(getContext()));
                homeUiAdapter.setEmptyView(noStore);
            }

            if (!homeUiAdapter.hasFooterView()) {
                View noLoading = getLayoutInflater().inflate(R.layout.home_item_foot_view, null);
                noLoading.findViewById(R.id.tv).setOnClickListener(v -> HomeUtil.handleListTip(getContext()));
                View tv_end = noLoading.findViewById(R.id.tv_end);
                // The end-of-list line shows only when the last response had no stores.
                tv_end.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
                homeUiAdapter.addFooterView(noLoading);
            }
        }
        homeUiAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (list == null || list.isEmpty()) return;
            HomeBeanV3.StoreListDTO Bean = list.get(position);
            // Type-2 entries are the inserted custom card and are not stores, so taps on them are
            // ignored.
            if (Bean.getType() == 2) {
                return;
            }
            if (Bean.getBizStatus() == 2) {
                Toast.makeText(getContext(), "该站点暂停营业,看看其他的吧", Toast.LENGTH_SHORT).show();/*停业卡片不可点击*/
                return;
            }
            // The store detail is written to Weex storage before the jump so the order page can
            // read it. A failure here, such as a missing price container, only skips tracking and
            // storage, and the jump still runs.
            try {
                String data = StoreDataConverter.toJson(Bean);
                WXSDKEngine.getIWXStorageAdapter().setItem(STORE_DETAIL_KEY, data, map -> {
                    //NoOp
                });
                HashMap<String, Object> map = new HashMap<>();
                map.put("index", position);
                map.put("storeid", Bean.getStoreId());
                map.put("is_top", Bean.getType() == 1);
                map.put("card_type", Bean.getTeHuiFrame());//此处显示后台返回值
                map.put("status", Bean.getBizStatus());
                map.put("distance", Bean.getDistance());
                map.put("didi_price", Bean.getPriceInfoContainer().getVipPriceInfo().getPrice());
                map.put("store_price", Bean.getPriceInfoContainer().getStorePriceInfo().getPrice());
                map.put("tab_key", HomeConfig.currentTagId);
                map.put("tab_keyname", HomeConfig.currentTagName);
                EventTracker.track("gas_c_energyhome_storerecommend_ck", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkLogin()) {
                Map<String, String> params = new HashMap<>();
                params.put("storeId", Bean.getStoreId());
                params.put("indexFlag", String.valueOf(position));
                params.put(USER_DEFAULT_STATION_SKU, skuId);
                params.put("priceType", String.valueOf(Bean.getPriceType()));
                RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.OIL, AppUtil.PageType.html, "order-confirm", params));
            }
        });

        homeUiAdapter.addChildClickViewIds(R.id.ll_navigation);
        // Only the navigation button registered above reaches this listener. It starts navigation
        // from no origin (0,0) to the store's coordinates.
        homeUiAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            HomeBeanV3.StoreListDTO Bean = list.get(position);
            HashMap<String, Object> map = new HashMap<>();
            map.put("lat", Bean.getLocation().getLat());
            map.put("lng", Bean.getLocation().getLng());
            map.put("name", Bean.getName());
            map.put("address", Bean.getLocation().getAddress());
            EventTracker.track("gas_c_energyhome_storenav_ck", map);
            NavigationLauncher.navigate(getActivity(), null, Bean.getName(), 0.0, 0.0,
                    Bean.getLocation().getLat(), Bean.getLocation().getLng());
        });
    }
    /**
     * 首页列表相关
     */

    public void requestStores(RefreshLayout refreshLayout, boolean isLoadFilter, boolean clear) {
        // Shows the loading dialog only if it isn't already visible, so re-issued requests don't
        // stack dialogs.
        if (!loadingDialog.isShowing())
            loadingDialog.showWithMessage("加载中...");
        StationSearchRequest submit = new StationSearchRequest(new RequestCallback<HomeBeanV3>() {

            @Override
            public void onSuccess(HomeBeanV3 homeBean) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (homeBean == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                // Tag check: when the first server tag is "all" and the index is 0, that tag is
                // simply selected. Otherwise, if the user picked a tag or the selection already
                // equals the first tag, a changed tag set resets to the first tag and re-requests.
                // A selection that differs without user choice also switches to the first tag.
                // Both re-request paths return early, so this response is never rendered.
                if (homeBean.getMetaData().getSearchTags() != null && homeBean.getMetaData().getSearchTags().size() > 0) {
                    String name = homeBean.getMetaData().getSearchTags().get(0).getName();
                    HomeConfig.currentTagName = name;
                    if (searchTags == null || searchTags.isEmpty()) {
                        searchTags = homeBean.getMetaData().getSearchTags();
                    }
                    if (selectedTagIndex == 0 && (homeBean.getMetaData().getSearchTags().get(0).getId().equals(HomeConfig.allTagId))) {
                        selectTag(homeBean.getMetaData().getSearchTags().get(0).getId());
                    } else {
                        String tmp2[] = new String[]{homeBean.getMetaData().getSearchTags().get(0).getId()};
                        if (tagSelected || Arrays.equals(selectedTagIds, tmp2)) {
                            List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> skuTypes = homeBean.getMetaData().getSearchTags();
                            boolean hasSameAllSearchTags = HomeUtil.sameSearchTagsV3(searchTags, skuTypes);
                            if (!hasSameAllSearchTags) {
                                searchTags.clear();
                                searchTags.addAll(skuTypes);
                                selectedTagIndex = 0;
                                selectTag(homeBean.getMetaData().getSearchTags().get(0).getId());
                                requestUniversalCoupon(skuId);
                                requestStores(null, true, true);
                                return;
                            }
                        } else {
                            selectTag(homeBean.getMetaData().getSearchTags().get(0).getId());
                            requestUniversalCoupon(skuId);
                            requestStores(null, true, true);
                            return;
                        }
                    }
                }

                if (homeBean.getHitPriceViewExperiment() != null) {
                    hitPriceViewExperiment = homeBean.getHitPriceViewExperiment();
                }

                if (homeBean.getUserTypeDesc() != null) {
                    userTypeDesc = homeBean.getUserTypeDesc();
                    NewHomeFragment.this.isNewUser = userTypeDesc.getGuideNoOrderNewUserFlag();
                    NewHomeFragment.this.isLostUser = userTypeDesc.getGuideLiuShiUserFlag();
                }

                // Non-empty results are added to storeList, after clearing it when clear is true.
                // Empty results mark the end of data and clear the list only on page 1, so an
                // empty later page keeps earlier pages.
                if (homeBean.getStoreList() != null && homeBean.getStoreList().size() != 0) {
                    noMoreData = false;
                    if (clear) {
                        storeList.clear();
                        tagList.clear();
                    }
                    storeList.addAll(homeBean.getStoreList());
                } else {//列表没有数据所有数据清空进行缺省处理
                    noMoreData = true;//到底部展示
                    if (page == 1)
                        storeList.clear();
                }
                // With no server tags, a single unnamed-id "全部" tag is shown and the selection is
                // forced to the "all" tag id.
                if (homeBean.getMetaData().getSearchTags() != null && homeBean.getMetaData().getSearchTags().size() != 0) {
                    tagList = new ArrayList<>(homeBean.getMetaData().getSearchTags());
                } else {
                    HomeBeanV3.MetaDataDTO.SearchTagsDTO nolimit = new HomeBeanV3.MetaDataDTO.SearchTagsDTO();
                    nolimit.setName("全部");
                    tagList.clear();
                    tagList.add(nolimit);
                    selectTag(HomeConfig.allTagId);
                }
                initTags(tagList);
                // isLoadFilter only decides whether the filter bar is rebuilt from this response's
                // metadata; the store list is rendered either way.
                if (isLoadFilter) {
                    initFilter(homeBean.getMetaData().getSpus(),//筛选列表的型号展示
                            homeBean.getMetaData().getBrands(), //筛选列表的品牌展示
                            homeBean.getMetaData().getSortTypes());

                    showStores(storeList, hitPriceViewExperiment);
                } else {
                    showStores(storeList, hitPriceViewExperiment);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                if (activeRefreshLayout != null) {
                    activeRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(String responseData, int nesErrrorCode) {
                super.onFail(responseData, nesErrrorCode);
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (activeRefreshLayout != null) {
                    activeRefreshLayout.finishRefresh();
                }
                // On failure both lists are cleared and show empty-state layouts instead of
                // keeping old cards.
                resetAdapter(homeUiAdapter, R.layout.home_list_empty_layout);//普通加油卡片错误
                resetAdapter(allpowerAdapter, R.layout.tab_check_bg);//主流片区
            }
        }, page, skuId, sortType, radius, selectedTagIds, areaId);
        submit.withParams(CommonParams.commonParams()).execute();
    }

    /**
     * Nothing is sent until subscription, and then the request starts on an io thread.
     * UserTypeCallback receives the emitter and decides the emitted Boolean, which loadHeaderData
     * uses to pick push money or journey.
     */
    private Single<Boolean> requestUserType() {
        return Single.<Boolean>create(e -> {
            UserTypeRequest submit = new UserTypeRequest(new UserTypeCallback(NewHomeFragment.this, e));
            submit.withParams(CommonParams.commonParams()).execute();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Cold like requestUserType: every subscribe sends a new push-money request, finished by
     * PushMoneyCallback through the emitter.
     */
    private Completable requestPushMoney() {
        return Completable.create(e -> {
            PushMoneyRequest submit1 = new PushMoneyRequest(new PushMoneyCallback(NewHomeFragment.this, e));
            submit1.withParams(CommonParams.commonParams()).execute();
        }).subscribeOn(Schedulers.io());
    }

    private Completable requestJourney() {
        return Completable.create(e -> {
            JourneyRequest submit1 = new JourneyRequest(new JourneyCallback(NewHomeFragment.this, e));
            submit1.withParams(CommonParams.commonParams()).execute();
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Asks for a fixed set of resource positions in one request; only the first carries the
     * "category" tag. ResourcePositionCallback completes or fails the emitter.
     */
    private Completable requestResourcePositions() {
        return Completable.create(e -> {
            List<PositionParamBean> list = new ArrayList<>();

            list.add(new PositionParamBean("5c5cee50329ebaf533bcde22daf906cf", "category"));
            list.add(new PositionParamBean("69be10d14ef9a1e9516f2449aae4a8d5", ""));
            list.add(new PositionParamBean("cfe0335439ed2fdb08b3f9cf18dfb027", ""));
            list.add(new PositionParamBean("bd43d9848bd3644703cfd1b367ef8506", ""));
            list.add(new PositionParamBean("5b5bd9dc5caa379dbd072ae0e6336106", ""));
            list.add(new PositionParamBean("f40b62c0b0b1d7ef97b9bdd75543f0b6", ""));
            list.add(new PositionParamBean("5b5bde495d957b5efcaefaf205b030a7", ""));
            list.add(new PositionParamBean("9362415522e3606d365cbfaa083ef6f0", ""));
            list.add(new PositionParamBean("82656231ef5163d32731df74486d55eb", ""));
            list.add(new PositionParamBean("f0f9a01d4aced41025e281d5217472c3", ""));
            list.add(new PositionParamBean("ff2260174bb19acabf41b98c05d59721", ""));
            ResourcePositionRequest submit = new ResourcePositionRequest(new ResourcePositionCallback(NewHomeFragment.this, e)
                    , list
            );

            submit.withParams(CommonParams.commonParams()).execute();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Copies the map's values into an array in the map's iteration order; an empty map gives a
     * zero-length array, never null.
     */
    private String[] loadStoredValues() {
        storedValueMap = HomeUtil.getStoredValueMap();
        if (storedValueMap.size() > 0) {
            String item[] = new String[storedValueMap.size()];
            int index = 0;
            for (String value : storedValueMap.values()) {
                item[index] = value;
                index++;
            }
            return item;
        } else {
            return new String[0];
        }
    }

    private void loadHeaderData() {
        // Both branches run at once. The merged Completable finishes when both complete, or at the
        // first error. Either way showTopBanner runs exactly once on the main thread, so the
        // banner is decided even when a request fails.
        Completable.mergeArray(requestUserType().flatMapCompletable(canPush -> {
            if (canPush) {
                return requestPushMoney();
            } else {
                return requestJourney();
            }
        }), requestResourcePositions()).observeOn(MainThreadScheduler.getScheduler()).subscribe(() -> showTopBanner(), t -> showTopBanner());
    }

    /**
     * 两次资源位请求都完成后，在主线程做图片处理和布局操作
     */
    private void showTopBanner() {
        // Called only from loadHeaderData's completion. The existing banner resources are taken at
        // that moment; anything that arrives later waits for the next loadHeaderData.
        if (skipTopBanner) {
            resetTopBanner();
            return;
        }
        if (pendingBannerResources == null || pendingBannerResources.isEmpty()) {
            HomeConfig.headerState = null;
            resetTopBanner();
            return;
        }
        List<ResourceItemBean> tmpResourceItemBeanList = pendingBannerResources;
        // Cleared before use so a later call without new data falls into the empty branch instead
        // of showing the same banner again.
        pendingBannerResources = null;
        ResourceItemBean homeBannerBeans = tmpResourceItemBeanList.get(0);
        if (homeBannerBeans.getMaterial() == null) {
            return;
        }
        // The material is converted through JSON into a ResourceCategoryBean. Both a link and an
        // image URL are required, otherwise the default banner state is restored.
        ResourceCategoryBean resourceCategoryGasHome = GsonUtil.fromJson(GsonUtil.toJson(homeBannerBeans.getMaterial()), ResourceCategoryBean.class);
        if (resourceCategoryGasHome == null || TextUtils.isEmpty(resourceCategoryGasHome.getLink()) || TextUtils.isEmpty(resourceCategoryGasHome.getImageUrl())) {
            resetTopBanner();
        } else {
            // The image URL becomes the header state before loading starts, so refreshHeaderStyle
            // switches to the transparent title bar and orange search box at once.
            HomeConfig.headerState = resourceCategoryGasHome.getImageUrl();
            refreshHeaderStyle();
            if (getContext() != null) {
                Glide.with(getContext()).load(resourceCategoryGasHome.getImageUrl()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        resetTopBanner();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only a loaded image moves the banner to its top position and sends
                        // exposure tracking. The same map is reused, so the resource event and the
                        // later click events carry all keys added here.
                        adjustTopBanner(true);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("energytype", "159");
                        map.put("resource_id", homeBannerBeans.getId());
                        map.put("pub_resourceid", homeBannerBeans.getId());
                        map.put("pub_resourcepositionid", homeBannerBeans.getResourcePositionId());
                        EventTracker.track("am_c_energyhome_tile_sw", map);

                        map.put("resource_position_code", "69be10d14ef9a1e9516f2449aae4a8d5");
                        map.put("resource_position_id", homeBannerBeans.getResourcePositionId());
                        EventTracker.track("gas_c_resource_sw", map);

                        binding.ivTopBanner.setOnClickListener(v -> {
                            EventTracker.track("gas_c_energyhome_tile_ck", map);
                            EventTracker.track("gas_c_resource_ck", map);
                            if (checkLogin()) {
                                RouteUtil.jump(getActivity(), resourceCategoryGasHome.getLink());
                            }
                        });

                        ConstraintLayout.LayoutParams gtParams = (ConstraintLayout.LayoutParams) binding.rvCategory.getLayoutParams();
                        gtParams.bottomMargin = DpUtil.toPx(getContext() != null ? getContext() : AppContextHolder.getAppContext(), -45f);
                        binding.rvCategory.setLayoutParams(gtParams);
                        return false;
                    }
                }).into(binding.ivTopBanner);
            }
        }
    }

    /**
     * Looks only at the first resource and picks the dialog helper by its type string. A null or
     * unrecognised type, or an empty resource list, shows nothing.
     */
    public void showResourceDialog(ResourcePositionBean resourcePositionBean) {
        if (resourcePositionBean.getResources() == null || resourcePositionBean.getResources().isEmpty())
            return;
        ResourceItemBean resourcesBean = resourcePositionBean.getResources().get(0);
        if (resourcesBean.getType() != null && resourcesBean.getType().equals("redPacket")) {
            ResourceDialogHelper.showRedPacket(resourcePositionBean, resourcesBean, getContext());
        } else if (resourcesBean.getType() != null && resourcesBean.getType().equals("redenvelope")) {
            ResourceDialogHelper.showRedEnvelope(resourcePositionBean, resourcesBean, getContext());
        } else if (resourcesBean.getType() != null && resourcesBean.getType().equals("alert")) {
            ResourceDialogHelper.showAlert(resourcePositionBean, resourcesBean, getContext());
        } else if (resourcesBean.getType() != null && resourcesBean.getType().equals("alert2")) {
            ResourceDialogHelper.showAlert2(resourcePositionBean, resourcesBean, getContext());
        } else if (resourcesBean.getType() != null && resourcesBean.getType().equals("super-allowance")) {
            ResourceDialogHelper.showSuperAllowance(resourcePositionBean, resourcesBean, getContext());
        } else if (resourcesBean.getType() != null && resourcesBean.getType().equals("dynamic")) {
            ResourceDialogHelper.showDynamic(resourcePositionBean, resourcesBean, getContext());
        } else if (resourcesBean.getType() != null && resourcesBean.getType().equals("coupon")) {
            ResourceDialogHelper.showCoupon(resourcePositionBean, resourcesBean, getContext());
        }
    }

    /**
     * Works only when the material is a Map. A non-null "image" makes the view visible and loads
     * it, and a non-empty "link" makes it tappable. Other material types leave the view untouched.
     */
    public void bindResourceImage(ImageView imageView, ResourceItemBean Bean) {
        Object obj = Bean.getMaterial();
        if (obj instanceof Map) {
            Map map = (Map) obj;
            String imageUrl = (String) map.get("image");
            if (imageUrl != null) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(imageUrl).into(imageView);
            }
            String jumpLink = (String) map.get("link");
            if (!TextUtils.isEmpty(jumpLink)) {
                imageView.setOnClickListener(v -> RouteUtil.jump(getActivity(), jumpLink));
            }
        }
    }

    public void showPushMoney(PushMoneyInfo bean) {
        // The amount is shown in two text views, so both always read the same value.
        String lastMoney = String.valueOf(bean.getAmount());
        binding.ilPushMoney.tvMoney.setText(lastMoney);
        binding.ilPushMoney.tvMoneyCopy.setText(lastMoney);
        binding.ilPushMoney.btnSignIn.setOnClickListener(v -> {
            Map<String, String> none = new HashMap<>();
            // Passes _thanos=0 as an extra parameter of the sign-in page URL.
            none.put("_thanos", String.valueOf(0));
            RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "ttl-signin-activity", none));
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("pub_sourcetype", "FuelApp");
                map.put("pub_passport_uid", LoginManager.getInstance().getUid());
                map.put("pub_gas_city_id", LocationManager.getInstance().getCityId());
                map.put("pub_url", AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY, AppUtil.PageType.html, "ttl-signin-activity", null));
                EventTracker.track("gas_c_homepage_ttlebtn_ck", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * EventBus delivers these on the main thread, so the cases touch views directly. Cases that
     * reload reset page to 1 first, and the 500x codes that only change query state (5002, 5003,
     * 5004) wait for a later reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        switch (message.getCode()) {
            // Reloads the list with the current query but keeps the filter bar, since isLoadFilter
            // is false.
            case 5001:
                page = 1;
                notifyBubble();
                requestUniversalCoupon(skuId);
                requestStores(null, false, true);
                showOilName(oilName);
                scrollToTop();
                break;
            case 5002:
                // 刷新油号
                skuId = message.getMessage().substring(0, message.getMessage().indexOf(","));
                oilName = message.getMessage().substring(message.getMessage().indexOf(",") + 1);
                saveSkuId(skuId);
                storeSku(skuId);
                break;
            case 5003:
                // 刷新排序
                sortType = message.getMessage();
                break;
            case 5004:
                // 刷新半径
                switch (message.getMessage()) {
                    case "0":
                        radius = 5;
                        break;
                    case "1":
                        radius = 15;
                        break;
                    default:
                        radius = 30;
                        break;
                }
                break;
            // Restores every filter to its default (default sku, sort "0", 30km, "92#") and
            // reloads with the filter bar rebuilt.
            case 5005:
                page = 1;
                skuId = "4879454965524071453";
                sortType = "0";
                radius = 30;
                notifyBubble();
                requestUniversalCoupon(skuId);
                requestStores(null, true, true);
                oilName = "92#";
                showOilName("92#");
                break;
            case 5006:
                showContent(false);
                // Request code 1 here is what makes onActivityResult post 5007 after returning
                // from the location settings.
                binding.layoutLocationError.getRoot().findViewById(R.id.set_location_permission).setOnClickListener(v -> {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivityForResult(intent, 1);
                });
                binding.layoutLocationError.getRoot().findViewById(R.id.tv_to_search).setOnClickListener(v -> {
                    RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.OILAPP, AppUtil.PageType.html, "search-list", null));
                });
                break;
            case 5013:
                if (activeRefreshLayout != null) {
                    activeRefreshLayout.finishRefresh();
                }
                // Shows the empty list only if nothing has been loaded yet, so an existing list
                // stays as it is.
                if (storeList.size() == 0) {
                    showContent(true);
                    showStores(new ArrayList<>(), Boolean.FALSE);
                }
                break;
            case 5026:
                loadHeaderData();
                requestUniversalCoupon(skuId);
                break;
            case 5008:
                // Rereads the cached sku, so a change saved elsewhere is picked up, then reloads
                // the header, coupons and stores.
                String cachedSku = (String) SpHelper.get(getContext(), HomeConfig.skuCacheKey, "");
                skuId = TextUtils.isEmpty(cachedSku) ? "4879454965524071453" : cachedSku;
                page = 1;
                showContent(true);
                loadHeaderData();
                requestUniversalCoupon(skuId);
                requestStores(null, true, true);
                scrollToTop();
                break;
            case 5009:
                showContent(false);
                binding.layoutLocationError.getRoot().findViewById(R.id.set_location_permission).setOnClickListener(v -> {
                    // Request code 2 here is the other code onActivityResult reacts to.
                    Uri uri = Uri.parse("package:" + PackageUtils.getAppPackageName(getContext()));
                    startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri), 2);
                });
                binding.layoutLocationError.getRoot().findViewById(R.id.tv_to_search).setOnClickListener(v -> {
                    RouteUtil.jump(getActivity(), AppUtil.getTHUrlWithParams(AppUtil.ThModule.OILAPP, AppUtil.PageType.html, "search-list", null));
                });
                break;
            case 5024:
                requestStores(null, true, true);
                break;
            case 5025:
                requestUniversalCoupon(skuId);
                break;
            case 5011:
                if (message.getMessage() != null) {
                    refreshHeaderStyle();
                }
                break;
            case 5012:
                // Clears the banner and the top images and resets tag selection, then empties both
                // lists with placeholders. Only the coupon strip is re-requested here; the store
                // list stays empty until another event reloads it.
                Glide.with(getContext()).clear(binding.ivTopBanner);
                HomeConfig.headerState = null;
                OilConfig.topImageBeans.clear();
                refreshHeaderStyle();
                page = 1;
                selectedTagIndex = 0;
                tagSelected = false;
                selectTag(HomeConfig.allTagId);
                requestUniversalCoupon(skuId);
                resetAdapter(allpowerAdapter, R.layout.tab_check_bg);//主流片区
                resetAdapter(homeUiAdapter, R.layout.tab_check_bg);//普通加油卡片
                showTip(false);
                break;
            case 5022:
                String codeGDP = message.getMessage();
                // The message must be "areaId,label" with a numeric id before the comma: "7,abcd"
                // sets areaId 7 and shows "ab" as the sort label.
                areaId = Integer.parseInt(message.getMessage().substring(0, message.getMessage().indexOf(",")));
                page = 1;
                notifyBubble();
                requestUniversalCoupon(skuId);
                requestStores(null, false, true);
                scrollToTop();
                String peroidGDP = message.getMessage().substring(message.getMessage().indexOf(",") + 1);
                binding.layoutHomeList.layoutFilter.tvSort.setText(peroidGDP.length() > 2 ? peroidGDP.substring(0, 2) : peroidGDP);
                binding.layoutStickyFilter.tvSort.setText(peroidGDP.length() > 2 ? peroidGDP.substring(0, 2) : peroidGDP);
                break;
        }
    }

    private void scrollToTop() {
        // Posted so the scroll happens after any pending layout from the reload; scrolling before
        // layout could leave the view off the top.
        binding.scrollView.post(() -> binding.scrollView.scrollTo(0, 0));
    }

    public void refreshCategoryLayout() {
        // Horizontal scrolling is allowed only with 4 or more categories.
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return categoryList.size() >= 4;
            }
        });
        categoryAdapter.setItems(categoryList);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the sku to the preferences key that initCategory and event 5008 read back.
     */
    private void saveSkuId(String code) {
        SpHelper.put(getContext(), HomeConfig.skuCacheKey, code);
    }

    /**
     * Mirrors the sku into Weex storage with an empty completion listener, so the write result is
     * not checked.
     */
    public void storeSku(String code) {
        WXSDKEngine.getIWXStorageAdapter().setItem(HomeConfig.skuStorageKey, code, map -> {
        });
    }

    /**
     * An empty headerState means the default header: opaque title bar and grey search box. Any set
     * state (banner URL or activity tag) makes the title bar transparent and the search box
     * orange.
     */
    private void refreshHeaderStyle() {

        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.scrollView.setBackgroundColor(getResources().getColor(R.color.home_bg_f3));
        if (TextUtils.isEmpty(HomeConfig.headerState)) {
            binding.titleBar.getBackground().setAlpha(255);
            binding.layoutSearch.searchBackground.setBackgroundResource(R.drawable.grey_search_shape);
        } else {
            binding.titleBar.getBackground().setAlpha(0);
            binding.layoutSearch.searchBackground.setBackgroundResource(R.drawable.orange_search_shape);
        }
        updateLoginTip();
    }

    /**
     * Does nothing when the fragment is not attached. Each known tag makes exactly one of the two
     * activity views visible and records the tag in HomeConfig.headerState; any other value only
     * swaps the headers.
     */
    public void showActivityHeader(String journeyId) {
        if (!isAdded()) {
            return;
        }
        binding.defaultHeader.setVisibility(View.GONE);
        binding.activityHeader.setVisibility(View.VISIBLE);
        switch (journeyId) {
            case IL_JOURNEY_TAG:
                HomeConfig.headerState = IL_JOURNEY_TAG;
                binding.ilJourney.getRoot().setVisibility(View.VISIBLE);
                binding.ilPushMoney.getRoot().setVisibility(View.GONE);
                adjustActivityMargin(R.id.il_journey);
                break;
            case IL_PUSH_MONEY_TAG:
                HomeConfig.headerState = IL_PUSH_MONEY_TAG;
                binding.ilJourney.getRoot().setVisibility(View.GONE);
                binding.ilPushMoney.getRoot().setVisibility(View.VISIBLE);
                adjustActivityMargin(R.id.il_push_money);
                break;
        }
        refreshHeaderStyle();
        // The same categoryAdapter is attached to this row, so both category rows show the same
        // items and update together.
        setupRecyclerView(binding.rvActivityCategory, categoryAdapter, RecyclerView.HORIZONTAL);
    }

}
