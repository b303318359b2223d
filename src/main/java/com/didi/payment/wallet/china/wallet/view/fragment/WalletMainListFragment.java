/*
 * Shows a wallet home list whose data comes from WalletListPresenterImpl, which reports back
 * through the WalletCallback methods. onCreateView builds the presenter, reads the "payParam" map
 * from the arguments, creates the click listeners, finds the views and attaches the adapter, which
 * then triggers the first load. The callbacks switch visibility between three views: the list with
 * its ad banner, an empty view that retries on tap, and a tip view with a message. The empty and
 * tip views are inflated from stubs the first time they are needed. A click on a module or
 * sub-item logs an event and opens its URL either as an H5 page with extra query parameters or as
 * a local route, then marks the list to reload quietly on the next onResume.
 */
package com.didi.payment.wallet.china.wallet.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didi.payment.wallet.china.wallet.entity.WalletInfo;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.payment.wallet.china.wallet.entity.WalletListSubItem;
import com.didi.payment.wallet.china.wallet.view.activity.WalletInsuranceListActivity;
import com.didi.payment.wallet.china.wallet.view.activity.WalletVoucherListActivity;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import base.common.util.CommonParams;
import lib.shared.payment.base.web.H5Navigator;
import app.image.round.RoundedCornerTransformation;
import app.wallet.home.WalletListPresenterImpl;
import app.wallet.util.OmegaTracker;
import app.wallet.view.WalletCallback;
import app.wallet.view.adapter.BaseWalletAdapter;
import app.wallet.view.adapter.MainPageAdapter;
import app.wallet.util.WalletSchemeHelper;
import app.util.DisplayUtil;
import base.common.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WalletMainListFragment extends Fragment implements WalletCallback {

    public static final String TAG = "WalletBaseListActivity";

    /**
     * The three route URIs below are matched case-insensitively in openRoute and open local
     * screens instead of a generic ACTION_VIEW intent.
     */
    public static final String INSURANCE_LIST_URL = "OneTravel://one/insurance_list";

    public static final String COUPONS_LIST_URL = "OneTravel://one/coupons_List";

    public static final String PAYMENT_METHOD_URL = "OneTravel://one/payment_method";

    public View rootView;
    public Activity activity;
    public ProgressDialogFragment progressDialog;
    /**
     * Set while the progress dialog has been shown through setLoginState and cleared by
     * hideLoading, so repeated calls do not show the dialog twice.
     */
    public boolean progressShowing;

    public WalletListPresenterImpl presenter;
    public BaseWalletAdapter adapter;
    public CommonTitleBar titleBar;

    public ListView listView;
    public ImageView adImage;
    public View tipView;
    public ViewStub tipViewStub;
    public View emptyView;
    public ViewStub emptyViewStub;

    /**
     * The adapter is given this same list instance, so updateWalletList clears and refills it in
     * place rather than replacing it.
     */
    public ArrayList<WalletListItem> walletItems;

    public BaseWalletAdapter.OnModuleClickListener itemClickListener;
    public BaseWalletAdapter.OnChildClickListener subItemClickListener;
    /**
     * Read from the fragment arguments and passed unchanged to every presenter load and to the
     * voucher and insurance screens; stays null when no arguments were given.
     */
    public HashMap<String, Object> payParam;

    public String userId;
    /**
     * Set by openItemUrl after each click that has a URL, and consumed once in onResume to trigger
     * a reload without the loading state.
     */
    public boolean needRefreshOnResume;

    private void initListeners() {
        itemClickListener = new BaseWalletAdapter.OnModuleClickListener() {
            @Override
            public void onModuleClick(int groupPosition) {
                // The bounds check compares against size - 1, so an empty list (size - 1 = -1)
                // rejects every non-negative position.
                if (walletItems != null && groupPosition <= walletItems.size() - 1) {
                    WalletListItem walletItem = walletItems.get(groupPosition);
                    OmegaTracker.trackEvent(walletItem.moduleEventId, walletItem.moduleEventParams);
                    openItemUrl(null, walletItem.moduleUrl);
                }
            }
        };
        subItemClickListener = new BaseWalletAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Both levels are checked before indexing: the module must exist and have a
                // non-null sub-item list that covers childPosition.
                if (walletItems != null && groupPosition <= walletItems.size() - 1
                        && walletItems.get(groupPosition).moduleItems != null
                        && childPosition <= walletItems.get(groupPosition).moduleItems.size() - 1) {
                    WalletListSubItem subItem = walletItems.get(groupPosition).moduleItems.get(childPosition);
                    OmegaTracker.trackEvent(subItem.eventId, subItem.eventParams);
                    // Unlike a module click, the sub-item itself is passed along, so its "cardid"
                    // event parameter can be appended to the URL.
                    openItemUrl(subItem, subItem.url);
                }
            }
        };
    }

    /**
     * 添加公共参数
     */
    private String appendUserParams(WalletListSubItem subItem,String url) {
        if(TextUtils.isEmpty(url)) {
            return "";
        }
        Map params = CommonParams.getCommonParams(activity);
        String element = "";
        // contains is a plain substring test, so any occurrence of "fcityid" anywhere in the URL
        // counts as already present.
        if (!url.contains("fcityid")) {
            element = element + "&fcityid=" + params.get("trip_city_id");
        }

        // The token is only added when WalletSchemeHelper accepts this URL for the given activity,
        // and only if "token" does not already appear in it.
        if (!url.contains("token") && WalletSchemeHelper.takesSessionToken(activity, url)) {
            element = element + "&token=" + params.get("token");
        }
        //如果有cardId这种非通用参数,
        if(subItem!=null && subItem.eventParams != null && subItem.eventParams.get("cardid")!=null){
            element = element + "&cardid=" + subItem.eventParams.get("cardid");
        }
        // When nothing was added, the URL is returned unchanged.
        if (TextUtils.isEmpty(element)){
            return url;
        }else if (url.contains("?")){
            return url + element;
        }else {
            return url + element.replaceFirst("&","?");
        }
    }

    /**
     * 上报老版本数据
     */
    private void reportOldModules(WalletInfo walletInfo) {
        // Sends one event per module with a non-empty moduleKey and one per sub-item with a
        // non-empty eventId. Sub-items under a module whose key is empty are skipped together with
        // that module.
        if (walletInfo == null) {
            return;
        }
        List<WalletListItem> walletListItemList = walletInfo.list;
        if (walletListItemList != null && walletListItemList.size() != 0) {
            for (WalletListItem listItem:walletListItemList) {
                if (TextUtils.isEmpty(listItem.moduleKey)) {
                    continue;
                }
                HashMap<String, Object> moduleKey = new HashMap<>();
                moduleKey.put("user_id",userId);
                moduleKey.put("module_key",listItem.moduleKey);
                OmegaTracker.trackEvent("fin_wallet_oldversion_module_sw",moduleKey);

                List<WalletListSubItem> subItemList = listItem.moduleItems;
                if (subItemList != null && subItemList.size() != 0) {
                    for (WalletListSubItem subItem:subItemList) {
                        if (TextUtils.isEmpty(subItem.eventId)) {
                            continue;
                        }
                        HashMap<String, Object> eventId = new HashMap<>();
                        eventId.put("user_id",userId);
                        eventId.put("eventid",subItem.eventId);
                        OmegaTracker.trackEvent("fin_wallet_oldversion_module_detail_sw",eventId);
                    }
                }
            }
        }
    }

    private void initAdapter() {
        // Needs initListeners and initViews to have run first, since the adapter takes the
        // listener fields and is set on listView.
        adapter = new MainPageAdapter(activity, walletItems, itemClickListener, subItemClickListener);
        listView.setAdapter(adapter);
        // The first load passes true for showLoading.
        loadWalletInfo(true);
        userId = CommonParams.getParam(activity,"uid");
        HashMap<String, Object> bigData = new HashMap<>();
        bigData.put("user_id",userId);
        OmegaTracker.trackEvent("fin_wallet_oldversion_biopen_sw",bigData);
    }

    private void readPayParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast of the serialized argument, so a value of another type would throw
            // here.
            payParam = (HashMap<String, Object>) bundle.getSerializable("payParam");
        }
    }

    private void openRoute(String uri) {
        if (TextUtils.isEmpty(uri)){
            return ;
        }
        // Only the three fixed URIs get special handling; any other non-empty string is opened as
        // an ACTION_VIEW intent.
        if (uri.equalsIgnoreCase(COUPONS_LIST_URL)){
            WalletVoucherListActivity.start(activity, payParam);
        } else if (uri.equalsIgnoreCase(INSURANCE_LIST_URL)){
            WalletInsuranceListActivity.start(activity, payParam);
        }else if(uri.equalsIgnoreCase(PAYMENT_METHOD_URL)){
            SignListActivity.start(activity);
        } else {
            try {
                Uri mUri = Uri.parse(uri);
                Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any exception from parsing the URI or starting the intent is only printed, and
                // the click then has no visible effect.
                e.printStackTrace();
            }
        }
    }

    private void openItemUrl(WalletListSubItem subItem, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A URL carrying "fusion=true" opens as an H5 page even when it does not start with http,
        // and both H5 paths get the extra query parameters from appendUserParams.
        if (url.contains("fusion=true")) {
            H5Navigator.openUrl(activity, appendUserParams(subItem,url), "");
        } else if (url.startsWith("http") || url.startsWith("https")) {
            H5Navigator.openUrl(activity, appendUserParams(subItem,url), "");
        } else {
            openRoute(url);
        }
        // Reached only for a non-empty URL, whichever route was taken, so returning to this screen
        // refreshes the list.
        needRefreshOnResume = true;
    }

    private void showAdBanner(WalletInfo walletInfo) {
        // The banner is hidden when there is no info, no ad, or an empty image address.
        if (walletInfo == null || walletInfo.adInfo == null || TextUtils.isEmpty(walletInfo.adInfo.image)) {
            adImage.setVisibility(View.GONE);
        } else {
            adImage.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(Uri.parse(walletInfo.adInfo.image))
                    .transform(new RoundedCornerTransformation(activity, 4))
                    .into(adImage);

            // The listener captures this walletInfo, and each call replaces the previous listener,
            // so a tap always opens the URL from the latest data.
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = walletInfo.adInfo.url;
                    H5Navigator.openUrl(activity, url, "");
                }
            });
        }
    }

    private void updateWalletList(WalletInfo walletInfo) {
        // If the response has no list, the items already shown stay as they are.
        if (walletInfo == null || walletInfo.list == null){
            return;
        }
        if (walletItems == null){
            walletItems = new ArrayList<>();
        }else {
            walletItems.clear();
        }
        walletItems.addAll(walletInfo.list);
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    private void updateTitle(WalletInfo walletInfo) {
        if (walletInfo == null || titleBar == null){
            return ;
        }
        titleBar.setTitle(walletInfo.title);
    }

    /**
     * Returns null before onCreateView has set rootView. The generic return lets callers assign
     * the result to any View subtype without a cast.
     */
    private <T extends View> T findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button pops the fragment back stack rather than finishing the activity.
                getFragmentManager().popBackStack();
            }
        });
        listView = findViewById(R.id.lv_wallet_main);
        adImage = findViewById(R.id.wallet_ad);
    }

    public void loadWalletInfo(boolean showLoading) {
        presenter.loadWalletMainList(payParam,showLoading);
    }

    @Override
    public void showLoading() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (adImage != null){
            adImage.setVisibility(View.GONE);
        }

        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }

        // The stub is looked up and inflated only once, and the field then keeps it so the lookup
        // is not repeated. If the stub is not found, the field stays null and the lookup is tried
        // again on the next call.
        if (emptyViewStub == null) {
            emptyViewStub = findViewById(R.id.viewstub_empty);
            if (emptyViewStub != null) {
                emptyViewStub.inflate();
                emptyView = findViewById(R.id.layout_empty);
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            //该点击事件一直保留
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadWalletInfo(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        Logger.debug(TAG, "dismissProgressDialog");
        try {
            // The flag is cleared before the dismiss call, so setLoginState can show the dialog
            // again even if dismissing throws; any exception here is ignored.
            progressShowing = false;
            progressDialog.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        Logger.debug(TAG, "showContentView()");
        // Events are reported before the views are updated, on every response including quiet
        // reloads.
        reportOldModules(walletInfo);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
        showAdBanner(walletInfo);
        updateTitle(walletInfo);
        updateWalletList(walletInfo);
    }

    @Override
    public void setLoginState(final String message, boolean cancelable) {
        Logger.debug(TAG, "showProgressDialog(String, boolean)");
        try {
            // The content is updated before the progressShowing check, so a second call while the
            // dialog is showing still changes its message.
            progressDialog.setContent(message, cancelable);
            if (progressShowing) {
                return;
            }
            FragmentManager manager = getFragmentManager();
            if (!progressDialog.isAdded()) {
                progressShowing = true;
                progressDialog.show(manager, ProgressDialogFragment.class.getSimpleName());
                // A cancel goes through hideLoading so that progressShowing is reset.
                progressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        hideLoading();
                    }
                });
            }
        } catch (Exception e) {
            //如果不成功用反射重来一次
            try {
                FragmentManager manager = getFragmentManager();
                // Fallback path: sets the private mStateSaved field of androidx
                // FragmentManagerImpl to false through reflection, then shows the dialog again.
                // Any failure here is ignored.
                Class clazz = Class.forName("androidx.fragment.app.FragmentManagerImpl");
                Field mStateSaved = clazz.getDeclaredField("mStateSaved");//FragmentManager mStateSaved
                mStateSaved.setAccessible(true);
                mStateSaved.set(manager, false);
                progressDialog.setContent(message, cancelable);
                progressDialog.show(manager, progressDialog.getClass().getSimpleName());
            } catch (Exception ex) {
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any font scale other than 1 is reset through DisplayUtil each time the configuration
        // changes.
        if (newConfig.fontScale != 1) {
            DisplayUtil.resetFontScale(Objects.requireNonNull(getActivity()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The font scale is reset before super.onCreate, and requireNonNull throws if the fragment
        // has no host activity yet.
        DisplayUtil.resetFontScale(Objects.requireNonNull(getActivity()));
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All state is built here rather than in onCreate, and the call order matters: listeners
        // and views must exist before initAdapter uses them.
        rootView = inflater.inflate(R.layout.wallet_activity_wallet_main_list, null);
        activity = getActivity();
        progressDialog = new ProgressDialogFragment();
        presenter = new WalletListPresenterImpl(activity,this);
        walletItems = new ArrayList<>();
        readPayParam();
        initListeners();
        initViews();
        initAdapter();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so each click leads to only one reload, passing
        // false for showLoading.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            loadWalletInfo(false);
        }
    }

    @Override
    public void showToast(String message) {
        Logger.debug(TAG, "showTipView()");
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (adImage != null){
            adImage.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // The tip stub is inflated lazily and only once, in the same way as the empty view in
        // showLoading.
        if (tipViewStub == null) {
            tipViewStub = findViewById(R.id.viewstub_tip);
            if (tipViewStub != null) {
                tipViewStub.inflate();
                tipView = findViewById(R.id.one_payment_wallet_tip_container);
            }
        }
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
            // The message is written into the text view inside the tip container.
            TextView noDrivingLicenseText = tipView.findViewById(R.id.one_payment_wallet_empty_tip_text);
            noDrivingLicenseText.setText(message);
        }
    }
}
