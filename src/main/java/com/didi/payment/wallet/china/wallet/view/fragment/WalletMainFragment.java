/*
 * Builds the wallet home screen and fills it from a presenter. On view creation it reads an
 * experiment flag, picks one of two head-card layouts and finance-service lists, sets up the
 * banner, discount grid, small-item grid and pull-to-refresh, and then starts the first load with
 * the fragment arguments. The presenter reports back through the WalletMainView callbacks:
 * onLoadStart, the show methods for each section, and then onLoadEnd or onError. The same
 * payParams map drives the first load, pull-to-refresh, error retry and reloads on later resumes.
 * isExperiment must be set before initView, and presenter must exist before initData.
 */
package com.didi.payment.wallet.china.wallet.view.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;
import com.didi.payment.wallet.china.wallet.entity.WalletMain;
import com.didi.payment.wallet.china.wallet.view.FinTextViewMedium;
import com.didi.payment.wallet.china.wallet.view.RedpointAbleCommonTitleBar;
import com.didi.payment.wallet.china.wallet.view.WalletErrorPageView;
import com.didi.payment.wallet.china.wallet.view.activity.WalletAdPageActivity;
import com.didi.payment.wallet.china.wallet.view.adapter.WalleFinanceServiceSmallItemAdapter;
import com.didi.payment.wallet.china.wallet.view.adapter.WalletDiscountAdapter;
import com.didi.payment.wallet.china.wallet.view.adapter.WalletFinanceServiceItemAdapter;
import com.didi.payment.wallet.china.wallet.view.refresh.MDRefreshHeaderView;
import com.didi.payment.wallet.china.wallet.view.viewholder.RecyclerViewItemDecoration;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.didichuxing.diface.utils.DisplayUtils;
import com.didichuxing.omega.sdk.common.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.bannerpuhui.Banner;
import com.youth.bannerpuhui.adapter.BannerImageAdapter;
import com.youth.bannerpuhui.holder.BannerImageHolder;
import com.youth.bannerpuhui.indicator.RectangleIndicator;

import wallet.bindcard.WalletClickDecorator;
import app.util.DisplayUtil;
import app.wallet.home.HomePresenter;
import app.wallet.home.HomePresenterImpl;
import app.wallet.util.OmegaTracker;
import app.wallet.util.WalletSchemeHelper;
import app.wallet.view.WalletMainView;
import app.wallet.assetcard.AssetBinder;
import app.wallet.assetcard.ExperimentHeadCardViewHolder;
import app.wallet.assetcard.HeadCardViewHolder;
import app.core.base.util.ThreadUtils;
import app.ui.common.util.DensityUtils;
import base.common.util.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WalletMainFragment extends Fragment implements WalletMainView {
    /**
     * Log tag used by the debug output in showSecondPageItems and showMainItems.
     */
    public static String TAG = "WalletMainFragment";

    public View rootView;
    public CommonTitleBar titleBar;
    public WalletErrorPageView errorPageView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView    discountRecycler;

    /**
     * Set only by loadExperiment. It chooses the head-card stub, the finance-service RecyclerView,
     * and the mode passed to the presenter and the finance adapter.
     */
    public boolean              isExperiment;
    public AssetBinder          headCard;
    public WalletDiscountAdapter discountAdapter;

    public Banner banner;

    public WalletFinanceServiceItemAdapter financeServiceAdapter;
    public WalleFinanceServiceSmallItemAdapter financeServiceSmallAdapter;
    public FinTextViewMedium                  financialTitle;
    public RecyclerView                       financeServiceRecycler;
    public RecyclerView                       financeServiceSmallRecycler;

    public HomePresenter presenter;
    /**
     * Request parameters for every loadHome call. They come from the "payParam" argument, with the
     * entries parsed from its "walletParam" JSON merged in.
     */
    public HashMap<String, Object> payParams;

    /**
     * Built in initView but only attached in showMainItems, when there are two or more main items.
     */
    public RecyclerViewItemDecoration itemDecoration;
    public MDRefreshHeaderView mdRefreshHeaderView;

    /**
     * Lets onResume skip the first resume, because onCreateView has already started a load;
     * initView resets it to true.
     */
    public boolean firstLoad = true;

    private double getBannerHeight() {
        // Gives the banner the screen width minus twice the default margin, scaled by a fixed
        // factor. For example, a 1080 px width with a 32 px margin gives (1080 - 64) * 0.2332... ≈
        // 236.97, which initView casts to 236 px.
        return (DensityUtils.getScreenWidth(getActivity()) - 2 * getResources().getDimension(R.dimen.wallet_main_fragment_default_margin)) * 0.23323615160349853;
    }

    private void loadExperiment() {
        ConfigItem item = ConfigCenter.getConfig("Passenger_Wallet_Version305_NewUI");
        // isExperiment stays false unless the config item is allowed and its parameter equals 1; a
        // missing parameter defaults to 0.
        if (item.isAllowed()) {
            int result = item.getExperiment().getParam("Version305_experiment", 0).intValue();
            isExperiment = (result == 1);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // A failed cast or a missing extra is caught below, so the global parameters are
                // only set when a map is read.
                payParams = (HashMap<String, Object>) bundle.getSerializable("payParam");

                //设置全局公参
                WalletSchemeHelper.setExtraParams(payParams);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        //拆解walletParams，并将解析出来的map塞入全局参数中
        String walletParams = String.valueOf(payParams.get("walletParam"));
        if (!TextUtils.isEmpty(walletParams)) {
            // Entries parsed from the walletParam JSON are added to payParams itself. They
            // therefore go into this load and every later reload, and they replace any same-named
            // keys.
            Map<String, Object> walletMap = JsonUtil.json2Map(walletParams);
            if (walletMap != null) {
                payParams.putAll(walletMap);
            }
        }
        // Relies on presenter having been created in initView.
        presenter.loadHome(payParams);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reuses the same payParams, so a refresh repeats the original
                // request.
                presenter.loadHome(payParams);
            }
        });

    }

    private void initView() {
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops this fragment's manager back stack instead of finishing the activity.
                getFragmentManager().popBackStack();
            }
        });

        errorPageView = rootView.findViewById(R.id.walletErrorPageView);
        refreshLayout = rootView.findViewById(R.id.mainContainer);
        // Only pull-down refresh is used; loading more from the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);
        mdRefreshHeaderView = new MDRefreshHeaderView(getContext());
        mdRefreshHeaderView.setTimeHidden(true);
        mdRefreshHeaderView.setStateFontSize(9);
        refreshLayout.setRefreshHeader(mdRefreshHeaderView);

        // The presenter is created here, before initData, and receives this fragment as its view.
        presenter = new HomePresenterImpl(getActivity(), this, isExperiment);

        // headCard
        if (!isExperiment) {
            ViewStub headCardStub = rootView.findViewById(R.id.stubHeadCard);
            headCardStub.inflate();
            // Both stubs put their content under the same headCardContainer id, so only the holder
            // type differs between the two modes.
            headCard = new HeadCardViewHolder(rootView.findViewById(R.id.headCardContainer), this);
        } else {
            ViewStub headCardStub = rootView.findViewById(R.id.stubHeadCardExperiment);
            headCardStub.inflate();
            headCard = new ExperimentHeadCardViewHolder(rootView.findViewById(R.id.headCardContainer), this);
        }
        //上半部分
        banner = rootView.findViewById(R.id.banner);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The banner may not have layout params yet, so new ones are created with the computed
        // height. Otherwise only the height is overwritten and the existing params are kept.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getBannerHeight());
        } else {
            layoutParams.height = (int) getBannerHeight();
        }
        banner.setLayoutParams(layoutParams);
        final BannerImageAdapter<BaseItem> bannerAdapter = new BannerImageAdapter<BaseItem>(new ArrayList<BaseItem>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BaseItem data, int position, int size) {
                // Each page gets 16 dp side margins, built from a copy of the image's current
                // params.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(holder.imageView.getLayoutParams());
                layoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 16.0f);
                layoutParams.rightMargin = DisplayUtils.dip2px(getContext(), 16.0f);
                holder.itemView.setLayoutParams(layoutParams);
                Glide.with(getContext()).load(data.getImageUrl()).into(holder.imageView);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The click is handed to ThreadUtils.execute. The event is tracked only
                        // when the item has an event id, with "_ck" appended to it, and the item's
                        // link URL is opened in either case.
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                //打点
                                if (data != null && !TextUtils.isEmpty(data.getEventId())) {
                                    data.putOmgEntry("change_status", data.getIsOpenAccount());
                                    OmegaTracker.trackEvent(data.getEventId() + "_ck", data.getOmgMap());
                                }

                                WalletSchemeHelper.openUrl(getActivity(), data.getLinkUrl());
                            }
                        });
                    }
                });
            }


        };

        // The adapter starts empty; showModuleItems later supplies the data. Pages auto-advance
        // every 5000 ms, and autoplay is started and stopped again in onStart and onStop.
        banner.setAdapter(bannerAdapter)
                .setIndicator(new RectangleIndicator(getContext()))
                .setIndicatorNormalColorRes(R.color.wallet_banner_indicator_unselected)
                .setIndicatorSelectedColorRes(R.color.wallet_banner_indicator_selected)
                .setLoopTime(5 * 1000)
                .start();

        //discount
        discountRecycler = rootView.findViewById(R.id.rvDiscount);
        // Nested scrolling is turned off on the inner lists so that they scroll with the outer
        // container.
        discountRecycler.setNestedScrollingEnabled(false);
        discountAdapter =  new WalletDiscountAdapter();
        discountRecycler.setAdapter(discountAdapter);

        financialTitle = rootView.findViewById(R.id.tvFinantialTitle);

        if (!isExperiment) {
            financeServiceRecycler = rootView.findViewById(R.id.rvFinanceServiceItem);
        } else {
            financeServiceRecycler = rootView.findViewById(R.id.rvFinanceServiceExperiment);
        }

        // The adapter is told the experiment mode so that it matches the list chosen just above.
        // Its layout manager is set later, in showMainItems.
        financeServiceAdapter = new WalletFinanceServiceItemAdapter(getContext(), isExperiment);
        financeServiceRecycler.setVisibility(View.VISIBLE);
        financeServiceRecycler.setNestedScrollingEnabled(false);
        financeServiceRecycler.setAdapter(financeServiceAdapter);
        itemDecoration = new RecyclerViewItemDecoration(getContext(), RecyclerView.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wallet_main_fragment_finance_service_item_space));


        financeServiceSmallRecycler = rootView.findViewById(R.id.rvFinanceServiceSmallItem);
        financeServiceSmallAdapter = new WalleFinanceServiceSmallItemAdapter();
        financeServiceSmallRecycler.setAdapter(financeServiceSmallAdapter);

        // Small items are always laid out as a two-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        financeServiceSmallRecycler.setLayoutManager(layoutManager);
        financeServiceSmallRecycler.setNestedScrollingEnabled(false);

        // The error view shows its loading state until onLoadEnd hides it or onError replaces it
        // with the error page.
        errorPageView.showLoading(null);
        firstLoad = true;
    }

    @Override
    public void showEmpty() {
        // Shows the section title that onLoadStart hides at the start of each load.
        if (financialTitle != null) {
            financialTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmpty() {
        if (titleBar != null) {
            // Hides the title-bar right text that showItem fills in.
            titleBar.getRightTextView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Masked entries are refreshed only while the fragment is attached and the list exists.
        if (financeServiceRecycler != null && financeServiceAdapter != null && isAdded()) {
            financeServiceAdapter.refreshMasked();
        }
    }

    @Override
    public void showSecondPageItems(List<BaseItem> baseItemList) {
        // A null or empty list hides the small-item grid and leaves the adapter's old items as
        // they are.
        if (baseItemList == null || baseItemList.isEmpty()) {
            financeServiceSmallRecycler.setVisibility(View.GONE);
            return;
        }
        Logger.debug(TAG, "showFinanceServiceSmallItem financeItems = " + baseItemList);
        financeServiceSmallRecycler.setVisibility(View.VISIBLE);
        financeServiceSmallAdapter.setItems(baseItemList);
    }

    @Override
    public void showAsset(WalletMain.Asset asset) {
        try {
            // Binding failures are caught so that a bad asset payload does not crash the screen;
            // the head card then keeps its previous content.
            if (headCard != null) {
                headCard.bind(asset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMainItems(List<BaseItem> baseItemList) {
        Logger.debug(TAG, "showFinanceServiceItem financeServiceData = " + baseItemList);
        try {
            // A new two-column manager is built on every call so that the span count starts fresh
            // for each result.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            financeServiceRecycler.setLayoutManager(layoutManager);
            if (baseItemList == null || baseItemList.isEmpty()) {
                financeServiceRecycler.setVisibility(View.GONE);
                return;
            } else {
                financeServiceRecycler.setVisibility(View.VISIBLE);
            }
            // One item fills the full width (span 1) with no spacing decoration. Two or more items
            // are cut to the first two, so a list of 3 shows items 0 and 1 in two columns with the
            // spacer drawn between them.
            if (baseItemList.size() <= 1) {
                layoutManager.setSpanCount(1);
                if (itemDecoration != null && financeServiceRecycler != null) {
                    financeServiceRecycler.removeItemDecoration(itemDecoration);
                }
            } else {
                if (baseItemList.size() > 2) {
                    // The sublist is copied so that the adapter holds its own list, not a view
                    // onto the presenter's list.
                    baseItemList = new ArrayList<BaseItem>(baseItemList.subList(0, 2));
                }
                layoutManager.setSpanCount(2);
                if (itemDecoration != null && financeServiceRecycler != null) {
                    // The decoration is removed before it is added again, so repeated loads do not
                    // stack extra copies of the spacer.
                    financeServiceRecycler.removeItemDecoration(itemDecoration);
                    financeServiceRecycler.addItemDecoration(itemDecoration);
                }
            }
            if (financeServiceRecycler != null) {
                financeServiceRecycler.setLayoutManager(layoutManager);
                financeServiceAdapter.setItems(baseItemList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String msg) {
        if (titleBar != null && !TextUtils.isEmpty(msg)) {
            titleBar.setTitle(msg);
        }
    }

    @Override
    public void onError() {
        if (errorPageView != null) {
            // Tapping the error page shows the loading state again and retries with the same
            // payParams.
            errorPageView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorPageView.showLoading(null);
                    presenter.loadHome(payParams);
                }
            });
        }

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // The content is hidden while the error page is shown; onLoadEnd makes it visible
            // again after a successful load.
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any font scale other than 1 is reset, so system font-size changes do not resize this
        // screen's text.
        if (newConfig.fontScale != 1) {
            DisplayUtil.resetFontScale(Objects.requireNonNull(getActivity()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The font scale is reset before super.onCreate so that views created later use the reset
        // scale. getActivity must be non-null here.
        DisplayUtil.resetFontScale(Objects.requireNonNull(getActivity()));
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wallet_main_fragment, null);
        // Order matters: the experiment flag picks the layouts and presenter mode in initView, and
        // initData needs the presenter and refresh layout that initView creates.
        loadExperiment();
        initView();
        initData();
        // An exposure event is tracked each time the view is created.
        OmegaTracker.trackEvent("finance_wallet_biopen_sw", null);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The refresh header is paused together with the fragment and resumed in onResume.
        mdRefreshHeaderView.pause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // After the first resume, coming back to this screen reloads the home data with the stored
        // payParams.
        if (!firstLoad && presenter != null) {
            presenter.loadHome(payParams);
        }

        firstLoad = false;
        mdRefreshHeaderView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The banner can be null if onStart runs before onCreateView has built it.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void showItem(BaseItem item) {
        if (titleBar == null || item == null) {
            return;
        }
        // The item is stored as the right text view's tag so that it stays attached to that view
        // for later use.
        titleBar.getRightTextView().setTag(item);
        titleBar.setRightText(item.getName(), new WalletClickDecorator());

        // The red dot is shown or hidden only when the title bar is the red-dot-capable subclass;
        // other title bars just show the text.
        if (titleBar instanceof RedpointAbleCommonTitleBar) {
            if (item.isShowPoint()) {
                ((RedpointAbleCommonTitleBar) titleBar).showRedpoint();
            } else {
                ((RedpointAbleCommonTitleBar) titleBar).hideRedpoint();
            }
        }

    }

    @Override
    public void onLoadStart() {
        if (financialTitle != null) {
            financialTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSubItems(List<BaseItem> itemList) {
        // A null list leaves the discount grid unchanged. An empty list hides it.
        if (itemList != null) {
            try {
                int count = itemList.size();
                int spanCount = 1;
                // The column count equals the item count, capped at 4. For example, 6 items give 4
                // columns, 3 give 3, 1 gives 1, and 0 hides the grid.
                if (count >= 4) {
                    spanCount = 4;
                } else if (count >= 3) {
                    spanCount = 3;
                } else if (count >= 2) {
                    spanCount = 2;
                } else if (count < 1) {
                    discountRecycler.setVisibility(View.GONE);
                    return;
                }
                discountRecycler.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
                layoutManager.setSpanCount(spanCount);
                discountRecycler.setLayoutManager(layoutManager);
                discountAdapter.setItems(itemList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadEnd() {
        if (refreshLayout != null) {
            // The pull-to-refresh animation is ended whether this load came from a pull or not.
            refreshLayout.finishRefresh();
        }


        // The content is shown again in case an earlier onError hid it, and the loading or error
        // overlay is then removed.
        if (refreshLayout.getVisibility() == View.GONE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        errorPageView.hide();

        //广告页面
        WalletAdPageActivity.showIfNeeded(getActivity());

    }

    @Override
    public void showTitle(String title) {
        // An empty title is ignored, so the previous text stays.
        if (financialTitle != null && !TextUtils.isEmpty(title)) {
            financialTitle.setText(title);
        }
    }

    @Override
    public void showModuleItems(List<BaseItem> baseItemList) {
        try {
            // A null or empty list hides the banner; otherwise the banner shows the given items in
            // order.
            if (baseItemList == null || baseItemList.isEmpty()) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.setDatas(baseItemList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
