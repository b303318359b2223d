/*
 * Interface for one payment service, offering password-free setup, payment and card binding from
 * an Activity, each reporting through its own callback type.
 */
package app.pay.core.hebe;

import android.app.Activity;

import com.didi.paysdk_business_base.hebe.FreePwdCallBack;
import com.didi.paysdk_business_base.hebe.HebeCallBack;
import com.didi.paysdk_business_base.hebe.PayCallBack;

/**
 * Hebe 支付服务接口，提供支付、绑卡、设置免密等能力。
 */
public interface HebePayService {
    void setFreePwd(Activity activity, FreePwdCallBack freePwdCallBack);

    void pay(Activity activity, String payInfo, PayCallBack payCallBack);

    void bindCard(Activity activity, String bindCardInfo,
                         HebeCallBack hebeCallBack);
}
