/*
 * Shared base for the wallet list screens. It reads a payParam map from the launching intent and
 * builds click listeners that turn a module or child position into a WalletListItem or
 * WalletListSubItem, track its event and route its URL. Subclasses must call setContentView and
 * initView after super.onCreate, install an adapter over the shared items list, and override
 * refreshData to ask the presenter for their data. The presenter answers through the
 * WalletCallback methods, which switch between the list with its ad banner, a lazily inflated
 * empty view and a tip view. Opening any link sets pendingRefresh, so the data reloads once when
 * fragments resume.
 */
package com.didi.payment.wallet.china.wallet.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.payment.wallet.china.wallet.entity.WalletListSubItem;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import lib.shared.ui.statusbar.StatusBarUtil2;
import base.common.util.CommonParams;
import lib.shared.payment.base.web.H5Navigator;
import app.util.DisplayUtil;
import app.wallet.home.WalletListPresenterImpl;
import app.wallet.util.OmegaTracker;
import app.wallet.view.WalletCallback;
import app.wallet.view.adapter.BaseWalletAdapter;
import app.wallet.util.WalletSchemeHelper;
import app.image.round.RoundedCornerTransformation;
import base.common.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WalletBaseListActivity extends FragmentActivity implements WalletCallback {

    public static final String TAG = "WalletBaseListActivity";

    public static final String INSURANCE_LIST_URL = "OneTravel://one/insurance_list";
    public static final String COUPONS_LIST_URL = "OneTravel://one/coupons_List";
    public static final String PAYMENT_METHOD_URL = "OneTravel://one/payment_method";

    /**
     * Subclass adapters are given this list instance in setupAdapter. showList refills it in place
     * rather than replacing it, so the adapter keeps seeing new data.
     */
    public ArrayList<WalletListItem> items;

    public BaseWalletAdapter adapter;

    public ListView listView;

    public ImageView adBanner;

    public ViewStub tipViewStub;

    public View tipView;

    public ViewStub emptyViewStub;

    public View emptyView;

    public Activity activity;

    public HashMap<String, Object> payParam;

    public WalletListPresenterImpl presenter;

    /**
     * Static wrapper around handleUrl, used by the anonymous listeners to route through the given
     * activity.
     */
    public static void openLink(WalletBaseListActivity activity, String url) {
        activity.handleUrl(url);
    }

    public CommonTitleBar titleBar;

    public ProgressDialogFragment progressDialog;

    public BaseWalletAdapter.OnModuleClickListener itemClickListener;

    public BaseWalletAdapter.OnChildClickListener subItemClickListener;

    /**
     * Set by handleUrl after routing any non-empty URL, and consumed once in onResumeFragments to
     * reload the data without the loading state.
     */
    public boolean pendingRefresh;
    /**
     * Keeps setLoginState from showing the progress dialog twice; hideLoading clears it.
     */
    public boolean progressShowing;

    private void initListeners() {
        itemClickListener = new BaseWalletAdapter.OnModuleClickListener() {
            @Override
            public void onModuleClick(int position) {
                // Ignores positions that no longer fit the list. For example, with 3 items a click
                // at position 3 does nothing.
                if (items != null && position <= items.size() - 1) {
                    WalletListItem item = items.get(position);
                    
                    OmegaTracker.trackEvent(item.moduleEventId, item.moduleEventParams);
                    
                    openLink(WalletBaseListActivity.this, item.moduleUrl);
                }
            }
        };
        
        subItemClickListener = new BaseWalletAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int groupPosition,  int childPosition) {
                // Checks both levels, so a child click in a module whose moduleItems is null is
                // ignored.
                if (items != null && groupPosition <= items.size() - 1 
                        && items.get(groupPosition).moduleItems != null
                        && childPosition <= items.get(groupPosition).moduleItems.size() - 1) {

                    WalletListSubItem item = items.get(groupPosition).moduleItems.get(childPosition);
                    
                    OmegaTracker.trackEvent(item.eventId, item.eventParams);
                    
                    openLink(WalletBaseListActivity.this, item.url);
                }
            }
        };
    }

    /**
     * append url with common params
     * @return url with common params
     */
    private String appendCommonParams(String url) {
        // A null or empty URL gives "" rather than null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Map params = CommonParams.getParams(this);
        String commonParams = "";
        // This is a plain substring test, so any occurrence of "fcityid" in the URL skips adding
        // the city id.
        if (!url.contains("fcityid")) {
            commonParams = commonParams + "&fcityid=" + params.get("trip_city_id");
        }
        // The token is added only when the URL has no "token" text and WalletSchemeHelper reports
        // that this URL takes the session token.
        if (!url.contains("token") && WalletSchemeHelper.takesSessionToken(this, url)) {
            commonParams = commonParams + "&token=" + params.get("token");
        }
        if (TextUtils.isEmpty(commonParams)) {
            return url;
        }
        if (url.contains("?")) {
            return url + commonParams;
        } else {
            return url + commonParams.replaceFirst("&", "?");
        }
    }

    private void readPayParam() {
        Intent intent = getIntent();
        if (intent != null) {
            // payParam stays null when the intent has no such extra, and that null is then passed
            // on to the presenter and the start helpers.
            payParam = (HashMap<String, Object>) intent.getSerializableExtra("payParam");
        }
    }
    
    private void applyActivityTheme() {
        // onCreate calls this before super.onCreate, so the theme is in place when the window is
        // set up.
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBarColor(this, true, getResources().getColor(
                R.color.white));
    }

    /**
     * No-op here; each subclass overrides it to call its presenter load method.
     */
    public void refreshData(boolean needLoading) {
    }

    private void openRoute(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The three known routes are matched ignoring case. The coupon and insurance screens
        // receive payParam, while the payment method screen does not.
        if (url.equalsIgnoreCase(COUPONS_LIST_URL)) {
            WalletVoucherListActivity.start(activity, payParam);
        } else if (url.equalsIgnoreCase(INSURANCE_LIST_URL)) {
            WalletInsuranceListActivity.start(activity, payParam);
        } else if (url.equalsIgnoreCase(PAYMENT_METHOD_URL)) {
            SignListActivity.start(activity);
        } else {
            // Any other scheme goes to an ACTION_VIEW intent. Exceptions, such as no activity
            // handling the URI, are printed and swallowed.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A URL containing "fusion=true" or starting with "http" opens as a web page with common
        // params appended. Anything else, such as COUPONS_LIST_URL, goes to openRoute.
        if (url.contains("fusion=true")) {
            H5Navigator.open(activity, appendCommonParams(url), "");
        } else if (url.startsWith("http") || url.startsWith("https")) {
            H5Navigator.open(activity, appendCommonParams(url), "");
        } else {
            openRoute(url);
        }
        // This is set even if routing failed, so coming back always triggers one refresh.
        pendingRefresh = true;
    }
    
    private void showAd(final com.didi.payment.wallet.china.wallet.entity.WalletInfo info) {
        // The banner is hidden when there is no info, no adInfo or no image URL.
        if (info == null || info.adInfo == null || TextUtils.isEmpty(info.adInfo.image)) {
            adBanner.setVisibility(View.GONE);
        } else {
            adBanner.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(Uri.parse(info.adInfo.image))
                    .transform(new RoundedCornerTransformation(getApplicationContext(), 4))
                    .into(adBanner);
            adBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad URL opens as given, without appendCommonParams.
                    H5Navigator.open(activity, info.adInfo.url, "");
                }
            });
        }
    }

    private void showTitle(com.didi.payment.wallet.china.wallet.entity.WalletInfo info) {
        if (info == null || titleBar == null) {
            return;
        }
        titleBar.setTitle(info.title);
    }

    public void showList(com.didi.payment.wallet.china.wallet.entity.WalletInfo info) {
        // Null info or a null list leaves the current items and adapter untouched.
        if (info == null || info.list == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.addAll(info.list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This shows the empty view rather than a spinner, hiding the list, banner and tip. Tapping
     * the empty view reloads with needLoading true.
     */
    @Override
    public void showLoading() {

        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (adBanner != null) {
            adBanner.setVisibility(View.GONE);
        }
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }

        // Get viewstub widget from layout
        if (emptyViewStub == null) {
            // The stub is looked up and inflated only on the first call. If the layout has no such
            // stub, the field stays null and the lookup is retried next time.
            emptyViewStub = (ViewStub) findViewById(R.id.viewstub_empty);
            if (emptyViewStub != null) {
                emptyViewStub.inflate();
                emptyView = findViewById(R.id.layout_empty);
            }
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshData(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // progressShowing is cleared before the dismiss, so it resets even when dismissing throws,
        // for example when the dialog was never added.
        Logger.debug(TAG, "dismissProgressDialog");
        try {
            progressShowing = false;
            progressDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            
        }
        
    }

    @Override
    public void showWalletInfo(com.didi.payment.wallet.china.wallet.entity.WalletInfo info) {
        // This reverses showLoading and showToast: it hides the empty and tip views, shows the
        // list, then fills the banner, title and items.
        Logger.debug(TAG, "setTwoBtn()");
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        if (listView != null){
            listView.setVisibility(View.VISIBLE);
        }
        showAd(info);
        showTitle(info);
        showList(info);
    }

    /**
     * This must run after setContentView, since it looks up views, and the layout must contain
     * title_bar.
     */
    public void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView = (ListView) findViewById(R.id.lv_wallet_main);
        adBanner = (ImageView) findViewById(R.id.wallet_ad);
    }

    @Override
    public void setLoginState(String loadingText, boolean isShowTitle) {
        // The dialog content is updated on every call, even when the dialog is already showing and
        // the method returns early. Cancelling the dialog runs hideLoading.
        Logger.debug(TAG, "showProgressDialog(String, boolean)");
        try {
            progressDialog.setContent(loadingText, isShowTitle);
            if (progressShowing) {
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!progressDialog.isAdded()) {
                progressShowing = true;
                progressDialog.show(fragmentManager, 
                        ProgressDialogFragment.class.getSimpleName());
                progressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                      WalletBaseListActivity.this.hideLoading();
                    }
                });
            }
        } catch (Exception e) {
            // If the first attempt throws, this fallback repeats setContent and show; any failure
            // here is ignored.
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Clear the saved-state flag so the dialog can still be shown
                Class clazz = Class.forName("androidx.fragment.app.FragmentManagerImpl");
                Field f = clazz.getDeclaredField("mStateSaved");
                f.setAccessible(true);
                f.set(fragmentManager, false);
                progressDialog.setContent(loadingText, isShowTitle);
                progressDialog.show(fragmentManager, progressDialog.getClass().getSimpleName());
            } catch (Exception e1) {
            }
        }
    }
    
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any font scale other than 1 is reset through DisplayUtil, matching the reset done in
        // onCreate.
        if (newConfig.fontScale != 1) {
            DisplayUtil.resetFontScale(this);
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The font scale reset and the theme both happen before super.onCreate.
        DisplayUtil.resetFontScale(this);

        applyActivityTheme();
        super.onCreate(savedInstanceState);
        // activity is the context used by every routing call; the presenter gets this screen as
        // its callback.
        activity = this;
        progressDialog = new ProgressDialogFragment();
        presenter = new WalletListPresenterImpl(activity, this);
        items = new ArrayList<WalletListItem>();
        
        // payParam and the listeners must exist before subclass onCreate calls setupAdapter, which
        // uses both.
        readPayParam();
        initListeners();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // This one-shot flag reloads after returning from a routed link, without the loading
        // state.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshData(false);
        }
    }

    @Override
    public void showToast(String toast) {
        // Despite its name, this shows the message in the inflated tip view instead of a toast,
        // and hides the list, banner and empty view.
        Logger.debug(TAG, "showTipView()");
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (adBanner != null) {
            adBanner.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // Get viewstub widget from layout
        if (tipViewStub == null) {
            tipViewStub = (ViewStub) findViewById(R.id.viewstub_tip);
            if (tipViewStub != null) {
                tipViewStub.inflate();
                tipView = findViewById(R.id.one_payment_wallet_tip_container);
            }
        }

        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
            // The inflated tip layout must contain this text view.
            TextView tx = (TextView) tipView.findViewById(R.id.one_payment_wallet_empty_tip_text);
            tx.setText(toast);
        }
    }
}
