/*
 * Declares the calls a pay page container implements on top of LoadingView: loading, errors,
 * notices, a channel list, dialog dismissal and going back.
 */
package app.payment.prepay.view;

import com.client.sdk.base.view.LoadingView;

import java.util.ArrayList;

/**
 * 支付页面容器-用于各支付渠道统一方法
 */

@Deprecated
public interface PayPageView extends LoadingView {

    void showLoading();

    void showErrorMessage(String error);

    void showChannelList(ArrayList<Integer> channels, int channelId);

    void showNotice(String errorMessage);
    void dismissDialog();

    void navigateBack();

    void hideLoading();
}
