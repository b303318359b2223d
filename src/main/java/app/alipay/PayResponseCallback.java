/*
 * Receives the PayResponse that PayMethod2 builds from each handler result.
 */
package app.alipay;

import com.didi.pay.model.PayResponse;

public interface PayResponseCallback {

    void onPayResponse(PayResponse response);
}
