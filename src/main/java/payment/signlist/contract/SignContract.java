/*
 * Declares a view interface and a callback interface for a sign screen, built around the
 * SignStatus, SignInfo and AutoPayInfo beans.
 */
package payment.signlist.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.wallet.china.signlist.server.bean.AutoPayInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;

public interface SignContract {

    // View 接口
    interface SignView {

        FragmentActivity getActivity(); //返回当前依赖的Activity

        Context getContext();

        void showToast(String message);

        void showProgress(String msg);

        void dismissLoading();

        void showSignStatus(SignStatus statusInfo);

        /**
         * Takes the tips text together with a flag telling whether the result was a success.
         */
        void showResult(String tips, boolean isSuccess);

        void showSuccessMessage(String powerfulTips);

        void closePage();
    }

    // callback
    interface SignCallback {

        void onSignInfo(SignInfo signInfo);

        void onSignFinished();

        /**
         * Carries the sign info together with the error number of the sign attempt.
         */
        void onSignResult(SignInfo signInfo, int errno);

        void onAutoPayInfo(AutoPayInfo payInfo, boolean params);

        void onError(int errno, String tip);

        /**
         * Unlike onError, also carries the channel id that the status error belongs to.
         */
        void onStatusError(int channelId, int errno, String message);

    }

}
