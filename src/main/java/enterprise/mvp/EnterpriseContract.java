/*
 * Pairs a view and a presenter for the enterprise flow. The view shows loading, toasts, errors and
 * a list of companies, and it supplies its Context. The presenter takes a result as a token and
 * phone number, or a warning or error as the phone number and its spec.
 */
package enterprise.mvp;

import android.content.Context;

import enterprise.api.model.EnterpriseItem;

import java.util.List;

@Deprecated
public interface EnterpriseContract {

    interface ContractView {

        void showLoading();

        void showToast(String text);

        void showError(String text);

        Context getContext();

        void showCompanies(List<EnterpriseItem> companies);
    }

    interface ContractPresenter {
        /**
         * 处理结果
         */
        void handleResult(String token, String phoneNumber);

        /**
         * 处理warning
         */
        void handleWarning(String phoneNumber, String phoneNumberSpec);

        /**
         * 处理error
         */
        void handleError(String phoneNumber, String phoneNumberSpec, String error);

    }

}
