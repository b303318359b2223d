/*
 * Callbacks a payment screen implements so its caller can drive it: loading state, recharge and
 * pay channel lists, sign dialogs, toasts, errors, messages, refresh and sign success.
 */
package pay.view;

import com.didi.sdk.pay.cashier.model.RechargeChannelModel;

import java.util.List;

@Deprecated
public interface PaymentView {

    void setLoading(boolean flag);

    void showRechargeChannels(List<RechargeChannelModel.Channel> recharges);

    void showSignDialog(String title, String subTitle, String confirmTxt);

    void showToast(String errMsg);

    void showError(String errMsg);

    void showMessage(String msg);

    void refresh();

    void showChannels(List<Integer> channels, int productID);

    void showSignSuccess();

    void hideLoading();

}
