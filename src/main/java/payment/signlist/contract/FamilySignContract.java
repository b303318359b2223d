/*
 * Defines both sides of the family-sign screen: the view that renders loading, status, success and
 * ErrorMessage dialogs, and the callback the presenter implements for loading the status, setting
 * the default channel and signing.
 */
package payment.signlist.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.wallet.china.signlist.server.ErrorMessage;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignStatus;

public interface FamilySignContract {

    // View 接口
    interface FamilySignView {

        FragmentActivity getActivity(); //返回当前依赖的Activity

        Context getContext();

        /**
         * Id that the presenter sends with the status request when it loads the sign status.
         */
        String getSignId();

        void showLoading(String title);

        void showDefaultLoading();

        void hideLoading();

        void showSignStatus(FamilySignStatus statusInfo);

        void showSuccess(String des);

        void setViewEnabled(boolean enabled);

        void showError(ErrorMessage errorMessage);
    }

    // 内部回调接口
    interface FamilySignCallback {

        void loadSignInfo(FamilySignInfo familySignInfo);

        void startSign(FamilySignInfo familySignInfo);

        void loadSignStatus();  //加载签约状态
    }

}
