package common.payment.core.base.view;

import android.os.Bundle;

import com.didi.sdk.login.view.CommonDialog;

/**
 * The older pay SDK's page: loading, content, empty and message states, and the dialogs a presenter may ask for.
 */
public interface LoadingView {

    void initData(Bundle savedInstanceState);

    void showLoading(boolean noBack);

    void showProgress(String msg, boolean noBack);

    void hideLoading();

    boolean isProgressShowing();

    void showContent();

    void showEmpty();

    void showMessage(String message, boolean isShort);

    void showToast(String info);

    void showCommonDialog(String url, String title, String msg, String btnString, CommonDialog.ButtonType type,
                          CommonDialog.DialogListener listener);

    void showLink(String url);

    void onLinkResult(String key);

    void showNotice(String notice);

    void showNoticeDialog(String notice, boolean needCancel);

    void showOption(String optionString, boolean needCancel);

    String getString(int resId);
}
