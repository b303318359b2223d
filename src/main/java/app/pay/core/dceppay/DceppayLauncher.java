package app.pay.core.dceppay;

import android.app.Activity;

import com.didi.paysdk_business_base.dceppay.CallBack;

/**
 * DCEP 支付入口。
 */
public interface DceppayLauncher {

    /**
     * 发起 DCEP 支付。
     */
    void launchDceppay(Activity activity, String cashierParams, CallBack callBack);
}
