/*
 * Recharge form of the payment dialog: it shows the fee row, builds a RechargeChannel presenter
 * and labels three of the presenter's channel ids. On confirm it asks the presenter to recharge
 * the amount argument through the selected channel, using the CARD_TYPE argument.
 */
package com.didi.sdk.pay.cashier.view;

import android.view.View;
import android.widget.TextView;

import com.didi.sdk.payment.R;

import cashier.channel.PayChannel;
import cashier.channel.RechargeChannel;

@Deprecated
public class RechargeDialogFragment extends PayDialogFragment {

    @Override
    public void setupViews(TextView title, View fee, TextView subtitle, TextView confirm) {
        title.setText(R.string.one_payment_recharge);
        fee.setVisibility(View.VISIBLE);
        subtitle.setText(R.string.one_payment_recharge_fee);
        confirm.setText(R.string.one_payment_subtitle_recharge);
    }

    @Override
    public PayChannel createPresenter() {
        return new RechargeChannel(this);
    }

    @Override
    public String getChannelName(int code) {
        if (code == presenter.getSignChannelId()) {
            return getString(R.string.one_payment_recharge_wechat_item);
        } else if (code == presenter.getPayChannelId()) {
            return getString(R.string.one_payment_recharge_alipay_item);
        } else if (code == presenter.getMaxPollCount()) {
            return getString(R.string.one_payment_verify_credit_card_item);
        }

        return "";
    }

    @Override
    public void onConfirm() {
        int cardId = getArguments().getInt("CARD_TYPE");
        presenter.requestRecharge(getActivity(), cardId, selectedChannelId, amount);
    }
}
