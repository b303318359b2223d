package com.didi.didipay.pay;

import com.didi.didipay.pay.model.pay.DDPSDKCode;

import java.util.Map;

/**
 * Told how a wallet page ended, with its message and data.
 */
public interface DiDiPayCompleteCallBack {
    void onComplete(DDPSDKCode code, String message, Map data);
}
