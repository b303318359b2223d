/*
 * Declares the callbacks a prepay screen implements, so that a presenter can push data to it. The
 * data includes channel and prepay data, titled messages and error dialogs, the submit button's
 * enabled state, loading and progress indicators, and maps of payment extras and risk info.
 */
package app.payment.prepay.ui;

import com.didi.sdk.payment.prepay.entity.ChannelData;
import com.didi.sdk.payment.prepay.entity.PrepayData;

import com.client.sdk.base.view.LoadingView;

import java.util.HashMap;

@Deprecated
public interface PrepayView extends LoadingView {

    void showChannelData(ChannelData channelData);

    void showPrepayData(PrepayData prepayData);

    void showMessage(String title, String content);

    void showErrorDialog(String title, String content);

    void setSubmitEnabled(boolean enabled);

    void showLoading();

    void showProgress(String msg, boolean cancelable);

    void hideProgress();

    void dismissLoading();

    void showPaymentExtras(HashMap<String, Object> extras);

    void showRiskInfo(HashMap<String, Object> riskInfo);
}
