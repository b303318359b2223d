/*
 * Base of the login-type recommendation chain. Each subclass decides in doStrategy, and in
 * fallback it either delegates to another strategy built on the same context or reports. Every
 * result reaches the context's listener as an integer status.
 */
package app.login.recommend;

import com.didi.unifylogin.base.view.AbsLoginBaseActivity;

import app.core.base.util.ThreadUtils;

import java.util.Map;

/**
 * 登录类型推荐策略基类
 *
 */
public abstract class RecommendStrategy {

    public RecommendContext context;

    public RecommendContext.RecommendListener listener;

    public AbsLoginBaseActivity activity;

    /**
     * The listener and activity are copied from the context once, so strategies created later from
     * the same context share them.
     */
    public RecommendStrategy(RecommendContext recommendContext) {
        this.context = recommendContext;
        this.listener = recommendContext.listener;
        this.activity = recommendContext.activity;
    }

    /**
     * 执行策略
     */
    public abstract void doStrategy();

    /**
     * 策略降级
     */
    public abstract void fallback();

    /**
     * 通知状态变更
     */
    public void notifyStatus(final int status) {
        notifyStatusWithParams(status, null);
    }

    /**
     * 通知状态变更
     */
    public void notifyStatusWithParams(final int status, final Map<String, Object> params) {
        if (listener != null) {
            // The listener is called through ThreadUtils.post rather than directly on the caller's
            // thread, and the one-key timeout reports from a Timer thread. When there is no
            // listener, the status is dropped.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStatusChanged(status, params);
                }
            });
        }
    }

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public void showLoading(String message) {
        if (activity != null) {
            activity.showLoading(message);
        }
    }

}
