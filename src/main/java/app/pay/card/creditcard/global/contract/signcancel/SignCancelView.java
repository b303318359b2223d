package app.pay.card.creditcard.global.contract.signcancel;

import android.content.Context;

/**
 * The page that unlinks a card: it asks whether the card can be unlinked, confirms and unlinks it.
 */
public interface SignCancelView {
    Context getContext();

    void showLoading(String msg);

    void showQueryLoading(String msg);

    void hideLoading();

    void showMessage(String msg);

    void onCancelSuccess();

    void showCancelDialog(String content, String faqTip, String faqUrl, String outTradeId, String encodeOid, String productId);

    void showNotCancelable();
}
