/*
 * Shows the wallet home screen (a title bar, a list of grouped entries and an optional ad image)
 * and is the view that WalletPresenterImpl drives. onCreate builds the views and the progress
 * dialog, reads the "payParam" extra, then calls loadData. On a fresh start loadData asks the
 * presenter for the wallet; after recreation it redraws the saved walletInfo. The presenter
 * answers through showWallet, showEmptyView, showErrorMessage and the loading callbacks, which
 * swap the list for empty or error layouts inflated on first use. Tapping an entry routes its URL
 * and flags a reload for the next resume.
 */
package com.didi.payment.wallet.china.wallet_old.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didi.payment.wallet.china.wallet_old.entity.WalletInfo;
import com.didi.payment.wallet.china.wallet_old.entity.WalletItemInfo;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.util.ToastHelper;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.didichuxing.omega.sdk.Omega;

import lib.core.ui.statusbar.StatusBarUtil2;
import lib.core.payment.base.params.CommonParams;
import lib.core.payment.base.web.H5Navigator;
import app.util.DisplayUtil;
import app.wallet.prefs.ToneConfig;
import lib.core.payment.feature.wallet.home.image.RoundedCornersTransform;
import lib.core.foundation.common.annotation.InstanceState;
import app.wallet.presenter.WalletPresenter;
import app.wallet.presenter.WalletPresenterImpl;
import app.wallet.view2.WalletListAdapter;
import app.wallet.view2.WalletView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wallet activity
 */

public class WalletActivity extends FragmentActivity implements WalletView {

    /**
     * Matched case-insensitively against an entry's url in the item click handler, which then
     * opens SignListActivity instead of a web page.
     */
    public static final String PAYMENT_METHOD_URL = "OneTravel://one/payment_method";

    /**
     * Request parameters from the launching intent, handed to every presenter load; when null, the
     * reload in onResumeFragments is skipped.
     */
    @InstanceState
    public HashMap<String, Object> payParam;

    /**
     * Last data passed to showWallet, redrawn by loadData when the activity is recreated with a
     * saved bundle.
     */
    @InstanceState
    public WalletInfo walletInfo;

    /**
     * Set by every list item click, so coming back to this screen fetches the wallet once more.
     */
    @InstanceState
    public boolean needReload;

    public ListView listView;
    public WalletListAdapter adapter;
    public WalletPresenter presenter;
    public CommonTitleBar titleBar;
    public ViewStub emptyViewStub = null;
    public ViewStub tipViewStub = null;
    public ViewGroup emptyLayout;
    public View      tipContainer = null;
    public ImageView adImage;

    public Toast toast;
    public ProgressDialogFragment progressDialog;
    /**
     * Records that showProgress already showed the dialog, so repeated calls only update its text.
     */
    public boolean progressShowing;

    @Override
    public void onNotice(String message, boolean flag) {}

    @Override
    public void onAlert(String message, boolean flag) {}

    @Override
    public void onHint(String message) {

    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void showLoading(boolean show) {
        // The show flag is passed to showProgress as the cancelable argument; it does not hide the
        // dialog.
        showProgress(getString(R.string.wallet_toast_loading), show);
    }

    @Override
    public void showErrorMessage(String err) {

        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }

        // A ViewStub can be inflated only once, so a non-null stub field marks that the tip layout
        // already exists and later calls only update its text.
        if (tipViewStub == null) {
            tipViewStub = (ViewStub) findViewById(R.id.viewstub_tip);
            tipViewStub.inflate();
            tipContainer = (View) findViewById(R.id.one_payment_wallet_tip_container);
        }

        if (tipContainer != null) {
            tipContainer.setVisibility(View.VISIBLE);
            TextView tv = (TextView) tipContainer.findViewById(R.id.one_payment_wallet_empty_tip_text);
            tv.setText(err);
        }
    }

    @Override
    public void showToast(String message) {

        if (!TextUtils.isEmpty(message)) {

            // Messages longer than 20 characters get the long duration. Any toast still on screen
            // is cancelled first so messages do not queue up.
            int duration = Toast.LENGTH_SHORT;
            if (message.length() > 20) {
                duration = Toast.LENGTH_LONG;
            }

            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(this, message, duration);
            toast.show();

        }
    }

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // A null bundle means a fresh start or a retry from the empty view, so data is fetched
        // with the presenter flag true and an Omega event is recorded. Otherwise the saved
        // walletInfo is shown without a request.
        if (savedInstanceState == null) {
            presenter.loadWallet(payParam, true);
            Omega.trackEvent(ToneConfig.toneKey);
        } else {
            showWallet(walletInfo);
        }
    }

    @Override
    public void showEmptyView() {

        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }

        if (emptyViewStub == null) {
            emptyViewStub = (ViewStub) findViewById(R.id.viewstub_empty);
            emptyViewStub.inflate();
            emptyLayout = (ViewGroup) findViewById(R.id.layout_empty);
        }

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);

            // Tapping the empty layout retries through loadData(null), which takes the fresh-load
            // path.
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData(null);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // The flag is cleared before dismissing so a later showProgress can show the dialog again;
        // any exception from dismissing is ignored.
        try {
            progressShowing = false;
            progressDialog.dismissAllowingStateLoss();
        } catch (Exception ex) {}
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        try {
            // The content is set before the guard so a dialog already on screen still shows the
            // newest message.
            progressDialog.setContent(msg, cancelable);

            if (progressShowing) {
                return;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!progressDialog.isAdded()) {

                progressShowing = true;

                progressDialog.show(fragmentManager,
                                    ProgressDialogFragment.class.getSimpleName());

                // Cancelling the dialog goes through hideLoading, which resets progressShowing to
                // match what the user sees.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        hideLoading();

                    }
                });
            }
        } catch (Exception ex) {
            // When showing fails, the support FragmentManager's private mStateSaved flag is set to
            // false by reflection and the dialog is shown once more. Any failure here is ignored,
            // and progressShowing is not set on this path.
            try {
                // Clear the saved-state flag so the dialog can still be shown
                FragmentManager fragmentManager = getSupportFragmentManager();
                Class supportFragmentManager = Class.forName("androidx.fragment.app.FragmentManagerImpl");
                Field mStateSaved = supportFragmentManager.getDeclaredField("mStateSaved");
                mStateSaved.setAccessible(true);
                mStateSaved.set(fragmentManager, false);
                progressDialog.setContent(msg, cancelable);
                progressDialog.show(fragmentManager, progressDialog.getClass().getSimpleName());
            } catch (Exception ex2) {
            }
        }
    }

    @Override
    public void showList() {
        // Undoes what showEmptyView and showErrorMessage hid, for the layouts that were inflated.
        // The ad image is left to showWallet.
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }

        if (tipContainer != null) {
            tipContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message, boolean isLong) {
        // Only null is dropped; an empty string still reaches ToastHelper.
        if (message == null) {
            return;
        }

        if (isLong) {
            ToastHelper.showLongInfo(this, message);
        } else {
            ToastHelper.showShortInfo(this, message);
        }
    }

    @Override
    public void onDialogAction(String title, String msg, String button1, String button2,
            CommonDialog.ButtonType type, CommonDialog.ButtonClickListener buttonClickListener) {

    }

    @Override
    public void onStatusMessage(String message) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any font scale other than 1.0 after a configuration change is reset again, keeping the
        // scale set in onCreate.
        if (newConfig.fontScale != 1.0f) {
            DisplayUtil.resetFontScale(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Font scale and theme are applied before super.onCreate and setContentView so the
        // inflated views already use them.
        DisplayUtil.resetFontScale(this);
        applyTheme();
        super.onCreate(savedInstanceState);
        // Created before loadData because the presenter's loading callbacks reach showProgress and
        // hideLoading, which use this instance.
        progressDialog = new ProgressDialogFragment();
        setContentView(R.layout.wallet_activity_wallet_main_list_old);
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.wallet_title);

        titleBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletActivity.this.finish();
            }
        });

        listView = (ListView) findViewById(R.id.wallet_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the adapter's flattened rows, headers included. A header row has
                // no eventId or url, so tapping one only sets needReload.
                WalletItemInfo item = getAdapter(WalletActivity.this).getItem(position);
                if (item != null) {

                    if (!TextUtils.isEmpty(item.eventId)) {
                        Omega.trackEvent(item.eventId);
                    }

                    if (!TextUtils.isEmpty(item.url)) {

                        String url = item.url;

                        // The branch order matters. A url containing "fusion=true" opens in the
                        // web container first, then http and https urls, then the payment-method
                        // scheme. Anything else goes to an ACTION_VIEW intent, and its failures
                        // are only printed. Both web branches get the city id and token appended.
                        if (url.contains("fusion=true")) {
                            H5Navigator.openUrl(WalletActivity.this,
                                    buildUrl(WalletActivity.this, url), "");
                        } else if (url.startsWith("http") || url.startsWith("https")) {
                            H5Navigator.openUrl(WalletActivity.this, buildUrl(WalletActivity.this, url), "");
                        } else if (url.equalsIgnoreCase(PAYMENT_METHOD_URL)) {
                            SignListActivity.start(WalletActivity.this);
                        } else {
                            try {
                                Uri uri = Uri.parse(url);

                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                WalletActivity.this.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Runs for every tap, including header rows and items without a url.
                setNeedReload(WalletActivity.this, true);
            }
        });

        adImage = (ImageView) findViewById(R.id.wallet_ad);

        presenter = new WalletPresenterImpl(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            // Read before loadData because the first request passes payParam to the presenter.
            payParam = (HashMap<String, Object>) intent
                    .getSerializableExtra("payParam");
        }

        loadData(savedInstanceState);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // The flag is cleared before loading so one resume triggers at most one reload. The false
        // argument sets this reload apart from the first load in loadData.
        if (needReload) {
            needReload = false;
            if (presenter != null && payParam != null) {
                presenter.loadWallet(payParam, false);
            }
        }
    }

    @Override
    public void showWallet(final WalletInfo info) {

        if (listView == null || info == null) {
            return;
        }

        // Stored so a recreated activity can redraw it through loadData without a request.
        walletInfo = info;

        setTitle(info.title);
        titleBar.setTitle(info.title);

        // flattenEntries returns null when there are no groups, and that null reaches the adapter
        // unchanged.
        ArrayList<WalletItemInfo> listItems = info.flattenEntries();

        // The adapter is created on the first call and reused after that, so later results only
        // replace its items.
        if (adapter == null) {
            adapter = new WalletListAdapter(WalletActivity.this, listItems);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(listItems);
        }

        // The ad image is loaded with Glide through the application context. Its click opens
        // adInfo.url as given, without the city id and token that entry links get.
        if (info.adInfo != null && !TextUtils.isEmpty(info.adInfo.image)) {

            adImage.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> builder = Glide.with(
                    getApplicationContext())
                    .load(Uri.parse(info.adInfo.image))
                    .transform(new RoundedCornersTransform(getApplicationContext(), 4));

            builder.into(adImage);

            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H5Navigator.openUrl(WalletActivity.this, info.adInfo.url, "");
                }
            });
        } else {
            adImage.setVisibility(View.GONE);
        }
    }

    private void applyTheme() {
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBar(this, true, getResources().getColor(R.color.white));
    }

    private static WalletListAdapter getAdapter(WalletActivity activity) {
        return activity.adapter;
    }

    private static String buildUrl(WalletActivity activity, String originUrl) {
        return activity.appendCityAndToken(originUrl);
    }

    /**
     * Returns the value just assigned; the click handler ignores it.
     */
    private static boolean setNeedReload(WalletActivity activity, boolean need) {
        return (activity.needReload = need);
    }

    /**
     * Adds "fcityid" and "token" query parameters from CommonParams unless the url already
     * contains those words anywhere. Example: a url with no "?" and neither word gives res
     * "&fcityid=C&token=T", and its first "&" becomes "?". If the url already has "?", res is
     * appended unchanged.
     */
    private String appendCityAndToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String res = "";

        Map params = CommonParams.getCommonParams(WalletActivity.this);

        if (!url.contains("fcityid")) {
            // String concatenation turns a missing "trip_city_id" value into the text "null".
            res += "&fcityid=" + params.get("trip_city_id");
        }
        if (!url.contains("token")) {
            res += "&token=" + params.get("token");
        }
        if (TextUtils.isEmpty(res)) {
            return url;
        }

        if (url.contains("?")) {
            return url + res;
        }

        return url + res.replaceFirst("&", "?");
    }

}
