// Stand-in for the digital-currency (DCEP) pay SDK's pay info presenter. The pay service can't be had: every
// order query, verification, pay and result query answers unpaid (a pay error), on the main thread.
package dcep.sdk.pay.core.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garmetro.finance.dcep.net.response.DcepOrderInfo;
import com.garmetro.finance.dcep.net.response.DcepUnifyResponse;

import java.util.Arrays;

import dcep.sdk.pay.core.view.PayInfoView;

public class DcepPayPresenter {
    public static final String UNPAID = "unpaid: the digital-currency pay service is not available";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PayInfoView view;

    public DcepPayPresenter(PayInfoView view) {
        this.view = view;
    }

    public void loadOrderInfo() {
        answerUnpaid(0);
    }

    public void reloadPayInfo() {
        answerUnpaid(0);
    }

    public void sendVerifyCode(String walletId, String bankCode) {
        answerUnpaid(1);
    }

    public void startPay(String walletId, String bankCode, String payToken) {
        answerUnpaid(3);
    }

    public void queryPayResult() {
        answerUnpaid(2);
    }

    public void selectWallet(DcepOrderInfo.PayWalletInfoInfoBean wallet) {
        if (view != null) {
            view.selectWallet(wallet);
        }
    }

    public void stopPolling() {
        handler.removeCallbacksAndMessages(null);
    }

    public void trackEvent(Object listener, String eventId, String orderNo, Object... extra) {
        Log.d("DcepTrack", eventId + " " + orderNo + " " + Arrays.toString(extra));
    }

    private void answerUnpaid(int type) {
        if (view == null) {
            return;
        }
        view.showLoading(type);
        handler.post(() -> {
            if (view == null) {
                return;
            }
            DcepUnifyResponse<Object> response = new DcepUnifyResponse<>();
            response.errorCode = -1;
            response.errorMsg = UNPAID;
            view.showPayError(response, type);
        });
    }

    public void destroy() {
        view = null;
        handler.removeCallbacksAndMessages(null);
    }
}
