package com.client.sdk.base.view;

/**
 * A page that shows the progress and the messages of a pay request.
 */
public interface LoadingView {

    void showLoading(String msg, boolean cancelable);

    void dismissLoading();

    void showToast(String msg);

    void showHint(String msg);

    String getString(int resId);

    void setLoading(boolean loading);

    void hideLoading();

    void showLoadingDialog(String msg, boolean cancelable);

    void resetState();
}
