/*
 * Shows the user's wallet as a grouped list with an optional ad banner, serving as the WalletView
 * handed to WalletPresenterImpl. onCreate applies the theme, builds the progress dialog, title bar
 * and list, reads the payParam map from the intent and calls initData. initData either asks the
 * presenter to load the wallet or redraws the stored walletInfo after recreation. Results are
 * shown through showWalletInfo, showEmpty, showError and the progress methods. Tapping a row opens
 * its url and sets pendingLoad, so the next onResumeFragments reloads the wallet.
 */
package com.didi.sdk.payment.wallet.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.wallet.entity.WalletAdInfo;
import com.didi.sdk.payment.wallet.entity.WalletInfo;
import com.didi.sdk.payment.wallet.entity.WalletItemInfo;
import com.didi.sdk.util.ToastHelper;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.didichuxing.omega.sdk.Omega;

import app.common.sdk.util.state.InstanceState;
import payment.flow.web.WebNavigator;
import app.image.round.RoundedCornerTransformation;
import wallet.config.WalletConstants;
import wallet.presenter.WalletPresenter;
import wallet.presenter.WalletPresenterImpl;
import wallet.view.WalletAdapter;
import wallet.view.WalletView;
import e.g.w0.pay.params.PayParamsHolder;
import lib.shared.ui.statusbar.StatusBarUtil2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的钱包界面
 */
@Deprecated
public class WalletActivity extends FragmentActivity implements WalletView {
    public static final String TITLE_BAR_TAG = "TitleBarWalletActivity";
    public static final String EXTRA_WALLET_PARAM = "extraWalletParam";

    public WalletAdapter adapter;
    public WalletPresenter presenter;
    public ListView walletList;
    public ImageView adImage;
    /**
     * Both stubs stay null until showEmpty or showError first runs, and afterwards mark that their
     * layout is already inflated.
     */
    public ViewStub emptyStub = null;
    public ViewStub tipStub = null;
    public View tipContainer = null;
    public ViewGroup emptyLayout;

    public Toast toast;

    /**
     * Created in onCreate before any load starts, since showProgress calls into it directly.
     */
    public ProgressDialogFragment progressDialog;

    @InstanceState
    public WalletInfo walletInfo;
    @InstanceState
    public HashMap<String, Object> payParams;
    /**
     * Set by every list tap and consumed by onResumeFragments to reload once on return.
     */
    @InstanceState
    public boolean pendingLoad;

    public CommonTitleBar titleBar;
    /**
     * Keeps showProgress from showing the dialog twice; cleared by hideLoading.
     */
    public boolean progressShowing;

    /**
     * Static accessors used by the anonymous listeners below.
     */
    public static WalletAdapter getWalletAdapter(WalletActivity activity) {
        return activity.adapter;
    }

    public static String resolveUrl(WalletActivity activity, String url) {
        return activity.addCityIdParam(url);
    }

    public static boolean setPendingLoad(WalletActivity activity, boolean load) {
        activity.pendingLoad = load;
        return load;
    }

    /**
     * Appends the region code as fcityid unless the url already contains fcityid anywhere: page
     * becomes page?fcityid=<code> and page?a=1 becomes page?a=1&fcityid=<code>; null or empty
     * input gives an empty string.
     */
    private String addCityIdParam(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }
        if (originalUrl.contains("fcityid")) {
            return originalUrl;
        } else {
            if (originalUrl.contains("?")) {
                return originalUrl + "&fcityid=" + PayParamsHolder.getInstance().getRegionCode();
            } else {
                return originalUrl + "?fcityid=" + PayParamsHolder.getInstance().getRegionCode();
            }
        }
    }

    private void applyTheme() {
        // Runs before super.onCreate so the theme is in place before any view is created.
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBarColor(this, true, getResources().getColor(R.color.white));
    }

    @Override
    public void showLoading(boolean noback) {
        showProgress(getString(R.string.one_payment_waiting_pay), noback);
    }

    @Override
    public void showError(String err) {
        if (walletList != null) {
            walletList.setVisibility(View.GONE);
        }
        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }
        // The stub is inflated only once, because an inflated ViewStub has left the view hierarchy
        // and a second inflate would fail; later calls reuse tipContainer.
        if (tipStub == null) {
            tipStub = (ViewStub) findViewById(R.id.viewstub_tip);
            tipStub.inflate();
            tipContainer = findViewById(R.id.one_payment_wallet_tip_container);
        }
        if (tipContainer != null) {
            tipContainer.setVisibility(View.VISIBLE);
            TextView tipText = (TextView) tipContainer.findViewById(R.id.one_payment_wallet_empty_tip_text);
            tipText.setText(err);
        }
    }

    @Override
    public void showContent() {
        if (walletList != null) {
            walletList.setVisibility(View.VISIBLE);
        }

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }

        if (tipContainer != null) {
            tipContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message, boolean isShort) {
        if (message == null) {
            return;
        }
        if (isShort) {
            ToastHelper.showShortError(this, message);
        } else {
            ToastHelper.showLongError(this, message);
        }
    }

    @Override
    public void showToast(String info) {
        if (!TextUtils.isEmpty(info)) {
            int duration = Toast.LENGTH_SHORT;
            // Messages longer than 20 characters stay on screen for the long duration.
            if (info.length() > 20) {
                duration = Toast.LENGTH_LONG;
            }
            // Cancelling the previous toast keeps rapid messages from queuing behind each other.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(this, info, duration);
            toast.show();
        }
    }

    @Override
    public void showCommonDialog(String url, String title, String msg, String btnString, CommonDialog.ButtonType type, CommonDialog.DialogListener listener) {
        //不需要实现
    }

    @Override
    public void showLink(String url) {
        //不需要实现
    }

    @Override
    public void showNotice(String notice) {
        //不需要实现
    }

    @Override
    public void showNoticeDialog(String notice, boolean needCancel) {
        //不需要实现
    }

    @Override
    public void showOption(String optionString, boolean needCancel) {
        //不需要实现
    }

    @Override
    public void showProgress(String msg, boolean noback) {
        try {
            // The content is set before the duplicate check, so a dialog already on screen still
            // takes the new message.
            progressDialog.setContent(msg, noback);

            // 防止重复显示
            if (progressShowing) {
                return;
            }

            FragmentManager fm = getSupportFragmentManager();
            if (!progressDialog.isAdded()) {
                progressShowing = true;
                progressDialog.show(fm, ProgressDialogFragment.class.getSimpleName());
                // Cancelling goes through hideLoading, so progressShowing is cleared and a later
                // call can show the dialog again.
                progressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        hideLoading();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception lands here, such as the one show raises once the FragmentManager has
            // saved its state; this path clears its mStateSaved flag by reflection and retries,
            // dropping any further error.
            try {
                FragmentManager manager = getSupportFragmentManager();
                Class<?> clazz = Class.forName("androidx.fragment.app.FragmentManagerImpl");
                Field mStateSavedField = clazz.getDeclaredField("mStateSaved");
                mStateSavedField.setAccessible(true);
                mStateSavedField.set(manager, false);
                progressDialog.setContent(msg, noback);
                progressDialog.show(manager, progressDialog.getClass().getSimpleName());
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void hideLoading() {
        try {
            // The flag is reset before dismissing, so it is cleared even if the dismiss throws.
            progressShowing = false;
            progressDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isProgressShowing() {
        return false;
    }

    @Override
    public void showWalletInfo(WalletInfo result) {
        // Ignores a null result, so the restore path in initData does nothing when no wallet was
        // stored.
        if (walletList == null || result == null) {
            return;
        }
        // Kept so initData can redraw it after recreation.
        walletInfo = result;
        setTitle(walletInfo.title);
        titleBar.setTitle(walletInfo.title);
        // May be null when the wallet has no groups; the adapter is created on the first result
        // and refreshed with setItems afterwards.
        ArrayList<WalletItemInfo> toplistData = result.getWalletItems();
        if (adapter == null) {
            adapter = new WalletAdapter(this, toplistData);
            walletList.setAdapter(adapter);
        } else {
            adapter.setItems(toplistData);
        }
        WalletAdInfo adInfo = result.adInfo;
        if (adInfo != null && !TextUtils.isEmpty(adInfo.image)) {
            adImage.setVisibility(View.VISIBLE);
            // Loads the ad image with rounded corners through Glide using the application context;
            // a click opens the ad's url in the internal web view.
            Glide.with(getApplicationContext()).load(Uri.parse(result.adInfo.image)).transform(new RoundedCornerTransformation(getApplicationContext(), 4)).into(adImage);
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.openInternal(WalletActivity.this, "", result.adInfo.url);
                }
            });
        } else {
            adImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLinkResult(String key) {
        //暂时不需要实现

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Passes true for the first load and for the retry from the empty view, and tracks the
            // entry event; reloads after a tap pass false instead.
            presenter.loadWallet(payParams, true);
            Omega.trackEvent(WalletConstants.toneKey);
        } else {
            showWalletInfo(walletInfo);
        }
    }

    @Override
    public void showEmpty() {
        if (walletList != null) {
            walletList.setVisibility(View.GONE);
        }
        if (adImage != null) {
            adImage.setVisibility(View.GONE);
        }
        // Same single-inflation pattern as showError.
        if (emptyStub == null) {
            emptyStub = (ViewStub) findViewById(R.id.viewstub_empty);
            emptyStub.inflate();
            emptyLayout = (ViewGroup) findViewById(R.id.layout_empty);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty view retries as a fresh load, which also tracks the entry
                    // event again.
                    initData(null);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialogFragment();
        setContentView(R.layout.one_payment_wallet_main_with_titlebar);
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.one_payment_wallet_title);
        titleBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletActivity.this.finish();
            }
        });
        walletList = (ListView) findViewById(R.id.wallet_list);
        walletList.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WalletItemInfo clickItem = getWalletAdapter(WalletActivity.this).getItem(position);
                if (clickItem != null) {
                    if (!TextUtils.isEmpty(clickItem.eventId)) {
                        Omega.trackEvent(clickItem.eventId);
                    }
                    if (!TextUtils.isEmpty(clickItem.url)) {
                        // A url containing fusion=true opens in the fusion web view, and other
                        // urls starting with http, which covers https, open in the internal one,
                        // both with fcityid added by resolveUrl; anything else, such as a custom
                        // scheme, goes out as an ACTION_VIEW intent, and a failure to start it is
                        // only printed.
                        if (clickItem.url.contains("fusion=true")) {
                            WebNavigator.openFusion(WalletActivity.this, "", resolveUrl(WalletActivity.this, clickItem.url));
                        } else if (clickItem.url.startsWith("http") || clickItem.url.startsWith("https")) {
                            WebNavigator.openInternal(WalletActivity.this, "", resolveUrl(WalletActivity.this, clickItem.url));
                        } else {
                            try {
                                Uri uri = Uri.parse(clickItem.url);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Set even for a null row or one without a url, so returning to this screen
                // reloads the wallet.
                setPendingLoad(WalletActivity.this, true);
            }
        });
        adImage = (ImageView) findViewById(R.id.wallet_ad);
        presenter = new WalletPresenterImpl(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            // payParams stays null when the intent has no payParam, which also blocks the reload
            // in onResumeFragments.
            payParams = (HashMap<String, Object>) intent.getSerializableExtra("payParam");
        }
        initData(savedInstanceState);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (pendingLoad) {
            // Cleared before reloading, so one tap causes one reload.
            pendingLoad = false;
            if (presenter != null && payParams != null) {
                presenter.loadWallet(payParams, false);
            }
        }
    }
}
