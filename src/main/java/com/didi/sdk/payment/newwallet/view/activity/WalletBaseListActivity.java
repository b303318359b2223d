/*
 * Shared base for the wallet list screens. It owns the presenter, the items list, the loading
 * dialog and the click routing. Each subclass sets its layout, calls initView, builds an adapter
 * over the same items list and overrides loadData to pick the presenter query. Results come back
 * through the WalletListView methods, which switch between the list, a tip view and a retry view;
 * the last two are inflated from ViewStubs on first use. A module or entry tap is tracked and its
 * url opened through openUrl, which sets needRefresh so that onResumeFragments reloads without a
 * dialog once the user returns.
 */
package com.didi.sdk.payment.newwallet.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.didi.sdk.payment.R;
import com.didi.payment.wallet.china.wallet.entity.WalletInfo;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.payment.wallet.china.wallet.entity.WalletListSubItem;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import app.image.round.RoundedCornerTransformation;
import app.payment.util.PaymentTracker;
import app.wallet.util.WalletSchemeHelper;
import base.common.util.CommonParams;
import wallet.list.presenter.WalletListPresenter;
import wallet.analytics.OmegaTracker;
import wallet.home.view.WalletListView;
import payment.wallet.secondpage.WalletListAdapter;
import payment.flow.web.WebNavigator;
import e.g.w0.pay.params.PayParamsHolder;
import lib.shared.ui.statusbar.StatusBarUtil2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class WalletBaseListActivity extends FragmentActivity implements WalletListView {

    public static final String TAG = "WalletBaseListActivity";

    public static final String INSURANCE_LIST_URL = "OneTravel://one/insurance_list";

    public static final String COUPONS_LIST_URL = "OneTravel://one/coupons_List";

    public static final String PAYMENT_METHOD_URL = "OneTravel://one/payment_method";

    public Activity activity;

    public ProgressDialogFragment progressDialog;

    public WalletListPresenter presenter;

    public ArrayList<WalletListItem> items;

    public WalletListAdapter adapter;

    /**
     * Read from the launching intent's payParam extra, passed to every presenter query and
     * forwarded to the voucher and insurance screens; it stays null when the extra is absent or
     * unreadable.
     */
    public HashMap<String, Object> payParam;

    public WalletListAdapter.OnModuleClickListener itemClickListener;

    public WalletListAdapter.OnItemClickListener subItemClickListener;

    /**
     * Set when the dialog is shown and cleared in hideLoading, so repeated showLoading calls only
     * update the content instead of showing the dialog twice.
     */
    public boolean progressShowing;

    /**
     * Set by openUrl and consumed once in onResumeFragments.
     */
    public boolean needRefresh;

    public CommonTitleBar titleBar;

    public ImageView adImage;

    public ListView listView;

    public View tipView;

    public View emptyView;

    public Toast toast;

    public ViewStub tipViewStub;

    public ViewStub emptyViewStub;

    private void initListeners() {
        itemClickListener = new WalletListAdapter.OnModuleClickListener() {
            @Override
            public void onModuleClick(int position) {
                // Positions past the end of items are ignored, so a click for a row no longer in
                // the list does nothing.
                if (items == null || position > items.size() - 1) {
                    return;
                }

                WalletListItem item = items.get(position);
                OmegaTracker.trackEvent(item.moduleEventId, item.moduleEventParams);
                navigate(WalletBaseListActivity.this, item.moduleUrl);
            }
        };

        subItemClickListener = new WalletListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int realPosition) {
                // position picks the module and realPosition the entry inside its moduleItems;
                // both are bounds-checked, and a module without moduleItems is ignored.
                if (items == null || position > items.size() - 1
                        || items.get(position).moduleItems == null
                        || realPosition > items.get(position).moduleItems.size() - 1) {
                    return;
                }
                WalletListSubItem item = items.get(position).moduleItems.get(realPosition);
                OmegaTracker.trackEvent(item.eventId, item.eventParams);
                navigate(WalletBaseListActivity.this, item.url);
            }
        };
    }

    private String appendCommonParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String params = "";
        if (!url.contains("fcityid")) {
            params += "&fcityid=" + PayParamsHolder.getInstance().getRegionCode();
        }

        if (!url.contains("token") && WalletSchemeHelper.takesSessionToken(this, url)) {
            params += "&token=" + CommonParams.getParam(this, "token");
        }

        if (TextUtils.isEmpty(params)) {
            return url;
        }
        if (url.contains("?")) {
            url += params;
        } else {
            url += params.replaceFirst("&", "?");
        }
        return url;
    }

    /**
     * Any exception from reading or casting the extra is caught and dropped, leaving payParam
     * null.
     */
    private void readPayParam() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                payParam = (HashMap<String, Object>) intent.getSerializableExtra("payParam");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // applyTheme runs before super.onCreate so the theme is in place before any view is
        // created. Any exception is caught and dropped, and fields assigned after the failing step
        // stay null; subclasses call setContentView and initView only after this returns.
        try {
            applyTheme();
            super.onCreate(savedInstanceState);
            activity = this;
            progressDialog = new ProgressDialogFragment();
            presenter = new WalletListPresenter(activity, this);
            items = new ArrayList<>();
            readPayParam();
            initListeners();
        } catch (Exception e) {
        }
    }

    private void applyTheme() {
        setTheme(R.style.GlobalActivityTheme);
        int color = getResources().getColor(R.color.white);
        StatusBarUtil2.setStatusBar(this, true, color);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (needRefresh) {
            needRefresh = false;
            loadData(false);
        }
    }

    /**
     * Empty here; each subclass overrides it with its own presenter query, and showDialog decides
     * whether the loading dialog appears.
     */
    public void loadData(boolean showDialog) {
    }

    private void handleInternalUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The three app-scheme urls are matched in full, ignoring case. Coupons and insurance open
        // sibling list screens with the same payParam, payment method opens SignListActivity, and
        // any other url goes to the system as ACTION_VIEW, where a failure such as no matching
        // activity is only printed.
        if (url.equalsIgnoreCase(COUPONS_LIST_URL)) {
            Intent intent = new Intent();
            intent.setClass(activity, WalletVoucherListActivity.class);
            intent.putExtra("payParam", payParam);
            startActivity(intent);
        } else if (url.equalsIgnoreCase(INSURANCE_LIST_URL)) {
            Intent intent = new Intent();
            intent.setClass(activity, WalletInsuranceListActivity.class);
            intent.putExtra("payParam", payParam);
            startActivity(intent);
        } else if (url.equalsIgnoreCase(PAYMENT_METHOD_URL)) {
            SignListActivity.start(this);
        } else {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // fusion=true is checked first, so an http url carrying it opens in the fusion web
            // view; startsWith http already matches https urls. Web urls get the common params
            // appended, while other urls are routed unchanged.
            if (url.contains("fusion=true")){
                WebNavigator.openFusion(activity, "", appendCommonParams(url));
            } else if (url.startsWith("http") || url.startsWith("https")) {
                WebNavigator.openInternal(activity, "", appendCommonParams(url));
            } else {
                handleInternalUrl(url);
            }
            // Set for any non-empty url, even when nothing could be opened, so the list reloads on
            // the next resume.
            needRefresh = true;
        }
    }

    private static void navigate(final WalletBaseListActivity walletBaseListActivity, final String url) {
        walletBaseListActivity.openUrl(url);
    }

    private void bindAdInfo(final WalletInfo info) {
        // The banner shows only when an image url exists, and adImage must already be bound by
        // initView. A tap opens adInfo.url directly, without the common params that openUrl
        // appends and without setting needRefresh.
        if (info != null && info.adInfo != null && !TextUtils.isEmpty(info.adInfo.image)) {
            adImage.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext())
                    .load(Uri.parse(info.adInfo.image))
                    .transform(new RoundedCornerTransformation(getApplicationContext(), 4))
                    .into(adImage);
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.openInternal(WalletBaseListActivity.this, "", info.adInfo.url);
                }
            });
        } else {
            adImage.setVisibility(View.GONE);
        }
    }

    private void bindList(WalletInfo info) {
        if (info == null || info.list == null) {
            return;
        }
        // The existing list is cleared and refilled rather than replaced because each subclass's
        // adapter was built over this same instance; a null info or list leaves the current rows
        // untouched.
        if (null == items) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.addAll(info.list);
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindTitle(WalletInfo info) {
        // titleBar is null until initView runs, so data arriving earlier leaves the title
        // unchanged.
        if (null == info || null == titleBar) {
            return;
        }

        titleBar.setTitle(info.title);
    }

    @Override
    public void showErrorToast(String errorMsg) {
        PaymentTracker.trackEvent(TAG, "showToastError(String s)");
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        int time = Toast.LENGTH_SHORT;

        // Messages longer than 20 characters use the long duration, and the previous toast is
        // cancelled first so a new message replaces it.
        if (errorMsg.length() > 20) {
            time = Toast.LENGTH_LONG;
        } else {
            time = Toast.LENGTH_SHORT;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, errorMsg, time);
        toast.show();

    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        PaymentTracker.trackEvent(TAG, "showContentView()");

        // The empty and tip views stay null until their stubs are inflated, hence the checks; ad
        // image visibility is decided later in bindAdInfo.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }

        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }

        bindAdInfo(walletInfo);
        bindTitle(walletInfo);
        bindList(walletInfo);
    }

    @Override
    public void showRetry() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }

        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }

        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }

        // A ViewStub can be inflated only once, so a non-null stub field marks the empty view as
        // already inflated and later calls reuse emptyView.
        if (emptyViewStub == null) {
            emptyViewStub = (ViewStub) findViewById(R.id.viewstub_empty);
            emptyViewStub.inflate();
            emptyView = findViewById(R.id.layout_empty);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            // Tapping the empty view reruns the subclass's query with the dialog shown.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        PaymentTracker.trackEvent(TAG, "dismissProgressDialog");
        try {
            // The flag is cleared first so a later showLoading can show the dialog again;
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // activity state is saved.
            progressShowing = false;
            progressDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Must follow setContentView because it looks up views in the subclass layout; titleBar is
     * used without a check, so every layout must contain that id.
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

        adImage = (ImageView) findViewById(R.id.wallet_ad);
    }

    @Override
    public void showLoading(String msg, boolean cancel) {
        PaymentTracker.trackEvent(TAG, "showProgressDialog(String, boolean)");
        try {
            // Content is set before the progressShowing check, so a call while the dialog is
            // showing only refreshes its content, and the isAdded check keeps the fragment from
            // being added twice.
            progressDialog.setContent(msg, cancel);
            if (progressShowing) {
                return;
            }
            FragmentManager fm = getSupportFragmentManager();
            if (!progressDialog.isAdded()) {
                progressShowing = true;
                progressDialog.show(fm, ProgressDialogFragment.class.getSimpleName());
                progressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling goes through hideLoading so progressShowing is reset as well.
                        hideLoading();
                    }
                });
            }
        } catch (Exception e) {
            // Reached when showing fails, for example once the activity state is saved; the second
            // attempt sets the content again and shows the dialog under the same tag, and any
            // further error is dropped.
            try {
                // Clear the fragment manager's saved-state flag so the dialog can still be shown
                FragmentManager fm = getSupportFragmentManager();
                Field field = Class.forName("androidx.fragment.app.FragmentManagerImpl").getDeclaredField("mStateSaved");
                field.setAccessible(true);
                field.set(fm, false);
                progressDialog.setContent(msg, cancel);
                progressDialog.show(fm, progressDialog.getClass().getSimpleName());
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public void showWarning(String message) {
        PaymentTracker.trackEvent(TAG, "showTipView()");

        if (listView != null) {
            listView.setVisibility(View.GONE);
        }

        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // Same once-only stub inflation as the retry view; afterwards only the message text
        // changes.
        if (tipViewStub == null) {
            tipViewStub = (ViewStub) findViewById(R.id.viewstub_tip);
            tipViewStub.inflate();
            tipView = findViewById(R.id.one_payment_wallet_tip_container);
        }

        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);

            TextView textView = (TextView) tipView.findViewById(R.id.one_payment_wallet_empty_tip_text);
            textView.setText(message);
        }
    }
}
