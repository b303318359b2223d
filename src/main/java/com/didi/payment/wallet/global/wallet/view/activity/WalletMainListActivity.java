/*
 * Shows the wallet's main list and turns each event from its list view into a tracker call plus a
 * presenter action. onCreate resets the font scale and sets the theme before base creation,
 * inflates the layout, and blocks screen capture when configuration forbids it. initView then
 * wires the view, tracker and an EntryActionHandler together. The list is reloaded through the
 * presenter at startup, on resume while a top-up is pending, and on the view's back callback. It
 * is also reloaded when a RESULT_OK result returns for request codes 1 to 5.
 */
package com.didi.payment.wallet.global.wallet.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.global.wallet.view.view.WalletMainListView;

import lib.shared.ui.statusbar.StatusBarUtil2;
import shared.core.payment.base.config.SecureConfig;
import app.util.DisplayUtil;
import lib.pay.wallet.global.home.main.model.WalletModel;
import shared.core.payment.wallet.global.view.model.PayMethodModel;
import app.wallet.actions.EntryActionHandler;
import ui.callback.ViewCallback;
import shared.core.payment.wallet.global.track.WalletMainListTracker;

public class WalletMainListActivity extends FragmentActivity {
    public WalletMainListView listView;
    public EntryActionHandler presenter;
    public Context context;

    /**
     * A result for any of these five request codes triggers a reload only when it returns
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_1 = 1;
    public static final int REQUEST_CODE_2 = 2;
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_4 = 4;
    public static final int REQUEST_CODE_5 = 5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DisplayUtil.resetFontScale(this);
        // The theme is set before super.onCreate and setContentView, so that the inflated views
        // use it.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_global_activity_main_list);
        applySecureFlag();
        initView();
        context = this;
    }

    @RequiresApi(api = 17)
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // resetFontScale is called again only when the new font scale differs from 1; at scale 1
        // nothing happens.
        if (newConfig.fontScale != 1) {
            DisplayUtil.resetFontScale(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Entries are refreshed on resume only while the presenter reports a pending top-up;
        // otherwise the list shown stays as it was.
        if (presenter.isTopUpPending()) {
            presenter.refreshEntries();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listView.release();
    }


    private void applySecureFlag() {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and hides it on
        // non-secure displays.
        if (!SecureConfig.isScreenCaptureAllowed()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void applyTheme() {
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBarColor(this, true, getResources().getColor(R.color.white));
    }

    private void initView() {
        listView = findViewById(R.id.v_wallet_main_list);
        // Each callback records a tracker event with context and then delegates to presenter; both
        // fields are read when the event fires, not when the listener is created.
        listView.setWalletMainListEventListener(new ViewCallback() {
            @Override
            public void onTitleChanged(String title) {
                WalletMainListTracker.trackTitleChanged(context);
                presenter.showNotice(title);
            }

            @Override
            public void onUrlChanged(String url) {
                WalletMainListTracker.trackUrlChanged(context);
                presenter.showWarning(url);
            }

            @Override
            public void onShareUrl(String url) {
                WalletMainListTracker.trackShareUrl(context);
                presenter.showTopUpMessage(url);
            }

            @Override
            public void onNavigate(PayMethodModel.Section navigate) {
                WalletMainListTracker.trackNavigate(context);
                presenter.showAddPayMethodDialog(navigate);
            }

            @Override
            public void onShowToast(String text) {
                WalletMainListTracker.trackShowToast(context);
                presenter.showHint(text);
            }

            @Override
            public void onReload() {
                // Despite its name, this callback tracks a close event and finishes the activity
                // rather than reloading.
                WalletMainListTracker.trackClose(context);
                finish();
            }

            @Override
            public void onError(WalletModel.Promotion error) {
                WalletMainListTracker.trackDiscount(context);
                presenter.handleFooterAction(error);
            }

            @Override
            public void onPageFinished(WalletModel.BalanceEntry d) {
                // Only the types "discount", "refill" and "topup" are tracked. A null entry, an
                // empty type or any other type skips tracking, but the entry, even null, still
                // goes to handleWalletAction.
                if (d != null && !TextUtils.isEmpty(d.type)) {
                    switch (d.type) {
                        case "discount":
                            WalletMainListTracker.trackDiscount(context);
                            break;
                        case "refill":
                            WalletMainListTracker.trackRefill(context);
                            break;
                        case "topup":
                            WalletMainListTracker.trackTopUp(context);
                            break;
                    }
                }
                presenter.handleWalletAction(d);
            }

            @Override
            public void onPaymentResult(WalletModel.PayMethod f) {
                if (f != null) {
                    // Six channel ids each have their own tracker call, all sent with 1 and the
                    // current count of card entries. Any other id is not tracked, and the method,
                    // even null, still reaches handleEntryAction.
                    switch (f.channelId) {
                        case 150:
                            WalletMainListTracker.trackChannel150(context, 1,
                                    presenter.countCardEntries());
                            break;
                        case 152:
                            WalletMainListTracker.trackChannel152(context, 1,
                                    presenter.countCardEntries());
                            break;
                        case 154:
                            WalletMainListTracker.trackChannel154(context, 1,
                                    presenter.countCardEntries());
                            break;
                        case 153:
                            WalletMainListTracker.trackChannel153(context, 1,
                                    presenter.countCardEntries());
                            break;
                        case 183:
                            WalletMainListTracker.trackChannel183(context, 1,
                                    presenter.countCardEntries());
                            break;
                        case 182:
                            WalletMainListTracker.trackChannel182(context, 1,
                                    presenter.countCardEntries());
                            break;
                    }
                }
                presenter.handleEntryAction(f);
            }

            @Override
            public void onBackPressed() {
                // This is the list view's back callback, not the activity's own back handling; it
                // only reloads the entries.
                presenter.refreshEntries();
            }
        });
        WalletMainListTracker.trackPageShow(context);
        listView.bindActivity(this);
        // The presenter is created after the listener is registered and the view is bound to the
        // activity, and it receives listView; its first refreshEntries performs the initial load.
        presenter = new EntryActionHandler(this, listView);
        presenter.refreshEntries();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_1 || requestCode == REQUEST_CODE_2 || requestCode == REQUEST_CODE_3 || requestCode == REQUEST_CODE_4 || requestCode == REQUEST_CODE_5) {
            // A cancelled or failed result leaves the current list untouched.
            if (resultCode == RESULT_OK) {
                presenter.refreshEntries();
            }
        }

    }

}
