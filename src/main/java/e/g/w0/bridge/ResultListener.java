package e.g.w0.bridge;

import androidx.annotation.NonNull;

import com.didi.pay.model.PayResult;

/**
 *  支付结果
 */
public interface ResultListener {

    /**
     * 结果回调
     * @param payResult 支付结果
     */
    void onResult(@NonNull PayResult payResult);
}
