/*
 * Hosts the payment-method settings page. It inflates a layout holding a
 * PayMethodSettingFragmentView, connects a PayMethodGuidePresenter to that view, and answers the
 * view's header and item events with presenter calls and LightEvent tracking. The inherited param
 * steers navigation. A non-empty skipAction swaps the close button for a skip button and is
 * launched on back. A non-empty nextAction is launched after a successful result, or from
 * proceedNext, instead of reloading the list. Launching either action finishes this page.
 */
package com.didi.sdk.global.sign.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.sign.view.PayMethodBaseFragmentView;
import com.didi.sdk.global.sign.view.PayMethodSettingFragmentView;
import com.didi.sdk.payment.R;

import device.info2.PackageUtils;
import payment.method.model.PayMethodItem;
import payment.method.model.PayMethodList;
import payment.method.ui.PayMethodGuidePresenter;
import sdk.payment.core.global.track.LightEvent;

public class GlobalPayMethodSettingActivity extends GlobalBasePayMethodListActivity {

    public View skipButton;
    public View closeButton;
    public PayMethodGuidePresenter presenter;
    public PayMethodSettingFragmentView settingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initWindow();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.one_payment_activity_global_paymethod_setting_list);

        initData();

        // initView must run before initPresenter, which hands settingView to the presenter.
        // bindPageEvents must come last, because it installs a listener on settingView that calls
        // the presenter. Reordering these leaves one of them null.
        initView();
        initPresenter();
        bindPageEvents();

    }

    private void bindPageEvents() {
        settingView.setPayMethodPageEventListener(new PayMethodBaseFragmentView.PageEventListener() {
            @Override
            public void onHeaderClick(View v, PayMethodList groupInfo) {
                int id = v.getId();
                // These ids are the empty view and the rules icon that
                // PayMethodSettingFragmentView forwards. A tap on the empty state reloads the
                // list, and a tap on the icon opens the group subtitle as a URL. groupInfo may be
                // null if nothing was bound.
                if (id == R.id.ll_empty) {
                    presenter.loadPayMethods();
                } else if (id == R.id.iv_paymethod_rules && groupInfo != null) {
                    presenter.openUrl(groupInfo.subtitle);
                }
            }

            // The base view has already switched or selected the card before this fires, so the
            // page adds nothing.
            @Override
            public void onItemSwitched(View v, PayMethodItem payMethodItemInfo) {

            }

            @Override
            public void onItemAction(View v, PayMethodItem payMethodItemInfo) {
                if (payMethodItemInfo == null) {
                    return;
                }
                // Only items with bindType 2 reach here. Each listed channel gets one presenter
                // call and one tracking event with the entrance code, item type and added-card
                // count. Unlisted channels are ignored. Channels 152 and 183 share onCardClick but
                // log different events.
                switch (payMethodItemInfo.channelId) {
                    case 152:
                        presenter.onCardClick(payMethodItemInfo);
                        LightEvent.trackCardClick(context, presenter.getEntranceCode()
                                , presenter.getItemType(payMethodItemInfo), presenter.getAddCardCount());
                        break;

                    case 120:
                        presenter.openBalanceDetail(payMethodItemInfo);
                        LightEvent.trackBalanceClick(context, presenter.getEntranceCode()
                                , presenter.getItemType(payMethodItemInfo), presenter.getAddCardCount());
                        break;

                    case 154:
                        presenter.openHelp(payMethodItemInfo);
                        LightEvent.trackHelpClick(context, presenter.getEntranceCode()
                                , presenter.getItemType(payMethodItemInfo), presenter.getAddCardCount());
                        break;

                    case 153:
                        presenter.openWebPage(payMethodItemInfo);
                        LightEvent.trackCashClick(context, presenter.getEntranceCode()
                                , presenter.getItemType(payMethodItemInfo), presenter.getAddCardCount());
                        break;

                    case 1000:
                        LightEvent.trackAgreementClick(context, presenter.getEntranceCode()
                                , presenter.getItemType(payMethodItemInfo), presenter.getAddCardCount());
                        presenter.openAgreement(payMethodItemInfo);
                        break;

                    case 150:
                        LightEvent.trackCardActionClick(context, presenter.getEntranceCode()
                                , presenter.getItemType(payMethodItemInfo), presenter.getAddCardCount());
                        presenter.onCardAction(payMethodItemInfo, param);
                        break;

                    case 183:
                        presenter.onCardClick(payMethodItemInfo);
                        LightEvent.trackCardDetailClick(context, presenter.getEntranceCode()
                                , presenter.getItemType(payMethodItemInfo), presenter.getAddCardCount());
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void initPresenter() {
        presenter = new PayMethodGuidePresenter(this);
        presenter.setView(settingView);
        presenter.setParam(param);

        // Logged once per onCreate, after the presenter exists, because the entrance code comes
        // from it.
        LightEvent.trackPageShow(context, presenter.getEntranceCode());
    }

    /**
     * An empty or null actionId does nothing and leaves the page open. Otherwise the intent is
     * limited to the host package, and finally closes the page whether or not an activity handled
     * the action.
     */
    private void launchAction(String actionId) {
        if (!TextUtils.isEmpty(actionId)) {
            Intent intent = new Intent();
            intent.setPackage(PackageUtils.getHostPackageName(this));
            intent.setAction(actionId);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } finally {
                finish();
            }
        }
    }

    private void initView() {
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LightEvent.trackCloseClick(context, presenter.getEntranceCode());
                onBackPressed();
            }
        });
        skipButton = findViewById(R.id.tv_skip);
        // Unlike the close button, skip logs no tracking event before going to onBackPressed.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        settingView = (PayMethodSettingFragmentView) findViewById(R.id.v_pay_setting_view);

        // Both buttons end in onBackPressed, which launches skipAction when it is set.
        if (param != null) {
            if (!TextUtils.isEmpty(param.skipAction)) {
                closeButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 3 with RESULT_OK hand off as described or reload the list. Codes 2, 4, 6 and
        // 7 only reload on RESULT_OK. Any other code, or a non-OK result, leaves the list as it
        // is.
        switch (requestCode) {
            // These requests continue to the next action when one is configured
            case 1:
            case 3:
                if (resultCode == RESULT_OK) {
                    if (param != null && !TextUtils.isEmpty(param.nextAction)) {
                        launchAction(param.nextAction);
                        // Returning skips the reload, because launchAction has already finished
                        // the page.
                        return;
                    }
                }

                if (resultCode == RESULT_OK) {
                    presenter.loadPayMethods();
                }
                break;
            case 2:
            case 4:
            case 6:
            case 7:
                if (resultCode == RESULT_OK) {
                    presenter.loadPayMethods();
                }
            default:
                break;
        }
    }

    /**
     * Follows the same rule as a successful request 1 or 3: hand off to nextAction if it is set,
     * otherwise refresh the list.
     */
    public void proceedNext() {
        if (param != null && !TextUtils.isEmpty(param.nextAction)) {
            launchAction(param.nextAction);
            return;
        }
        presenter.loadPayMethods();
    }

    /**
     * Does not call super. With a skipAction set it launches that action. Otherwise it returns an
     * empty PayMethodListResult through finishWithResult.
     */
    @Override
    public void onBackPressed() {
        if (param != null && !TextUtils.isEmpty(param.skipAction)) {
            launchAction(param.skipAction);
            return;
        }
        finishWithResult(new DidiGlobalPayMethodListData.PayMethodListResult());
    }


}
