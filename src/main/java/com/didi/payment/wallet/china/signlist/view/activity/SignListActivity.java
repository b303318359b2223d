/*
 * Shows the user's payment channels and their sign states in a RecyclerView, opened through the
 * router path and `start`/`startForResult`. `onCreate` sets the theme, inflates the layout, builds
 * the presenter, wires the views and asks for the list. Taps reach this class through
 * `SignListAdapter.SignListListener`. An unsigned item opens the agreement flow, perhaps through a
 * type chooser first. Any other item opens an options popup whose picks go to the presenter, to
 * confirmation dialogs or to checkout web pages. The last non-empty `signStatus` drives the
 * insurance checks, and screens started with the request codes below trigger a reload when they
 * return.
 */
package com.didi.payment.wallet.china.signlist.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.didi.didipay.pay.DiDiPaySDK;
import com.didi.didipay.pay.model.pay.DDPSDKCode;
import com.didi.didipay.pay.model.pay.DidipayWebParams;
import com.didi.didipay.pay.model.pay.PageType;
import com.didi.didipay.web.WelnetoWebActivity;
import com.didi.drouter.annotation.Router;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.server.bean.AutoPayInfo;
import com.didi.payment.wallet.china.signlist.server.bean.PromptInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;
import com.didi.payment.wallet.china.signlist.view.adapter.SignListAdapter;
import com.didi.payment.wallet.china.signlist.view.fragment.SignPopupFragment;
import com.didi.payment.wallet.china.signlist.view.fragment.SignTypePopupFragment;
import com.didi.payment.wallet.china.signlist.view.widget.WalletProgressDialogFragment;
import com.didi.payment.wallet.china.web.WalletWebActivityIntent;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import lib.shared.ui.statusbar.StatusBarUtil2;
import base.common.util.CommonParams;
import lib.shared.payment.base.util.LocaleUtil;
import app.core.payment.base.view.DialogUtil;
import lib.shared.payment.base.dialog.ToastUtil;
import lib.shared.payment.base.web.H5Navigator;
import lib.shared.payment.base.web.SignPageParams;
import lib.shared.payment.channel.card.util.CreditCardChecker;
import lib.shared.payment.wallet.module.util.url.UrlParamUtil;
import app.wallet.sign.SignPresenter;
import app.util.PromptStateManager;
import payment.signlist.track.OmegaTracker;
import signlist.dialog.SignDialogs;
import payment.signlist.contract.SignContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The router annotation makes this screen reachable by scheme, host and path. Implementing the
 * adapter listener is how item taps, upgrade taps and auto-pay switch changes arrive here.
 */
@Router(scheme = "onetravel",
        host = "router",
        path = "/page/signlist")
public class SignListActivity extends FragmentActivity implements SignContract.SignView, SignListAdapter.SignListListener {

    /**
     * Request codes tell returning screens apart in `onActivityResult`. 100 and 101 reload only on
     * one specific result code, 102 always reloads, and 103 calls `presenter.onSignFinished`
     * directly.
     */
    public static final int REQUEST_CODE_CARD_MANAGE = 100;
    public static final int REQUEST_CODE_PAY_SETTING = 101;
    public static final int REQUEST_CODE_INSURANCE = 102;
    public static final int REQUEST_CODE_WEB = 103;

    /**
     * Assigned in `onCreate` before `initView`, because the retry listener and `requestSignList`
     * both dereference it.
     */
    public SignContract.SignCallback presenter;

    public RecyclerView recyclerView;
    public SignListAdapter adapter;
    public View retryLayout;
    public TextView retryButton;
    /**
     * Both popups are created once in `initView` and reused for every tap. `setItems` and
     * `setData` replace their content before each `show`.
     */
    public SignPopupFragment signPopup;
    public SignTypePopupFragment signTypePopup;
    /**
     * Null until the first `showResult`. Each later call dismisses the old fragment and replaces
     * it with a new one.
     */
    public WalletProgressDialogFragment progressDialog;
    public View promptInfoLayout;
    public View infoLayout;
    /**
     * Holds the last status that had a non-empty sign list and stays null until one arrives. Until
     * then `isInsurancePending` is false and `showInsuranceDetail` does nothing.
     */
    public SignStatus signStatus;
    /**
     * Kept in a field so `onDestroy` can remove the pending callback from the prompt layout.
     */
    private Runnable promptDismissRunnable;


    /**
     * 60 * 1000 = 60000 ms, so the prompt banner stays for one minute before the info row returns.
     */
    public static final int PROMPT_DISMISS_DELAY_MS = 60 * 1000;

    /**
     * The caller's request code comes back in the caller's own `onActivityResult`.
     */
    public static void startForResult(final Activity activity, final int requestCode) {
        Intent intent = new Intent(activity, SignListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(final Context activity) {
        Intent intent = new Intent(activity, SignListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Sets the global theme and colours the status bar white. It must run before `super.onCreate`
     * so the theme is in place before the window and views are created.
     */
    private void applyActivityTheme() {
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBar(this, true, getResources().getColor(R.color.white));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Theme first, then `super.onCreate`, then `setContentView`. Moving `applyActivityTheme`
        // after `setContentView` would inflate views with the previous theme.
        applyActivityTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_sign_list);
        presenter = new SignPresenter(this);
        initView();
        requestSignList();
    }

    /**
     * The single reload entry point, used by `onCreate`, the retry button, a successful checkout
     * close, and the card-manage, pay-setting and insurance returns. Every reload goes through
     * `presenter.onSignFinished`.
     */
    private void requestSignList() {
        presenter.onSignFinished();
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.wallet_pay_method_title);
        titleBar.setRightVisible(View.INVISIBLE);
        titleBar.setTitleBarLineVisible(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftImage(R.drawable.common_title_bar_btn_back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Forwards the channel, action type and scene to `presenter.onStatusError`. Call sites pass
     * action type 1 when closing no-password pay and 2 when unlinking a card. The unbind-confirm
     * event is tracked only for credit-card channels.
     */
    private void cancelSignAgreement(final int channelId, final int actionType, String signScene) {
        presenter.onStatusError(channelId, actionType, signScene);
        if (CreditCardChecker.isCreditCard(channelId)) {
            OmegaTracker.trackEvent(this, "pas_creditcard_unbindconfirm_ck");
        }
    }

    /**
     * The dialog title is either the cancel-sign or the cancel-bind string, chosen by channel id,
     * followed by the channel name. Channel 136 picks by `actionType`: 1 gives sign, 2 gives bind,
     * and any other value gives an empty prefix. An unlisted id also leaves the prefix empty, so
     * the title is just the name. For example, channel 150 named "X" gives the cancel-bind string
     * plus "X".
     */
    private void showCancelSignDialog(final int channelId, final int actionType, final String signScene, String channelName) {
        String channelNameSubfix = "";
        switch (channelId) {
            case 133:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_sign);
                break;
            case 134:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_sign);
                break;
            case 136:
                if (actionType == 1) {
                    channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_sign);
                } else if (actionType == 2) {
                    channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_bind);
                }
                break;
            case 144:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_sign);
                break;
            case 150:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_bind);
                break;
            case 161:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_sign);
                break;
            case 162:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_bind);
                break;
            case 169:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_sign);
                break;
            case 192:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_bind);
                break;
            case 194:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_sign);
                break;
            case 405:
                channelNameSubfix = getString(R.string.wallet_dialog_confirm_cancel_sign);
                break;
            default:
                break;
        }
        String title = channelNameSubfix + channelName;
        String subTitle = getString(R.string.wallet_dialog_cancel_sign_subtitle);
        // The agreement is cancelled only from `onConfirm`. Closing the dialog any other way
        // leaves everything unchanged.
        SignDialogs.showRetryDialog(this, title, subTitle, new DialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
                cancelSignAgreement(channelId, actionType, signScene);
            }
        });
    }

    /**
     * Sets up the title bar, the info row, the prompt layout, the list and the retry row. The
     * adapter gets its listener before it is attached, so the first bound items already report
     * taps.
     */
    private void initView() {
        initTitleBar();

        infoLayout = findViewById(R.id.rl_info);
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trip city id from the common params is appended to the rules page URL before
                // it is opened.
                String url = "https://h5.example/h5views/coupon_rules.html?type=payment&showclosebar=true&fcityid=" + CommonParams.getParam(SignListActivity.this, "trip_city_id");
                H5Navigator.openWebPage(SignListActivity.this, url, "");
            }
        });
        // Outside domestic cities the default-pay title switches to its roaming text.
        if (!LocaleUtil.isDomesticCity(this)) {
            TextView tvDefaultPay = findViewById(R.id.tv_default_pay_title);
            tvDefaultPay.setText(R.string.wallet_pay_sign_guide_title_roaming);
        }

        promptInfoLayout = findViewById(R.id.ll_prompt_info);

        adapter = new SignListAdapter(this);
        adapter.setListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        retryLayout = findViewById(R.id.layout_retry);
        retryButton = findViewById(R.id.tv_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSignList();
            }
        });
        signPopup = new SignPopupFragment();
        signTypePopup = new SignTypePopupFragment();
    }

    /**
     * A null status, a null list or an empty list all go to `closePage`, which shows the retry
     * row. In that case the previously stored `signStatus` and the adapter data stay as they were.
     * Otherwise the status is stored, retry is hidden, and the prompt, the adapter data and the
     * exposure events are updated in that order.
     */
    @Override
    public void showSignStatus(SignStatus status) {
        if (status == null || status.signInfoArrayList == null || status.signInfoArrayList.isEmpty()) {
            closePage();
        } else {
            signStatus = status;
            retryLayout.setVisibility(View.GONE);
            showPromptInfo(status.promptInfo);
            adapter.setData(status.signInfoArrayList, status.autoPayInfoList, status.insurance);
            reportAutoPayExposure(status);
        }
    }

    /**
     * Shown when closing no-password pay while insurance is pending. Confirm opens the insurance
     * page instead of cancelling. Cancel skips `showCancelSignDialog` and cancels the agreement at
     * once.
     */
    private void showCancelPopupDialog(final int channelId, final int actionType, final String signScene) {
        SignDialogs.showInsuranceDialog(this, new DialogUtil.InsuranceCallback() {
            @Override
            public void onConfirm() {
                showInsuranceDetail();
                OmegaTracker.trackEvent(SignListActivity.this, "tone_p_x_wallet_payment_payment_pop_guide_ck");
            }

            @Override
            public void onCancel() {
                cancelSignAgreement(channelId, actionType, signScene);
                OmegaTracker.trackEvent(SignListActivity.this, "tone_p_x_wallet_payment_payment_pop_not_ck");
            }
        });
    }

    /**
     * Items depend on `signStatus`. Status 1 adds PRIORITY_PAY when the channel is not the
     * default, adds the settings and card-manage items for channel 169, then adds
     * CLOSE_NO_PASSWORD, or its SERVICE variant for 405. Status 4 adds open and unlink. Any other
     * status leaves the list empty. Example: status 1, `defaultFlag` 0, channel 169 gives
     * PRIORITY_PAY, DIDI_PAY_SETTING, MANAGER_BANK_CARD, CLOSE_NO_PASSWORD.
     */
    private void showSignOptionsPopup(final SignInfo signInfo) {
        ArrayList<SignPopupFragment.ContentItem> items = new ArrayList<>();
        if (signInfo.signStatus == 1) {
            if (signInfo.defaultFlag == 0) {
                items.add(SignPopupFragment.ContentItem.PRIORITY_PAY);
            }
            if (signInfo.channelId == 169) {
                items.add(SignPopupFragment.ContentItem.DIDI_PAY_SETTING);
                items.add(SignPopupFragment.ContentItem.MANAGER_BANK_CARD);
            }
            if (signInfo.channelId == 405) {
                items.add(SignPopupFragment.ContentItem.CLOSE_NO_PASSWORD_SERVICE);
            } else {
                items.add(SignPopupFragment.ContentItem.CLOSE_NO_PASSWORD);
            }
        } else if (signInfo.signStatus == 4) {
            items.add(SignPopupFragment.ContentItem.OPEN_NO_PASSWORD);
            items.add(SignPopupFragment.ContentItem.UNLINK_BANK_CARD);
        }
        // This credit-card event fires whenever the popup opens, whatever the sign status.
        if (CreditCardChecker.isCreditCard(signInfo.channelId)) {
            OmegaTracker.trackEvent(this, "pas_creditcard_suc_ck");
        }
        signPopup.setItems(items, new SignPopupFragment.ItemSelectListener() {
            @Override
            public void onItemSelected(int tag) {
                // The popup is dismissed before acting, so any follow-up dialog or page is not
                // stacked under it. Setting a default pay method goes to `presenter.onError` with
                // the channel and scene.
                signPopup.dismiss();
                if (tag == SignPopupFragment.ContentItem.PRIORITY_PAY.getTag()) {
                    // 设为默认支付方式
                    presenter.onError(signInfo.channelId, signInfo.signScene);
                } else if (tag == SignPopupFragment.ContentItem.OPEN_NO_PASSWORD.getTag()) {
                    // 开通免密支付
                    presenter.onSignResult(signInfo, 2);
                } else if (tag == SignPopupFragment.ContentItem.CLOSE_NO_PASSWORD.getTag()
                        || tag == SignPopupFragment.ContentItem.CLOSE_NO_PASSWORD_SERVICE.getTag()) {
                    // 关闭免密支付
                    if (isInsurancePending()) {
                        // With insurance shown and unchecked, closing goes through the insurance
                        // dialog first, with action type 1.
                        showCancelPopupDialog(signInfo.channelId, 1, signInfo.signScene);
                    } else {
                        // Channel 169 is closed on a checkout page opened through the SDK with the
                        // stored token, while other channels get the confirmation dialog.
                        if(signInfo.channelId == 169){
                            DiDiPaySDK.openPageByUrl(SignListActivity.this,
                                    "https://checkout.example/checkstand/index.html#/agreementPay/retain?resource=noCheck",
                                    CommonParams.getStringParam(SignListActivity.this, "token"),
                                    null,
                                    (code, data, map) -> {
                                        // The list is reloaded only when the SDK reports success.
                                        // Any other code leaves the screen unchanged.
                                        if(code == DDPSDKCode.DDPSDKCodeSuccess){
                                            requestSignList();
                                        }
                                    });
                        }else{
                            showCancelSignDialog(signInfo.channelId, 1, signInfo.signScene, signInfo.title);
                        }
                    }
                } else if (tag == SignPopupFragment.ContentItem.UNLINK_BANK_CARD.getTag()) {
                    // 解绑银行卡
                    showCancelSignDialog(signInfo.channelId, 2, signInfo.signScene, signInfo.title);
                } else if (tag == SignPopupFragment.ContentItem.DIDI_PAY_SETTING.getTag()){
                    // 支付设置
                    openWelneToSettings();
                } else if (tag == SignPopupFragment.ContentItem.MANAGER_BANK_CARD.getTag()){
                    // 管理银行卡
                    openBankCardManage();
                }
            }
        });
        // `signTypePopup` is shown under the same "popup" tag.
        signPopup.show(getSupportFragmentManager(), "popup");
    }

    /**
     * The prompt appears only while `PromptStateManager` has no prompted flag and only when the
     * message is non-empty. The icon is optional. The flag is set only after a prompt is actually
     * shown, so a status without a message does not use it up. While shown, the prompt replaces
     * the info row until the delayed runnable swaps them back.
     */
    private void showPromptInfo(final PromptInfo promptInfo) {
        if (PromptStateManager.getInstance().isSignListPrompted(this)) {
            return;
        }
        if (promptInfo != null && !TextUtils.isEmpty(promptInfo.message)) {
            final ImageView icon = findViewById(R.id.iv_prompt_icon);
            final TextView str = findViewById(R.id.tv_prompt_string);
            if (!TextUtils.isEmpty(promptInfo.iconUrl)) {
                Glide.with(this).load(promptInfo.iconUrl).into(icon);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            str.setText(promptInfo.message);
            promptInfoLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            promptDismissRunnable = new Runnable() {
                @Override
                public void run() {
                    promptInfoLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                }
            };
            promptInfoLayout.postDelayed(promptDismissRunnable, PROMPT_DISMISS_DELAY_MS);
            PromptStateManager.getInstance().setSignListPrompted(this, true);
        }
    }

    /**
     * Hands the item to `presenter.onSignInfo` and then tracks the open event for credit-card
     * channels. Both the upgrade tap and unsigned-item taps end here.
     */
    private void openSignAgreement(SignInfo signInfo) {
        presenter.onSignInfo(signInfo);
        if (CreditCardChecker.isCreditCard(signInfo.channelId)) {
            OmegaTracker.trackEvent(this, "pas_creditcard_open_ck");
        }
    }

    /**
     * Does nothing without a stored status carrying insurance. The page returns with
     * `REQUEST_CODE_INSURANCE`, which reloads the list whatever the result code.
     */
    private void showInsuranceDetail() {
        if (signStatus != null && signStatus.insurance != null) {
            SignPageParams params = new SignPageParams();
            params.context = this;
            params.url = signStatus.insurance.textUrl;
            params.requestCode = REQUEST_CODE_INSURANCE;
            H5Navigator.openSignPage(params);
        }
    }

    /**
     * Builds checkout web params for the card-list page. A `channelId` query parameter is appended
     * to the URL, and the token param is used as the ticket. The page opens in
     * `WelnetoWebActivity` under `REQUEST_CODE_CARD_MANAGE`.
     */
    private void openBankCardManage(){
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("channelId","YOUR_CHANNEL_ID");
        DidipayWebParams webParams = new DidipayWebParams();
        webParams.pageType = PageType.MANAGECARD;
        String url = "https://checkout.example/checkstand/index.html#/cardManage/list";
        webParams.url = UrlParamUtil.appendParams(url,params);
        webParams.ticket = CommonParams.getStringParam(this, "token");
        Intent cardListIntent = new Intent(this, WelnetoWebActivity.class);
        cardListIntent.putExtra("welneto_extra_key_model", webParams);
        startActivityForResult(cardListIntent, REQUEST_CODE_CARD_MANAGE);
    }

    /**
     * Same construction as `openBankCardManage`, but with the pay-setting page type and URL and
     * `REQUEST_CODE_PAY_SETTING`. `onActivityResult` handles both returns together.
     */
    private void openWelneToSettings(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelId","YOUR_CHANNEL_ID");
        DidipayWebParams webParams = new DidipayWebParams();
        webParams.pageType = PageType.PAYORDERSETTING;
        String url = "https://checkout.example/checkstand/index.html#/paySetting?source=didichuxing";
        webParams.url = UrlParamUtil.appendParams(url,params);
        webParams.ticket = CommonParams.getStringParam(this, "token");
        Intent cardListIntent = new Intent(this, WelnetoWebActivity.class);
        cardListIntent.putExtra("welneto_extra_key_model", webParams);
        startActivityForResult(cardListIntent, REQUEST_CODE_PAY_SETTING);
    }

    /**
     * Sends `open` as 1 or 0. Only ids "1" and "2" are tracked, and other ids or a null info send
     * nothing. Example: id "2" switched off sends the tehuifanli click event with open = 0.
     */
    private void reportAutoPaySwitch(AutoPayInfo autoPayInfo, boolean isChecked) {
        if (autoPayInfo != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("open", (isChecked ? 1 : 0));
            if (TextUtils.equals(autoPayInfo.id, "1")) {
                OmegaTracker.trackEventWithParams(this, "tone_p_x_wallet_payment_travelcard_ck", params);
            } else if (TextUtils.equals(autoPayInfo.id, "2")) {
                OmegaTracker.trackEventWithParams(this, "tone_p_x_wallet_payment_tehuifanli_ck", params);
            }
        }
    }

    /**
     * Fires one exposure event per entry with id "1" or "2". Two entries with the same id fire it
     * twice.
     */
    private void reportAutoPayExposure(SignStatus signStatus) {
        if (signStatus != null && signStatus.autoPayInfoList != null) {
            for (AutoPayInfo autoPayInfo : signStatus.autoPayInfoList) {
                if (TextUtils.equals(autoPayInfo.id, "1")) {
                    OmegaTracker.trackEvent(this, "tone_p_x_wallet_payment_travelcard_sw");
                } else if (TextUtils.equals(autoPayInfo.id, "2")) {
                    OmegaTracker.trackEvent(this, "tone_p_x_wallet_payment_tehuifanli_sw");
                }
            }
        }
    }

    /**
     * The activity itself serves as both the context and the fragment activity for the contract.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * Shows a toast with the given text, falling back to the network-failed string when the text
     * is empty. It then redraws the list from the adapter's current data.
     */
    @Override
    public void showProgress(String msg) {
        ToastUtil.show(this, TextUtils.isEmpty(msg)?getResources().getString(R.string.wallet_toast_network_failed): msg);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The previous dialog is dismissed before a new one replaces it, so at most one dialog made
     * here is showing. `isAdded` is checked on the freshly created fragment before `show`.
     */
    @Override
    public void showResult(String text, boolean resultSuccess) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new WalletProgressDialogFragment();
        progressDialog.setProgressDrawable(R.drawable.wallet_loading_progress_bar);
        progressDialog.setContent(text, resultSuccess);
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * An empty URL does nothing. Otherwise the web page opens under `REQUEST_CODE_WEB`, and its
     * return calls `presenter.onSignFinished`.
     */
    @Override
    public void showSuccessMessage(String url) {
        if (!TextUtils.isEmpty(url)) {
            WalletWebActivityIntent webActivityIntent = new WalletWebActivityIntent();
            webActivityIntent.setWebUrl(url);
            startActivityForResult(webActivityIntent, REQUEST_CODE_WEB);
        }
    }

    /**
     * Removes the pending prompt runnable so it cannot touch the views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (promptInfoLayout != null && promptDismissRunnable != null) {
            promptInfoLayout.removeCallbacks(promptDismissRunnable);
        }
        super.onDestroy();
    }

    /**
     * Shows the retry row but does not finish the activity, so the last list stays underneath.
     */
    @Override
    public void closePage() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Messages are shown through `showResult` with the success flag set to true.
     */
    @Override
    public void showToast(String message) {
        showResult(message, true);
    }

    @Override
    public void onUpgradeClick(SignInfo signInfo) {
        openSignAgreement(signInfo);
    }

    /**
     * An unsigned item (status 0) on channel 133 or 134 with non-null `withholdTypeOptions` shows
     * the type chooser first. Any other unsigned item opens the agreement directly and tracks a
     * credit-card event. A signed or other status opens the options popup instead.
     */
    @Override
    public void onSignItemClick(SignInfo signInfo) {
        if (signInfo.signStatus == 0) {
            // 未签约时
            if ((signInfo.channelId == 134 || signInfo.channelId == 133) && signInfo.withholdTypeOptions != null) {
                // 有多种代扣方式时，先弹出选择框
                if (signTypePopup == null) {
                    signTypePopup = new SignTypePopupFragment();
                }
                // The chooser returns its own `SignInfo` to `onConfirm`, and that object, not the
                // tapped one, is passed to `openSignAgreement`.
                signTypePopup.setData(signInfo, new SignTypePopupFragment.ConfirmListener() {
                    @Override
                    public void onConfirm(SignInfo signInfo) {
                        signTypePopup.dismiss();
                        openSignAgreement(signInfo);
                    }
                });
                signTypePopup.show(getSupportFragmentManager(), "popup");
            } else {
                openSignAgreement(signInfo);

                if (CreditCardChecker.isCreditCard(signInfo.channelId)) {
                    OmegaTracker.trackEvent(this, "fin_wallet_payment_set_pasfree_forecard_ck");
                }
            }
        } else {
            showSignOptionsPopup(signInfo);
        }
    }

    @Override
    public void onAutoPaySwitch(AutoPayInfo autoPayInfo, final boolean isChecked) {
        // The presenter gets the change first, then the switch event is tracked with the new
        // state.
        presenter.onAutoPayInfo(autoPayInfo, isChecked);
        reportAutoPaySwitch(autoPayInfo, isChecked);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Card-manage and pay-setting returns reload only when the result code equals 131074. An
        // insurance return always reloads. A web return calls `presenter.onSignFinished`, the same
        // call `requestSignList` makes. Other request codes are ignored.
        if (requestCode == REQUEST_CODE_CARD_MANAGE || requestCode == REQUEST_CODE_PAY_SETTING) {
            if(resultCode == 131074){
                requestSignList();
            }
        } else if (requestCode == REQUEST_CODE_INSURANCE) {
            requestSignList();
        } else if(requestCode == REQUEST_CODE_WEB){
            presenter.onSignFinished();
        }
    }

    /**
     * 保险已展示且未勾选时返回 true
     */
    private boolean isInsurancePending() {
        // True only when a status has been stored, it carries insurance, `isShow` is 1 and `check`
        // is 0. Any other value returns false.
        if (signStatus != null && signStatus.insurance != null && signStatus.insurance.isShow == 1
                && signStatus.insurance.check == 0) {
            return true;
        }
        return false;
    }
}
