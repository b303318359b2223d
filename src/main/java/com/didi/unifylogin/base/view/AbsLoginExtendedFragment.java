/*
 * Tracks two loading indicators for a login page: a page-level dialog shown through the activity,
 * and a button spinner with a visible cancel view. Two flags record which indicator is up, so the
 * hide paths only undo what was shown. Button loading posts a switch to the dialog after 5000 ms,
 * and stopping it clears that pending task. Visibility changes and errors end both states.
 */
package com.didi.unifylogin.base.view;

import android.os.Handler;
import android.view.View;

import com.didi.unifylogin.utils.customview.LoginCustomButton;

import app.login.presenter.LoginView;
import app.login.view.base.LoginBaseView;

/**
 * 登录页面相关页面抽象类，管理页面级和按钮级的加载状态
 */
public abstract class AbsLoginExtendedFragment<P extends LoginView> extends AbsLoginBaseFragment<P>
        implements LoginBaseView {

    /**
     * Shared by every delayed task here, so removeCallbacksAndMessages(null) drops all of them,
     * including the pending dialog switch.
     */
    public final Handler handler = new Handler();
    public boolean activityLoading;
    public boolean buttonLoading;

    @Override
    public boolean isButtonLoading() {
        return buttonLoading;
    }


    public void showActivityLoading(String msg, boolean cancel) {
        // The flag is set only when a dialog was actually requested, so later hide calls skip the
        // activity otherwise.
        if (activity != null) {
            activity.showLoadingDialog(msg, cancel);
            activityLoading = true;
        }
    }

    /**
     * 按钮进入加载状态，5 秒后改为页面级加载
     */
    @Override
    public void hideKeyboard() {
        if (null != button) {
            button.startLoading(null);
            cancelView.setVisibility(View.VISIBLE);
            // If loading is still running after 5000 ms, a dialog with an empty message that
            // cannot be cancelled is added, while the button keeps spinning.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showActivityLoading("", false);
                }
            }, 5000);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            buttonLoading = true;
        }
    }


    @Override
    public void hideLoading() {
        if (activity != null && activityLoading) {
            activity.hideLoadingDialog();
            activityLoading = false;
        }
        if (null != button && buttonLoading) {
            button.stopLoading();
            cancelView.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
            buttonLoading = false;
        }
    }

    public void dismissLoading() {
        if (activity != null && activityLoading) {
            activity.hideLoadingDialog();
            activityLoading = false;
        }
        // Unlike hideLoading, this leaves the button spinner running but still cancels the pending
        // dialog switch.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        hideLoading();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        hideLoading();
    }

    @Override
    public void showLoading(String loading) {
        // This dialog can be cancelled, unlike the one posted by the delayed task.
        showActivityLoading(loading, true);
    }

    @Override
    public void setHintText(String text) {
        if (activity != null && activityLoading) {
            activity.hideLoadingDialog();
            activityLoading = false;
        }
        if (null != button && buttonLoading) {
            // Same teardown as hideLoading, except that the button shows the given text when it
            // stops.
            button.stopLoadingWithText(text);
            cancelView.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
            buttonLoading = false;
        }
    }
}
