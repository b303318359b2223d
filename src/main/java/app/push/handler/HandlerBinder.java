package app.push.handler;

import com.didi.sdk.messagecenter.model.PushMessage;

import app.push.subscription.Subscription;

public interface HandlerBinder {

    /**
     * 将目标对象中的所有注册方法绑定到目标上
     *
     * @param target 目标
     */
    boolean bind(Object target, Class<? extends PushMessage> messageType);

    /**
     * 设置目标对象的回调
     *
     * @param target   目标
     * @param callback 回调接口
     */
    void setCallback(Object target, Subscription callback);

    /**
     * 旧的push使用的移出方法
     */
    @Deprecated
    boolean unbindLegacy(Object target);

    /**
     * Non-deprecated counterpart of unbindLegacy; both take a target object such as the one given
     * to bind.
     */
    boolean remove(Object target);
}
