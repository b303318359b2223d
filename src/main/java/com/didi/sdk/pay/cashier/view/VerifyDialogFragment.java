/*
 * Verification form of the payment dialog, which adds a cash channel to the three others. useCash
 * is read from the arguments before the base builds the ChannelActionHandler presenter that
 * receives it. buttonText keeps the normal confirm label so that picking the cash channel can
 * switch the button to send-order text and picking any other channel restores it. On confirm, the
 * cash channel reports through ErrorListener and closes, while the others start signing, quick
 * signing or attach this fragment.
 */
package com.didi.sdk.pay.cashier.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.payment.R;
import com.didichuxing.omega.sdk.Omega;

import cashier.channel.ChannelActionHandler;
import cashier.channel.PayChannel;

import java.util.Map;

@Deprecated
public class VerifyDialogFragment extends PayDialogFragment {

    /**
     * Must be set before the base calls createPresenter, which passes it on.
     */
    public boolean useCash = false;
    /**
     * Default confirm label restored for non-cash channels; setupViews sets it and a non-empty
     * agreement from showSignDialog replaces it.
     */
    public String buttonText;

    @Override
    public void setupViews(TextView title, View fee, TextView subtitle, TextView confirm) {
        // The base passes the open button as the title parameter, so this text appears on the
        // button.
        buttonText = getString(R.string.one_payment_verify_btn_text);
        title.setText(buttonText);
        subtitle.setText(R.string.one_payment_verify_title);
        confirm.setText(R.string.one_payment_verify_subtitle);
        setChannelListMargin();
    }

    @Override
    public PayChannel createPresenter() {
        return new ChannelActionHandler(this, useCash, getActivity());
    }

    @Override
    public String getChannelName(int code) {
        if (code == presenter.getSignChannelId()) {
            return getString(R.string.one_payment_verify_wechat_item);
        } else if (code == presenter.getPayChannelId()) {
            return getString(R.string.one_payment_verify_alipay_item);
        } else if (code == presenter.getMaxPollCount()) {
            return getString(R.string.one_payment_verify_credit_card_item);
        } else if (code == presenter.getTypeCode()) {
            return getString(R.string.one_payment_verify_cash_item);
        }

        return "";

    }

    @Override
    public void onConfirm() {
        final Map<String, Object> params = getTrackParams();
        if (selectedChannelId == presenter.getSignChannelId()) {
            params.put("option", "alipay");
            presenter.startSign(getActivity(), productLine);
        } else if (selectedChannelId == presenter.getPayChannelId()) {
            params.put("option", "we");
            presenter.startQuickSign(getActivity(), productLine);
        } else if (selectedChannelId == presenter.getMaxPollCount()) {
            presenter.attachFragment(this, productLine);
        } else if (selectedChannelId == presenter.getTypeCode()) {
            if (listener != null && listener instanceof ErrorListener) {
                ((ErrorListener) listener).onError(selectedChannelId, "");
                showSignSuccess();
            }
        }
        Omega.trackEvent("tone_p_x_openpay_open_ck",
                params);
    }

    @Override
    public void onCloseTracked() {
        Omega.trackEvent("tone_p_x_openpay_close_ck",
                getTrackParams());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come before super.onCreateView, which calls createPresenter.
        useCash = getArguments().getBoolean("CASH", false);
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        Omega.trackEvent("tone_p_x_fcall_openpay_sw",
                getTrackParams());
        return view;
    }

    @Override
    public void setSelectedChannel(int code) {
        selectedChannelId = code;
        if (code == presenter.getTypeCode()) {
            setButtonText(getString(R.string.one_payment_verify_btn_send_order));
        } else {
            setButtonText(buttonText);
        }
    }

    @Override
    public void showSignDialog(String title, String subtitle, String agreement) {
        super.showSignDialog(title, subtitle, agreement);
        if (!TextUtils.isEmpty(agreement)) {
            buttonText = agreement;
        }
    }
}
