/*
 * Declares the contracts for the balance flow. A view exposes its activity and context and shows
 * loading, an error or a fetched balance page. A callback reports step progress out of a total,
 * results, failures with message and code, and completion.
 */
package e.g.pay.service.balance.contract;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.global.balance.model.bean.BalancePageResponse;

/**
 * 全球化余额支付
 */
@Deprecated
public interface BalanceContract {

    public interface BalanceView {

        Activity getActivity();

        Context getContext();

        void showLoading();

        void showError(String message);

        void showBalancePage(BalancePageResponse balancePageResponse);
    }


    public interface BalanceCallback {
        /**
         * 过程
         */
        void onProgress(String resultCode, int currentStep, int total);

        /**
         * 结果通知
         */
        void onResult(String resultCode, String resultData);

        /**
         * 错误
         */
        void onFailure(String errMsg, int errNo);

        /**
         * 结束
         */
        void onFinish();
    }
}
