/*
 * Shows the user's payment sign channels and lets them start signing, choose a priority channel,
 * or cancel password-free signing for each channel. onResume either polls for a pending sign
 * result, when needsRefresh was set, or re-queries the status. fetchSignStatus stores the query
 * result in SignStatusHolder, and renderSignList rebuilds the container from it, sending each
 * SignInfo to a card builder by its channelId. A card click either starts signing through
 * SignPresenter.retrySign or opens an options popup, whose choice leads to setDefaultChannel,
 * retrySign, the card manage page or a cancel confirmation. The channelId field is shared state:
 * card clicks set it, and confirmUnbind, cancelSign, loadSignInfo and pollSignResult read it
 * later, so a click must set it before any of those run.
 */
package com.didi.sdk.pay.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.didi.didipay.pay.model.pay.DidipayWebParams;
import com.didi.didipay.pay.model.pay.PageType;
import com.didi.didipay.web.WelnetoWebActivity;
import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignCancelResult;
import com.didi.sdk.pay.sign.model.SignInfo;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.pay.sign.view.SignCardView;
import com.didi.sdk.pay.sign.view.SignPopupFragment;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.creditcard.view.CreditCardActivity;
import com.didi.sdk.util.ToastHelper;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.didichuxing.omega.sdk.Omega;

import lib.shared.ui.statusbar.StatusBarUtil2;
import base.common.util.CommonParams;
import device.info2.PackageUtils;
import e.g.w0.pay.params.PayParamsHolder;
import pay.sign.SignCallback;
import e.g.w0.c0.f.model.IconInfo;
import pay.sign.presenter.SignPresenter;
import pay.sign.presenter.SignStatusHolder;
import e.g.w0.c0.f.sign.SignManager;
import e.g.w0.c0.f.payment.CreditCardTexts;
import pay.sign.payment.PayDialogHelper;
import e.g.w0.c0.f.payment.OmegaTracker;
import app.pay.store.PayStore;
import payment.flow.web.WebNavigator;
import prirerex.NetworkUtils2;
import app.common.util.StringUtils;
import app.core.base.widget.dialog.DialogBuilder;
import configcenter.ConfigCenter;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class SignListActivity extends FragmentActivity {

    /**
     * Cancel-type codes carried through cancelSign; only TYPE_UNSIGN is compared, in
     * showCancelFailDialog, to choose the fallback failure text, while confirmUnbind passes 0, 1
     * or 2.
     */
    public static final int TYPE_SIGN = 1;
    public static final int TYPE_UNSIGN = 2;

    /**
     * openCardManage starts the card management page with this request code.
     */
    public static final int REQUEST_CODE_CARD_MANAGE = 100;
    /**
     * Set as the result both by the title bar back button and by the hardware back key, so callers
     * see the same code either way.
     */
    public static final int RESULT_CODE_BACK = 102;

    /**
     * SignStatusReceiver ignores a broadcast unless its "scheme" and "host" extras equal these two
     * values exactly.
     */
    public static final String SIGN_BACK_SCHEME = "didipasnger";
    public static final String SIGN_BACK_HOST = "qqpay_sign_back";

    /**
     * 60000 ms, so the prompt banner stays for 60 seconds before the info row comes back.
     */
    public static final int DELAY_MS = 60000;

    public LinearLayout promptLayout;
    /**
     * Kept in a field so onDestroy can remove the pending callback from promptLayout.
     */
    private Runnable promptDismissRunnable;
    public LinearLayout container;
    public RelativeLayout infoLayout;
    /**
     * Starts signing (retrySign), holds the last SignResult that pollSignResult polls on, and
     * reports changes through the listeners set in onCreate.
     */
    public SignPresenter signManager;

    public SignPopupFragment popupFragment;
    public ProgressDialog progressDialog;
    /**
     * Channel of the card the user last acted on; confirmUnbind, cancelSign, loadSignInfo and
     * pollSignResult all read this value instead of taking a parameter.
     */
    public int channelId;
    /**
     * When true at onResume, the activity polls for the sign result instead of doing a plain
     * status fetch; onResume and some onActivityResult branches clear it.
     */
    public boolean needsRefresh = false;

    public LinearLayout retryLayout;
    public TextView retryText;
    public SignStatusReceiver statusReceiver;
    /**
     * At most one poller is kept: pollSignResult cancels the old one before replacing it, and a
     * successful poll and onDestroy cancel it.
     */
    public PollController pollController;
    /**
     * Used for setDefaultChannel and cancelSignWithAction; fetchSignStatus builds its own
     * SignManager for each query.
     */
    public SignManager signStatusRequest;

    /**
     * Called before super.onCreate so the theme is applied before any view is inflated; the status
     * bar is tinted white.
     */
    private void applyTheme() {
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBarColor(this, true, getResources().getColor(R.color.white));
    }

    /**
     * The progress dialog cannot be cancelled. container is looked up on the activity, while the
     * other views are looked up under parentView.
     */
    private void initViews(View parentView) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getResources().getString(R.string.one_payment_driver_info_loading_txt));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setOnCancelListener(null);

        this.retryLayout = (LinearLayout) parentView.findViewById(R.id.layout_retry);
        this.retryText = (TextView) parentView.findViewById(R.id.tv_agent_retry);
        this.container = (LinearLayout) findViewById(R.id.container);
        this.popupFragment = new SignPopupFragment();
        this.infoLayout = (RelativeLayout) parentView.findViewById(R.id.rl_info);
        this.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro page URL gets the region code appended as fcityid by appendCityParam.
                WebNavigator.openIntro(SignListActivity.this,
                        appendCityParam("https://payment.example/h5views/coupon_rules.html?type=payment&showclosebar=true"), 1);
            }
        });
        this.promptLayout = (LinearLayout) parentView.findViewById(R.id.rl_prompt_info);
    }

    /**
     * Retry hides the retry row and re-queries; the loading spinner is shown because
     * isOperateFinish is false.
     */
    private void bindRetryListener() {
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLayout.setVisibility(View.GONE);
                fetchSignStatus(false, null, true);
            }
        });
    }

    private void initTitleBar(View parentView) {
        CommonTitleBar titleBar = (CommonTitleBar) parentView.findViewById(R.id.title_bar);
        titleBar.setTitle(CreditCardTexts.getPayMethodTitleRes(this));
        titleBar.setRightVisible(View.INVISIBLE);
        titleBar.setTitleBarLineVisible(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftImage(R.drawable.common_title_bar_btn_back_selector, new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CODE_BACK);
                finish();
            }
        });

    }

    /**
     * Confirming calls cancelSign with autoTip false; channelId is read at click time, so the
     * unbind confirm event is tracked only when the last clicked card was channel 150.
     */
    private void showUnbindDialog(String message, final int cancelType) {
        PayDialogHelper.showConfirmDialog(this, null, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignListActivity.this.cancelSign(cancelType, false);
                if (SignListActivity.this.channelId == 150) {
                    OmegaTracker.trackEvent(SignListActivity.this, "pas_creditcard_unbindconfirm_ck");
                }
            }
        });
    }

    /**
     * Used after setting a default channel; dismissing the dialog re-queries so the list shows the
     * new default.
     */
    public void showHintDialog(String hintMsg) {
        PayDialogHelper.showSingleButtonDialog(this, hintMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchSignStatus(false, null, false);
            }
        });
    }

    private void showErrorDialog(String message) {
        PayDialogHelper.showTipDialog(this, message, false);
    }

    /**
     * With an empty message, type 2 (TYPE_UNSIGN) falls back to the cancel-sign failure text and
     * any other type to the release failure text. Confirming retries cancelSign with the same
     * type.
     */
    private void showCancelFailDialog(final int type, String title, String message) {
        if (TextUtils.isEmpty(message)) {
            if (type == TYPE_UNSIGN) {
                message = getString(R.string.one_payment_pay_cancel_sign_fail);
            } else {
                message = getString(R.string.one_payment_wxagent_release_fail);
            }
        }
        PayDialogHelper.showConfirmDialog(this, title, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSign(type, false);
            }
        });
    }

    /**
     * Builds the popup items from the card's state. Example: channel 169, signStatus 1,
     * defaultFlag 0 gives PRIORITY_PAY, MANAGER_BANK_CARD, CLOSE_NO_PASSWORD. Channel 134,
     * signStatus 4 gives OPEN_NO_PASSWORD and UNLINK_BANK_CARD, with no PRIORITY_PAY because
     * status 4 excludes it.
     */
    private void showSignOptionsPopup(final SignInfo signInfo) {
        ArrayList<SignPopupFragment.ContentItem> itemList = new ArrayList<>();
        // Priority pay is offered only when the card is not already the default and is not in
        // status 4.
        if ((signInfo.defaultFlag != 1) &&
                signInfo.signStatus != 4) {
            itemList.add(SignPopupFragment.ContentItem.PRIORITY_PAY);
        }
        if (signInfo.channelId == 169) {
            itemList.add(SignPopupFragment.ContentItem.MANAGER_BANK_CARD);
        }
        if (signInfo.signStatus == 1) {
            itemList.add(SignPopupFragment.ContentItem.CLOSE_NO_PASSWORD);
        } else if (signInfo.signStatus == 4) {
            itemList.add(SignPopupFragment.ContentItem.OPEN_NO_PASSWORD);
            if (signInfo.channelId != 169) {
                itemList.add(SignPopupFragment.ContentItem.UNLINK_BANK_CARD);
            }
        }
        this.popupFragment.setItems(itemList, new SignPopupFragment.ItemSelectListener() {
            @Override
            public void onItemSelected(int type) {
                // The popup is dismissed first, so any dialog opened by the chosen action is not
                // left under it.
                SignListActivity.this.popupFragment.dismiss();
                if (type == SignPopupFragment.ContentItem.PRIORITY_PAY.getTag()) {
                    // PRIORITY_PAY sets the clicked channel as the default through loadSignInfo.
                    SignListActivity.this.loadSignInfo();
                } else if (type == SignPopupFragment.ContentItem.OPEN_NO_PASSWORD.getTag()) {
                    SignListActivity.this.signManager.retrySign(signInfo.channelId);
                } else if (type == SignPopupFragment.ContentItem.CLOSE_NO_PASSWORD.getTag()) {
                    // Cancel type is 1 only when the last clicked channel is 136 and 0 otherwise;
                    // confirmUnbind replaces the title for type 1.
                    confirmUnbind(channelId == 136 ? 1 : 0);
                } else if (type == SignPopupFragment.ContentItem.UNLINK_BANK_CARD.getTag()) {
                    SignListActivity.this.confirmUnbind(2);
                } else if (type == SignPopupFragment.ContentItem.MANAGER_BANK_CARD.getTag()) {
                    SignListActivity.this.openCardManage();
                }
            }
        });
        this.popupFragment.show(getSupportFragmentManager(), "popup");
    }

    /**
     * Does nothing without a name. The icon is hidden when there is no icon URL. The info row is
     * swapped for the prompt, and after DELAY_MS the runnable swaps them back.
     */
    private void showPromptInfo(IconInfo iconInfo) {
        if (iconInfo == null || TextUtils.isEmpty(iconInfo.name)) {
            return;
        }
        ImageView promptIcon = (ImageView) findViewById(R.id.iv_prompt_icon);
        TextView promptText = (TextView) findViewById(R.id.tv_prompt_string);

        if (!TextUtils.isEmpty(iconInfo.iconUrl)) {
            Glide.with(this).load(iconInfo.iconUrl).into(promptIcon);
            promptIcon.setVisibility(View.VISIBLE);
        } else {
            promptIcon.setVisibility(View.GONE);
        }

        promptText.setText(iconInfo.name);
        promptLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        promptDismissRunnable = new Runnable() {
            @Override
            public void run() {
                promptLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
            }
        };
        promptLayout.postDelayed(promptDismissRunnable, DELAY_MS);
        // Saved at once, when the prompt is shown, so renderSignList skips the prompt on every
        // later render, even if the 60-second timer never fires.
        PayStore.getInstance().saveSignListPromptState(this, true);
    }

    /**
     * LayoutParams sizes are in pixels, so the divider is a 1-pixel line across the full width.
     */
    private void addDivider() {
        View divider = new View(this);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(getResources().getColor(R.color.one_payment_divider));
        container.addView(divider);
    }

    /**
     * Empty input returns "", and a URL that already has "fcityid" anywhere is returned unchanged.
     * Otherwise the region code is appended: "a?x=1" becomes "a?x=1&fcityid=<region>" and "a"
     * becomes "a?fcityid=<region>".
     */
    private String appendCityParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.contains("fcityid")) {
            return url;
        }
        return url.contains("?") ? url + "&" +
                "fcityid" + "=" +
                PayParamsHolder.getInstance().getRegionCode() :
                url + "?" +
                        "fcityid" + "=" +
                        PayParamsHolder.getInstance().getRegionCode();

    }

    /**
     * The default flag wins over status. Otherwise status 1 is shown as opened. Status 4 is shown
     * as bound but not opened only when getCityName equals "zh-CN". Every other case is shown as
     * not opened.
     */
    private String getSignStatusText(int signStatus, boolean isDefaultOpen) {
        String statusText;
        if (isDefaultOpen) {
            statusText = getString(R.string.one_payment_pay_opened_default_text);
        } else {
            if (signStatus == 1) {
                statusText = getString(R.string.one_payment_pay_opened_text);
            } else if (signStatus == 4
                    && "zh-CN".equals(PayParamsHolder.getInstance().getCityName())) {
                statusText = getString(R.string.one_payment_pay_bind_but_not_open);
            } else {
                statusText = getString(R.string.one_payment_pay_not_opened_text);
            }
        }
        return statusText;
    }

    /**
     * Only status 1 is orange; all other statuses, including default-but-unsigned cards, are gray.
     */
    private int getSignStatusColor(int signStatus) {
        if (signStatus == 1) {
            return getResources().getColor(R.color.one_payment_orange);
        } else {
            return getResources().getColor(R.color.one_payment_gray_99);
        }
    }

    /**
     * Opens the card management web page with page type MANAGECARD. The ticket field is filled
     * from getCountry.
     */
    private void openCardManage() {
        DidipayWebParams param = new DidipayWebParams();
        param.pageType = PageType.MANAGECARD;
        String cardManageUrl = "https://checkstand.example/checkstand/index.html#/cardManage/list";
        param.url = cardManageUrl;
        param.ticket = PayParamsHolder.getInstance().getCountry(this);
        Intent intent = new Intent(SignListActivity.this, WelnetoWebActivity.class);
        intent.putExtra("welneto_extra_key_model", param);
        startActivityForResult(intent, REQUEST_CODE_CARD_MANAGE);
    }

    /**
     * Layout for a signed channel 150 card, showing number, holder name and expiry. A card with
     * itemClickable false is disabled, so the click listener below does not fire for it.
     */
    private void addSignedCreditCard(final SignInfo signInfo) {
        View signCard = LayoutInflater.from(this).inflate(R.layout.one_payment_v_pay_sign_credit_card, null);
        // The params are set here because the layout is inflated without a parent.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        signCard.setBackgroundResource(R.drawable.one_payment_sign_common_bg_selector);
        signCard.setLayoutParams(param);
        signCard.setEnabled(signInfo.itemClickable);
        int signStatus = signInfo.signStatus;
        boolean isDefaultOpen = signInfo.defaultFlag == 1;
        int textColor = getSignStatusColor(signStatus);
        String statusText = getSignStatusText(signStatus, isDefaultOpen);
        ImageView cardIcon = (ImageView) signCard.findViewById(R.id.sign_card_icon);
        TextView cardContent = (TextView) signCard.findViewById(R.id.sign_card_content);
        TextView cardStatus = (TextView) signCard.findViewById(R.id.sign_card_status_info);
        TextView cardNumber = (TextView) signCard.findViewById(R.id.sign_credit_card_num);
        TextView cardOwnerName = (TextView) signCard.findViewById(R.id.sign_credit_card_owner_name);
        TextView cardExpire = (TextView) signCard.findViewById(R.id.sign_credit_card_valid);
        Glide.with(this).load(signInfo.iconUrl).into(cardIcon);
        cardContent.setText(signInfo.title);
        cardStatus.setText(statusText);
        cardStatus.setTextColor(textColor);
        cardNumber.setText(signInfo.cardNo);
        cardOwnerName.setText(signInfo.holderName);
        cardExpire.setText(signInfo.expiryDate);
        signCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel is stored before the popup because the popup actions read the
                // channelId field.
                OmegaTracker.trackEvent(SignListActivity.this, "pas_creditcard_suc_ck");
                channelId = signInfo.channelId;
                showSignOptionsPopup(signInfo);
            }
        });
        container.addView(signCard);
    }

    /**
     * A clickable card shows the status text and colour, and a detail line that is the card number
     * for status 1 and detailInfo otherwise. A non-clickable card is disabled and shows only icon
     * and title, with the arrow hidden and no status.
     */
    private void bindSignCard(SignCardView signCard, SignInfo signInfo) {
        if (signInfo.itemClickable) {
            int signStatus = signInfo.signStatus;
            boolean isDefaultOpen = signInfo.defaultFlag == 1;
            int textColor = getSignStatusColor(signStatus);
            String statusText = getSignStatusText(signStatus, isDefaultOpen);
            signCard.setCardIcon(signInfo.iconUrl);
            signCard.setCardContent(signInfo.title);
            signCard.setCardDetailInfo(signStatus == 1 ? signInfo.cardNo : signInfo.detailInfo);
            signCard.setCardStatusInfo(statusText, textColor);
        } else {
            signCard.setEnabled(false);
            signCard.setCardIcon(signInfo.iconUrl);
            signCard.setCardContent(signInfo.title);
            signCard.setCardArrowIconVisibility(View.GONE);
        }
    }

    /**
     * Status 0 starts signing; any other status opens the options popup. Signing is refused with a
     * toast when offline, before any state changes.
     */
    private void addPaySignCard(final SignInfo signInfo) {
        SignCardView paySignCard = new SignCardView(this);
        bindSignCard(paySignCard, signInfo);
        paySignCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo.signStatus == 0) {
                    if (!NetworkUtils2.isNetworkConnected(SignListActivity.this)) {
                        ToastHelper.showShortInfo(SignListActivity.this, getString(R.string.one_payment_sign_network_error));
                        return;
                    }
                    // channelId and needsRefresh are set before retrySign, so that the onResume
                    // after the sign flow returns polls this channel.
                    channelId = signInfo.channelId;
                    needsRefresh = true;
                    signManager.retrySign(signInfo.channelId);
                } else {
                    channelId = signInfo.channelId;
                    showSignOptionsPopup(signInfo);
                }
            }
        });
        container.addView(paySignCard);
    }

    /**
     * Same click flow as addPaySignCard, used for channel 136.
     */
    private void addWithholdCard(final SignInfo signInfo) {
        SignCardView signCard = new SignCardView(this);
        bindSignCard(signCard, signInfo);
        signCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo.signStatus == 0) {
                    if (!NetworkUtils2.isNetworkConnected(SignListActivity.this)) {
                        ToastHelper.showShortInfo(SignListActivity.this, getString(R.string.one_payment_sign_network_error));
                        return;
                    }
                    needsRefresh = true;
                    channelId = signInfo.channelId;
                    signManager.retrySign(signInfo.channelId);
                } else {
                    channelId = signInfo.channelId;
                    showSignOptionsPopup(signInfo);
                }
            }
        });
        container.addView(signCard);
    }

    /**
     * Same click flow as addPaySignCard, used for channel 169.
     */
    private void addWelneToSignCard(final SignInfo signInfo) {
        SignCardView welneToCard = new SignCardView(this);
        bindSignCard(welneToCard, signInfo);
        welneToCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo.signStatus == 0) {
                    if (!NetworkUtils2.isNetworkConnected(SignListActivity.this)) {
                        ToastHelper.showShortInfo(SignListActivity.this, getString(R.string.one_payment_sign_network_error));
                        return;
                    }
                    needsRefresh = true;
                    channelId = signInfo.channelId;
                    signManager.retrySign(signInfo.channelId);
                } else {
                    channelId = signInfo.channelId;
                    showSignOptionsPopup(signInfo);
                }
            }
        });
        container.addView(welneToCard);
    }
    
    /**
     * Same click flow as addPaySignCard; renderSignList only reaches it for channel 144 when the
     * config toggle allows it.
     */
    private void addQqSignCard(final SignInfo signInfo) {
        SignCardView paySignCard = new SignCardView(this);
        bindSignCard(paySignCard, signInfo);
        paySignCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo.signStatus == 0) {
                    if (!NetworkUtils2.isNetworkConnected(SignListActivity.this)) {
                        ToastHelper.showShortInfo(SignListActivity.this, getString(R.string.one_payment_sign_network_error));
                        return;
                    }
                    needsRefresh = true;
                    channelId = signInfo.channelId;
                    signManager.retrySign(signInfo.channelId);
                } else {
                    channelId = signInfo.channelId;
                    showSignOptionsPopup(signInfo);
                }
            }
        });
        container.addView(paySignCard);
    }

    /**
     * Same click flow as addPaySignCard, used for channels 133 and 170.
     */
    private void addAgentSignCard(final SignInfo signInfo) {
        SignCardView agentCard = new SignCardView(this);
        bindSignCard(agentCard, signInfo);
        agentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo.signStatus == 0) {
                    if (!NetworkUtils2.isNetworkConnected(SignListActivity.this)) {
                        ToastHelper.showShortInfo(SignListActivity.this, getString(R.string.one_payment_sign_network_error));
                        return;
                    }
                    channelId = signInfo.channelId;
                    needsRefresh = true;
                    signManager.retrySign(signInfo.channelId);
                } else {
                    channelId = signInfo.channelId;
                    showSignOptionsPopup(signInfo);
                }
            }
        });
        container.addView(agentCard);
    }

    private void addZftSignCard(final SignInfo signInfo) {
        SignCardView cardView = new SignCardView(this);
        // detailInfo is overwritten before binding, so an unsigned card shows this fixed text.
        // This changes the SignInfo object held in SignStatusHolder's list.
        signInfo.detailInfo = getString(R.string.one_payment_zft_sign_detail);
        bindSignCard(cardView, signInfo);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInfo.signStatus == 0) {
                    if (!NetworkUtils2.isNetworkConnected(SignListActivity.this)) {
                        ToastHelper.showShortInfo(SignListActivity.this,
                                getString(R.string.one_payment_sign_network_error));
                        return;
                    }
                    needsRefresh = true;
                    channelId = signInfo.channelId;
                    signManager.retrySign(signInfo.channelId);
                } else {
                    channelId = signInfo.channelId;
                    showSignOptionsPopup(signInfo);
                }
            }
        });
        container.addView(cardView);
    }

    /**
     * Used for channel 153: disabled, no arrow and no click listener, so the user cannot act on
     * it.
     */
    private void addDisabledCard(SignInfo signInfo) {
        SignCardView zftCard = new SignCardView(this);
        zftCard.setEnabled(false);
        zftCard.setCardIcon(signInfo.iconUrl);
        zftCard.setCardContent(signInfo.title);
        zftCard.setCardArrowIconVisibility(View.GONE);
        container.addView(zftCard);
    }

    private void addCreditPayCard(final SignInfo signInfo) {
        SignCardView creditCard = new SignCardView(this);
        bindSignCard(creditCard, signInfo);
        creditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 opens the credit pay intro with the server-provided texts. It does not
                // set needsRefresh or channelId, so the next onResume only re-queries.
                if (signInfo.signStatus == 0) {
                    Intent creditPayIntent = new Intent(SignListActivity.this, DidiCreditPayActivity.class);
                    creditPayIntent.putExtra("btn_text", signInfo.buttonMsg);
                    creditPayIntent.putExtra("content_info", signInfo.noticeMsg);
                    creditPayIntent.putExtra("subtitle_text", signInfo.activityMsg);
                    startActivity(creditPayIntent);
                } else {
                    channelId = signInfo.channelId;
                    showSignOptionsPopup(signInfo);
                }
            }
        });
        container.addView(creditCard);
    }

    private void addCreditCardSign(final SignInfo signInfo) {
        SignCardView creditCard = new SignCardView(this);
        bindSignCard(creditCard, signInfo);
        creditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 opens credit card binding with the stored token and device identifiers,
                // then tracks the open event.
                if (signInfo.signStatus == 0) {
                    DidiCreditCardData.Param param = new DidiCreditCardData.Param();
                    param.token = CommonParams.getParam(SignListActivity.this, "token");
                    // Binding opens with type 5, for the signed-in user's token and this device.
                    param.bindType = 5;
                    param.deviceId = PackageUtils.getDeviceId(SignListActivity.this);
                    param.suuid = PackageUtils.getSuuid(SignListActivity.this);
                    Intent creditCardIntent = new Intent(SignListActivity.this, CreditCardActivity.class);
                    creditCardIntent.putExtra("credit_card_param_token", param.token);
                    creditCardIntent.putExtra("credit_card_param_device_id", param.deviceId);
                    creditCardIntent.putExtra("credit_card_param_suuid", param.suuid);
                    creditCardIntent.putExtra("credit_card_param_bind_type", param.bindType);
                    creditCardIntent.putExtra("credit_card_param_origin_id", param.originId);
                    startActivity(creditCardIntent);
                    OmegaTracker.trackEvent(SignListActivity.this, "pas_creditcard_open_ck");
                } else {
                    channelId = signInfo.channelId;
                    showSignOptionsPopup(signInfo);
                }
            }
        });
        container.addView(creditCard);
    }

    /**
     * Does nothing until a status has been stored. An empty or missing list only shows an error
     * toast and leaves the current cards in place. Otherwise the cards are rebuilt in list order,
     * with a divider between them.
     */
    private void renderSignList() {
        SignStatus sign = SignStatusHolder.getInstance().signStatus;
        if (sign == null) {
            return;
        }
        if (!PayStore.getInstance().isSignListPromptShown(this)) {
            showPromptInfo(sign.promptInfo);
        }
        List<SignInfo> signsList = sign.signInfoArrayList;
        if (signsList == null || signsList.size() == 0) {
            ToastHelper.showLongError(this, getString(R.string.one_payment_sign_data_error));
        } else {
            // onResume runs a new query on each resume, so old cards are removed first to avoid
            // duplicates.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            boolean isFirst = false;
            for (SignInfo signInfo : signsList) {
                //受控
                if (signInfo.channelId == 144) {
                    // A missing toggle counts as off. The skip comes before the divider step, so a
                    // hidden channel adds no divider.
                    if (ConfigCenter.getToggle("qq_free_withhold_v5") == null
                            || !ConfigCenter.getToggle("qq_free_withhold_v5").allow()) {
                        continue;
                    }
                }
                // The flag turns true after the first shown item, so each later item gets a
                // divider before it; channels that fall to default still get the divider.
                if (isFirst) {
                    addDivider();
                } else {
                    isFirst = true;
                }
                switch (signInfo.channelId) {
                    case 134:
                    case 171:
                        addPaySignCard(signInfo);
                        break;
                    case 133:
                    case 170:
                        addAgentSignCard(signInfo);
                        break;
                    case 136:
                        addWithholdCard(signInfo);
                        break;
                    case 144:
                        addQqSignCard(signInfo);
                        break;
                    case 162:
                        addZftSignCard(signInfo);
                        break;
                    case 161:
                        addCreditPayCard(signInfo);
                        break;
                    case 153:
                        addDisabledCard(signInfo);
                        break;
                    case 150:
                        // Channel 150 uses the bind entry card while unsigned (status 0) and the
                        // detailed card layout once signed.
                        if (signInfo.signStatus == 0) {
                            addCreditCardSign(signInfo);
                        } else {
                            addSignedCreditCard(signInfo);
                        }
                        break;
                    case 169:
                        addWelneToSignCard(signInfo);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * isOperateFinish true comes from a successful poll: no spinner is shown, and on success the
     * poll's hint is displayed and the poller cancelled. errNo 101 shows its message and returns
     * before storing, so the old list stays. Any other result is stored and rendered, and the
     * retry row is hidden.
     */
    private void fetchSignStatus(final boolean isOperateFinish, final SignStatus operateStatus, boolean isRetry) {
        if (!isOperateFinish) {
            DialogBuilder.showLoading(this, getString(R.string.one_payment_driver_info_loading_txt),
                    false, null);
        }
        new SignManager(this).querySignStatus(new RpcService.ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus sign) {
                DialogBuilder.dismissLoading();
                if (isOperateFinish && operateStatus != null) {
                    PayDialogHelper.showTipDialog(SignListActivity.this, operateStatus.hintMsg, false);
                    if (SignListActivity.this.pollController != null) {
                        SignListActivity.this.pollController.cancel();
                    }
                }
                if (sign.errNo == 101) {
                    PayDialogHelper.showMessageDialog(SignListActivity.this, sign.errMsg);
                    return;
                }
                // The holder is reset when nothing has been stored yet, before the first status is
                // set.
                if (SignStatusHolder.getInstance().signStatus == null) {
                    SignStatusHolder.getInstance().resetStatus();
                }
                SignStatusHolder.getInstance().setSignStatus(sign);
                retryLayout.setVisibility(View.GONE);
                renderSignList();
            }

            @Override
            public void onFailure(IOException e) {
                // On a network failure the retry row is shown, and its button calls this method
                // again.
                DialogBuilder.dismissLoading();
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets channelId as the default channel. When offline it only shows a toast. On errNo 0 with a
     * dialog message, the hint dialog's button re-queries. Other results only dismiss the spinner.
     */
    private void loadSignInfo() {
        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastHelper.showShortInfo(this, (getString(R.string.one_payment_sign_network_error)));
            return;
        }
        DialogBuilder.showLoading(this, getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
        this.signStatusRequest.setDefaultChannel(channelId, new RpcService.ResponseCallback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo sinInfo) {
                DialogBuilder.dismissLoading();
                if (sinInfo.errNo == 0 && !StringUtils.isEmpty(sinInfo.dialogMsg)) {
                    showHintDialog(sinInfo.dialogMsg);
                }
            }

            @Override
            public void onFailure(IOException e) {
                DialogBuilder.dismissLoading();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_v_pay_sign_list);
        View parentView = findViewById(R.id.root);
        // Both presenter callbacks go to onSignChanged, with isWithhold true for confirm and false
        // for cancel.
        signManager = new SignPresenter(this, new SignPresenter.ActionListener() {
            @Override
            public void onCancel(int channelId) {
                onSignChanged(channelId, false);
            }

            @Override
            public void onConfirm(int channelId) {
                onSignChanged(channelId, true);
            }
        });
        signManager.setSuccessListener(new SignPresenter.SuccessListener() {
            @Override
            public void onSuccess() {
                // A reported success makes the next onResume poll for the sign result instead of
                // only re-querying.
                needsRefresh = true;
            }
        });
        initViews(parentView);
        initTitleBar(parentView);
        bindRetryListener();
        // Created here and registered in onStart, so it exists before its first registration.
        statusReceiver = new SignStatusReceiver();
        signStatusRequest = new SignManager(this);
    }

    public void onSignChanged(int channelId, boolean isWithhold) {

    }

    /**
     * The title is chosen by the last clicked channelId, and unknown channels get an empty title.
     * Cancel types 1 and 2 replace it with the bank sign or bank card text. Example: channel 134
     * with type 0 keeps channel 134's title, while channel 136 with type 1 gets the bank sign
     * cancel title.
     */
    public void confirmUnbind(int cancelType) {
        String title;
        if (channelId == 134) {
            title = getResources().getString(R.string.one_payment_alipay_agent_binded_confirm_title);
        } else if (channelId == 133) {
            title = getResources().getString(R.string.one_payment_wxagent_binded_confirm_title);
        } else if (channelId == 144) {
            title = getResources().getString(R.string.one_payment_qq_binded_confirm_title);
        } else if (channelId == 150) {
            title = getResources().getString(CreditCardTexts.getBindConfirmTitleRes());
        } else if (channelId == 152) {
            title = getResources().getString(R.string.one_payment_paypal_binded_confirm_title);
        }  else if (channelId == 161) {
            title = getResources().getString(R.string.one_payment_sign_didi_credit_title);
        } else if (channelId == 162) {
            title = getResources().getString(R.string.one_payment_sign_didi_zft_title);
        } else if (channelId == 169) {
            title = getResources().getString(R.string.one_payment_sign_didi_pay_title);
        } else {
            title = "";
        }

        if (cancelType == 1) {
            title = getResources().getString(R.string.one_payment_sign_bank_sign_cancel);
        } else if (cancelType == 2) {
            title = getResources().getString(R.string.one_payment_sign_bank_card_cancel);
        }
        this.showUnbindDialog(title, cancelType);
    }

    /**
     * Cancels the sign on the last clicked channelId. A network failure opens the failure dialog,
     * whose confirm button calls cancelSign again with the same type.
     */
    public void cancelSign(final int type, final boolean autoTip) {
        signStatusRequest.cancelSignWithAction(channelId, null, type,
                new RpcService.ResponseCallback<SignCancelResult>() {
                    @Override
                    public void onSuccess(SignCancelResult cancelResult) {
                        DialogBuilder.dismissLoading();
                        handleCancelResult(cancelResult, type, autoTip);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        DialogBuilder.dismissLoading();
                        showCancelFailDialog(type, null, null);
                    }
                });
    }

    /**
     * errNo 0 re-queries the list and shows the server message. Codes 10601, 1020 and 10403 only
     * show the message, with no retry. Any other code opens the retry dialog, with a fallback text
     * when the message is empty.
     */
    public void handleCancelResult(SignCancelResult cancelResult, int type, boolean autoTip) {
        int errNo = cancelResult.errNo;
        if (errNo == 0) {
            fetchSignStatus(false, null, false);
            PayDialogHelper.showSingleButtonDialog(this, cancelResult.hingMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (errNo == 10601) {
            showErrorDialog(cancelResult.hingMsg);
        } else if (errNo == 1020) {
            showErrorDialog(cancelResult.hingMsg);
        } else if (errNo == 10403) {
            showErrorDialog(cancelResult.hingMsg);
        } else {
            showCancelFailDialog(type, null, cancelResult.hingMsg);
        }
    }

    // Polls the sign result again when the external sign flow returns through the broadcast.
    public class SignStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String scheme = intent.getStringExtra("scheme");
            String host = intent.getStringExtra("host");
            // Both extras must match; the filter action alone does not limit which flow the
            // broadcast came from.
            if (!SIGN_BACK_SCHEME.equals(scheme) || !SIGN_BACK_HOST.equals(host)) {
                return;
            }
            intent.getParcelableExtra("intent");
            pollSignResult();
        }
    }

    /**
     * onActivityResult runs before onResume, so clearing needsRefresh here makes that onResume do
     * a plain fetch instead of a poll.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 136 with result 1 asks whether to open password-free pay for the current
        // channelId.
        if ((requestCode == 136) && (resultCode == 1)) {
            needsRefresh = false;
            this.signManager.showBindTipDialog("", this.getString(R.string.one_payment_whether_open_nopassword_pay), this.channelId, true);
        } else if ((requestCode == 152) && (resultCode == Activity.RESULT_OK)) {
            needsRefresh = false;
            if (data != null) {
                Bundle bundle = data.getExtras();
                int errno = bundle.getInt("errno");
                if (errno != 0) {
                    this.signManager.showBindTipDialog("", this.getString(R.string.one_payment_whether_open_nopassword_pay), this.channelId, true);
                }
            }
        } else if ((requestCode == 169) && ((resultCode == 0)
                    || (resultCode == 131073) || (resultCode == 131075))) {
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        // The poller and the delayed prompt runnable are stopped so neither touches views after
        // the activity is destroyed.
        if (this.pollController != null) {
            this.pollController.cancel();
        }
        if (promptLayout != null && promptDismissRunnable != null) {
            promptLayout.removeCallbacks(promptDismissRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_CODE_BACK, matching the title bar button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CODE_BACK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show needsRefresh is false, so the first load of the list also happens here.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            pollSignResult();
        } else {
            fetchSignStatus(false, null, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so sign-return broadcasts are handled
        // only while the activity is visible.
        IntentFilter filter = new IntentFilter("com.garmetro.action.EXTERNAL_INTENT");
        registerReceiver(this.statusReceiver, filter);
    }

    @Override
    public void onStop() {
        unregisterReceiver(this.statusReceiver);
        super.onStop();
    }

    /**
     * Does nothing until the presenter has a SignResult. Any running poller is cancelled first, so
     * only one polls. The poll count and frequency come from that result.
     */
    private void pollSignResult() {
        SignResult signResult = this.signManager.getSignResult();
        if (signResult == null) {
            return;
        }
        if (this.pollController != null) {
            this.pollController.cancel();
        }
        this.pollController = PollController.startPollWithModeAndGet(this, this.channelId, signResult.pollingTimes,
                signResult.pollingFrequency, 1, new PollController.PollListener() {
                    @Override
                    public void onSignSuccess(SignStatus sign) {
                        // Success re-queries without a spinner and shows the poll's hint message.
                        fetchSignStatus(true, sign, false);
                    }

                    @Override
                    public void onSignFailed(final SignStatus sign) {
                        // On failure, an error event with errMsg is tracked for channels 134, 136,
                        // 133, 144 and 169 only, based on the last clicked channelId.
                        SignListActivity.this.onSignChanged(channelId, false);
                        Map<String, Object> map = new HashMap();
                        map.put("errMsg", sign.errMsg);
                        switch (SignListActivity.this.channelId) {
                            case 134:
                                Omega.trackEvent("tong_p_x_password_free_alipay_bind_error", "", map);
                                break;
                            case 136:
                                Omega.trackEvent("tong_p_x_password_free_netbank_bind_error", "", map);
                                break;
                            case 133:
                                Omega.trackEvent("tong_p_x_password_free_wechat_bind_error", "", map);
                                break;
                            case 144:
                                Omega.trackEvent("tong_p_x_password_free_qq_bind_error", "", map);
                                break;
                            case 169:
                                Omega.trackEvent("tong_p_x_19pay__bind_error", "", map);
                                break;
                        }

                        // A refresh dialog appears only when the failure has a title or a message,
                        // and its callback polls again; with neither, polling stops.
                        if (!StringUtils.isEmpty(sign.dialogTitle) || !StringUtils.isEmpty(sign.dialogMsg)) {
                            SignListActivity.this.signManager.showRefreshDialog(sign.dialogTitle, sign.dialogMsg, new SignCallback() {
                                @Override
                                public void onResult() {
                                    pollSignResult();
                                }
                            });
                        }
                    }
                });
    }
}
