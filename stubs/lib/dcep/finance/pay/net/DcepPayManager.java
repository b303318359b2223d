// Stand-in for the digital-currency (DCEP) pay SDK's request manager. The pay service can't be had:
// every pay status query answers unpaid (a failure), on the main thread as a network answer would.
package lib.dcep.finance.pay.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmetro.finance.dcep.DcepPayParams;
import com.garmetro.finance.dcep.net.response.DcepPayResponse;
import com.garmetro.finance.dcep.net.response.DcepUnifyResponse;

public class DcepPayManager {
    public static final String UNPAID = "unpaid: the digital-currency pay service is not available";
    private static final DcepPayManager INSTANCE = new DcepPayManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DcepPayParams params;

    public static DcepPayManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DcepPayParams params) {
        this.params = params;
        dcep.sdk.pay.core.data.DcepPayParams.getInstance().set(params.getChannelId(), params.getOrderNo());
    }

    public void queryPayStatus(DcepResponseCallback<DcepPayResponse> callback) {
        handler.post(() -> {
            DcepUnifyResponse<DcepPayResponse> response = new DcepUnifyResponse<>();
            response.errorCode = -1;
            response.errorMsg = UNPAID;
            callback.onFailure(response);
        });
    }
}
