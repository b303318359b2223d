package ui.callback;

import app.component.payment.agreement.internal.ui.model.SignListModel;

/**
 * Events a page view reports to its host, one method per event.
 */
public interface ViewCallback {
    void onPageFinished(SignListModel.PageInfo pageInfo);
    void onTitleChanged(String title);
    void onUrlChanged(String url);
    void onError(SignListModel.ErrorInfo error);
    void onNavigate(SignListModel.NavigationTarget targetLegacy);
    void onPaymentResult(SignListModel.PayResult result);
    void onShareUrl(String url);
    void onShowToast(String message);
    void onBackPressed();
    void onReload();
}
