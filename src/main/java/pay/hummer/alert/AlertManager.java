/*
 * Shows dialogs for Hummer pages through DialogUtil and holds its context only weakly, so the
 * manager does not keep the activity alive. showSimpleAlert needs that context to be a
 * FragmentActivity. showAlert and showAlertWithOptions fall back to the current top activity, and
 * on confirmation they report "1" to the callback.
 */
package pay.hummer.alert;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import e.g.x.y.c.a;
import app.activity.ActivityTracker;
import app.core.payment.base.view.DialogUtil;
import base.common.util.Logger;
import pay.hummer.HummerManager;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Hummer弹窗管理类
 */
public class AlertManager {
    /**
     * Once the context is collected, get returns null, and the alerts either fall back or give up.
     */
    public WeakReference<Context> contextRef;
    public final static String tag = "UPAlertManager";

    public AlertManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * 显示弹窗
     * @param title 标题
     * @param button 按钮文案
     */
    public void showSimpleAlert(Object title, Object button) {
        // Unlike showAlertWithOptions there is no top-activity fallback: without a live
        // FragmentActivity the alert is only logged.
        if (contextRef == null || contextRef.get() == null || !(contextRef.get() instanceof FragmentActivity)) {
            Logger.warn(HummerManager.logTag, tag, "alert failed, sContext not valid.");
            return;
        }
        Logger.info(HummerManager.logTag, tag, "show alert, title: " + title + ", button: " + button);
        // title and button must not be null, since toString is called on each; no confirm callback
        // is passed.
        DialogUtil.showDialog((FragmentActivity) contextRef.get(), title.toString(), button.toString(), null);
    }

    /**
     * 显示弹窗
     * @param title 标题
     * @param message 内容
     * @param button 按钮文案
     */
    public void showAlert(Object title, Object message, Object button, a callback) {
        // Null options leave the dialog cancelable.
        showAlertWithOptions(title, message, button, null, callback);
    }

    /**
     * 显示弹窗
     * @param title 标题
     * @param message 内容
     * @param button 按钮文案
     * @param options 额外的弹窗配置项（是否可以点击返回等关闭弹窗等）
     */
    public void showAlertWithOptions(Object title, Object message, Object button, Map<String, Object> options, a callback) {
        boolean cancelable = true;
        // A present "cancelable" value is cast to Boolean, so a value of any other type throws
        // ClassCastException.
        if (options != null && options.get("cancelable") != null) {
            // Options without "cancelable" leave the dialog cancelable.
            cancelable = (Boolean) options.get("cancelable");
        }
        if (contextRef == null || contextRef.get() == null || !(contextRef.get() instanceof FragmentActivity)) {
            // Without a usable context, the current top activity is used if it is neither
            // finishing nor destroyed.
            Activity topActivity = ActivityTracker.getInstance().getTopActivity();
            if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                Logger.info(HummerManager.logTag, tag, "show alert, title: " + title + ", button: " + button);
                // cancelable is reassigned above, so it is not effectively final; this copy lets
                // the anonymous callback capture it.
                boolean finalCancelable = cancelable;
                DialogUtil.showDialogWithOptions(topActivity,
                        title.toString(), message.toString(), button.toString(), finalCancelable, new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                if (callback != null) {
                                    // Confirmation always reports the string "1".
                                    callback.call("1");
                                }
                            }
                        });
            } else {
                Logger.warn(HummerManager.logTag, tag, "alert failed, sContext not valid.");
            }
        } else {
            Logger.info(HummerManager.logTag, tag, "show alert, title: " + title + ", button: " + button);
            boolean finalCancelable = cancelable;
            // Here the weakly held FragmentActivity is used, and title, message and button must be
            // non-null for their toString calls.
            DialogUtil.showDialogWithOptions((FragmentActivity) contextRef.get(), title.toString(),
                    message.toString(), button.toString(), finalCancelable, new DialogUtil.DialogCallback() {
                @Override
                public void onConfirm() {
                    if (callback != null) {
                        callback.call("1");
                    }
                }
            });
        }
    }
}
