/*
 * Signing form of the payment dialog, backed by a SignChannel presenter. Confirm dispatches on the
 * selected channel id: the sign id starts signing, the pay id starts quick signing and the
 * max-poll-count id attaches this fragment to the presenter. Each dispatch, along with the show,
 * close and confirm taps, is tracked with the base's source parameter. Cancelling the dialog also
 * reports onDismiss.
 */
package com.didi.sdk.pay.cashier.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.payment.R;
import com.didichuxing.omega.sdk.Omega;

import cashier.channel.PayChannel;
import cashier.channel.SignChannel;

import java.util.Map;

@Deprecated
public class SignDialogFragment extends PayDialogFragment {

    @Override
    public String getChannelName(int code) {
        if (code == presenter.getSignChannelId()) {
            return getString(R.string.one_payment_sign_wechat_item);
        } else if (code == presenter.getPayChannelId()) {
            return getString(R.string.one_payment_sign_alipay_item);
        } else if (code == presenter.getMaxPollCount()) {
            return getString(R.string.one_payment_verify_credit_card_item);
        }

        return "";
    }

    @Override
    public PayChannel createPresenter() {
        return new SignChannel(this);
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
        }
        Omega.trackEvent("tone_p_x_mmopenpay_open_ck", params);
    }

    @Override
    public void setupViews(TextView title, View fee, TextView subtitle, TextView confirm) {
        title.setText(R.string.one_payment_sign_btn_text);
        subtitle.setText(R.string.one_payment_sign_title);
        confirm.setText(R.string.one_payment_sign_subtitle);
        // Adds the extra 32dp margin above the channel list.
        setChannelListMargin();
    }

    @Override
    public void onCloseTracked() {
        Omega.trackEvent("tone_p_x_mmopenpay_close_ck",
                getTrackParams());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Tracked after the base has read PROJECT_NAME, so the source value reflects it.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        Omega.trackEvent("tone_p_x_fcall_mmopenpay_sw",
                getTrackParams());
        return view;
    }
}
