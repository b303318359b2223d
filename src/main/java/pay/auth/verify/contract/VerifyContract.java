/*
 * Defines the view/presenter pair for the verification screen. The presenter loads the available
 * methods and runs the verification calls, then moves the view through its loading, error, empty,
 * content and closed states.
 */
package pay.auth.verify.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.didi.payment.auth.api.verify.bean.VerifyBean;
import com.didi.payment.auth.open.feature.param.VerifyParam;

import pay.auth.api.entry.callback.VerifyResultListener;

public interface VerifyContract {

    public interface View2 {
        Fragment getFragment();
        Context getContext();
        void showLoading(String msg);
        void hideLoading();
        void showLoadError();
        void showNoMethods();
        void showVerifyInfo(VerifyBean info);
        void showContent();
        void close();
    }

    public interface Presenter {
        void loadVerifyInfo(int type, boolean reset);
        void handleAction(int action);
        void setParams(VerifyParam params, VerifyResultListener listener);
        void verifyWithCode(int phone, int channel, String code);
        void verifyIdentity(int payWay);
        /**
         * The presenter returns false only while it waits for an external mini program result.
         */
        boolean isReady();
    }
}
