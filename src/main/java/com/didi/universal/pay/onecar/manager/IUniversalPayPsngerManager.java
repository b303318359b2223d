/*
 * Contract between a host and a passenger payment manager. The host registers a PayCallback for
 * the end of the flow, can reach the business layer through getBusinessManager, and can install a
 * PayInterceptor. The interface also takes activity results and a release call.
 */
package com.didi.universal.pay.onecar.manager;

import android.content.Intent;

import androidx.annotation.Keep;

import com.didi.universal.pay.biz.manager.listener.IUniversalPayBizManager;
import com.didi.universal.pay.biz.model.UniversalViewModel;

/**
 * PayCallback here is the same type that the UniversalPayAPI starters report onSuccess or onCancel
 * to.
 */
@Keep
public interface IUniversalPayPsngerManager {

    /**
     * 添加支付流程回调接口
     *
     * @param callback 业务方回调接口
     */
    void addCallBack(PayCallback callback);

    /**
     * 支付流程结束回调接口
     */
    interface PayCallback {
        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 支付取消
         */
        void onCancel();
    }

    /**
     * 获取业务逻辑接口
     *
     * @return bizmanager
     */
    IUniversalPayBizManager getBusinessManager();

    /**
     * 接管对外Activity的SDK
     */
    void setInterceptor(PayInterceptor callback);

    /**
     * Parameters follow the order of Activity.onActivityResult, so a host's own result arguments
     * map onto them one to one.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

    /**
     * 支付拦截器，SDK通过此回调接管通信
     */
    interface PayInterceptor {

        /**
         * 拦截，使接收回包逻辑不触发
         */
        boolean shouldIntercept();

        /**
         * 数据更新，支付sdk切换页面，通知宿主刷新页面
         *
         * @param model 包体
         */
        void onViewModelUpdate(UniversalViewModel model);

        /**
         * 跳转intent处理
         */
        public void onIntentStart(Intent intent);

        /**
         * Intent回包
         */
        void onIntentResult(Intent data, int resultCode);

        /**
         * 错误信息回调，如果本次错误需要接管,返回true，不会再走异常处理，否则返回false
         *
         * @param action   错误码动作
         * @param netError 网络的错误码动作
         */
        boolean handleBizError(IUniversalPayBizManager.Action action, com.didi.universal.pay.sdk.net.model.Error netError);
    }

}
