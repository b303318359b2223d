/*
 * Common base for payment channels. A subclass is built with a Context, checked and registered
 * against its prepay data, then asked to pay. It reports back through the single PayCallback in
 * mCallBack. dispatchResult delivers results on the main thread. The subclasses here call the
 * other callback methods directly from their own code paths. Every shown use of mCallBack is
 * null-checked, so once removeListener clears it, later reports are dropped without error.
 */
package com.didi.universal.pay.sdk.method.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.didi.universal.pay.sdk.method.model.PrepayInfo;
import com.didi.universal.pay.sdk.model.ThirdPayResult;
import com.didi.universal.pay.sdk.util.LogUtil;

import app.pay.core.common.base.session.manager.PayManager;

import java.io.Serializable;

/**
 * 三方支付方式抽象类，用于对接各个支付可以直接继承此类
 */
public abstract class PayMethod implements Serializable {
    public static final String TAG = "PayMethod";

    public static final int TYPE_100 = 100;

    public static final int TYPE_102 = 102;

    public static final int TYPE_103 = 103;

    public static final int TYPE_104 = 104;

    public static final int TYPE_106 = 106;

    public Context mContext;
    public PayCallback mCallBack;
    /**
     * mAppId and mToken start as empty strings, so the getters return a non-null value until a
     * subclass or setToken stores null.
     */
    public String mAppId = "";
    public String mToken = "";


    public PayMethod(Context context) {
        mContext = context;
    }

    /**
     * 注册并验证三方支付信息
     */
    public abstract <T> boolean register(T t);

    /**
     * 使用申请好的支付类型发起支付
     */
    public abstract void pay(PrepayInfo prepayInfo);

    /**
     * 检查支付参数
     */
    public abstract <T> boolean checkParams(T t);

    /**
     * 支付渠道编号
     */
    public abstract int getChannelCode();

    /**
     * 根据实际返回类型重载
     */
    public abstract int getPayMode();

    public String getAppId() {
        return mAppId;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Defaults to false; PaypalMethod overrides it to return true.
     */
    public boolean isAsync() {
        return false;
    }

    /**
     * Posts to the main looper, so onResult always runs on the UI thread. mCallBack is read when
     * the runnable runs, not when it is posted. If removeListener runs in between, that result is
     * silently dropped.
     */
    public void dispatchResult(final ThirdPayResult result) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onResult(result);
                }
            }
        });
    }

    /**
     * Nulls the callback first, then clears the shared PayManager instance. Subclasses that hold
     * their own provider callbacks extend this.
     */
    public void removeListener() {
        LogUtil.fi(TAG, "removeListener");
        mCallBack = null;
        PayManager.getInstance().clear();
    }

    public void setCallBack(PayCallback callBack) {
        mCallBack = callBack;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public interface PayCallback {
        void onComplete();

        void onCancel();

        void onError(int code, String msg);

        void onData(String data);

        void onActivityResult(Intent intent, int requestCode);

        void onResult(ThirdPayResult closeCodeResult);
    }

}
