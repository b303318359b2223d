package app.pay.core.welneto;

import com.didi.didipay.pay.model.pay.DDPSDKCode;

import java.util.Map;

/**
 * 支付结果回调接口
 */
public interface WelneToResultListener {
    /**
     * 支付结果回调
     * @param code 支付结果码
     * @param msg 提示信息
     * @param data 支付结果参数
     */
    void onResult(DDPSDKCode code, String msg, Map data);
}
