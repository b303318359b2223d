package com.didi.sdk.payment;

import android.app.Activity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 支付引导类
 */

@Deprecated
public interface IPayHelper extends Serializable {

    /**
     * 判断该支付类型在设备上是否支持
     *
     * @param env
     * @param payType
     * @return
     */
    boolean isSupported(Activity env, String payType) throws UnsupportException;

    /**
     * 启动支付引导
     *
     * @param activity
     * @param param
     */
    void pay2(Activity activity, HashMap<String, Object> param);

    /**
     * 是否已经处理过结果
     * @return
     */
    boolean hasResult();

    /**
     * 设置是否已经处理过结果
     */
    void setHasResult(boolean hasResult);
}
