/*
 * Lists the add-card screen's side of the presenter: progress and error dialogs, the bank's sign
 * page, an Alipay page, success, the sign page's error text, and its activity and context.
 */
package ext.lib.payment.creditcard.bind.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * The add-card page as the card presenter drives it.
 */
public interface CardContract {

    interface CardView {
        String getAdyenErrorMsg();

        void onBindSuccess();

        void openSignPage(String url, String countryCode, String domain);

        void openAlipayUrl(String url);

        void showErrorDialog(String msg);

        void dismissProgress();

        void showProgress(String message);

        FragmentActivity getActivity();

        Context getContext();
    }
}
