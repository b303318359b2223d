// Stand-in for the digital-currency (DCEP) pay SDK's presenter. The SDK and its pay service can't be had:
// every order query and pay request answers unpaid (an error), on the main thread as a network answer would.
package vendor.finance.dcep.core.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garmetro.finance.dcep.net.response.DcepUnifyResponse;

import vendor.finance.dcep.core.view.DcepPayView;

public class DcepPayPresenter {
    public static final String UNPAID = "unpaid: the digital-currency pay service is not available";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DcepPayView view;

    public DcepPayPresenter(DcepPayView view) {
        this.view = view;
    }

    /** action 0: the order query. */
    public void loadOrderInfo() {
        answerUnpaid(0);
    }

    /** action 2: the pay request that would return the wallet link. */
    public void pay(String walletId, String password, String scheme, String payMethod) {
        answerUnpaid(2);
    }

    private void answerUnpaid(int action) {
        handler.post(() -> {
            if (view == null) {
                return;
            }
            DcepUnifyResponse<Object> response = new DcepUnifyResponse<>();
            response.errorCode = -1;
            response.errorMsg = UNPAID;
            view.onError(response, action);
        });
    }

    public void destroy() {
        view = null;
        handler.removeCallbacksAndMessages(null);
    }
}
