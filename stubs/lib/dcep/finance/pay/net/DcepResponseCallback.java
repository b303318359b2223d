// Stand-in for the digital-currency (DCEP) pay SDK's request callback.
package lib.dcep.finance.pay.net;

import com.garmetro.finance.dcep.net.response.DcepUnifyResponse;

public interface DcepResponseCallback<T> {
    void onSuccess(DcepUnifyResponse<T> result);

    void onFailure(DcepUnifyResponse<T> result);

    void onError(String msg);
}
