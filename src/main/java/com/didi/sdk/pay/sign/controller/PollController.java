/*
 * Polls the server for a signing result until it reports a final state or the attempt limit runs
 * out, and shows a loading dialog meanwhile. A static start method or start2 shows the dialog and
 * sends the first query. Every reply or IO failure comes back to statusCallback, which either
 * reports a final status to the PollListener or schedules another query through a CountDownTimer.
 * pollCount is shared by the callback, queryStatus and markPollExhausted: it is sent with each
 * request and compared with maxPollCount to decide when to give up. After giving up,
 * showFailResult builds a failure hint for the listener, and cancel only silences the listener and
 * hides the dialog.
 */
package com.didi.sdk.pay.sign.controller;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.R;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;

import e.g.w0.c0.f.sign.SignManager;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

/**
 * 签约状态轮询控制器
 */
@Deprecated
public class PollController {

    /**
     * Passed as maxPollCount, this allows 13 queries: pollCount 1 through 13 are sent, and the
     * attempt after the 13th raises it to 14 and ends in failure.
     */
    public static final int DEFAULT_MAX_POLL = 13;

    /**
     * 轮询状态监听器
     */
    public interface PollListener {
        /**
         * 签约失败
         *
         * @param status 签约状态
         */
        void onSignFailed(SignStatus status);

        /**
         * 签约成功
         *
         * @param status 签约状态
         */
        void onSignSuccess(SignStatus status);
    }

    /**
     * 轮询流程的loading框
     */
    public static class PollProgressDialogFragment extends ProgressDialogFragment {
        /**
         * 使用commitAllowingStateLoss添加弹窗
         *
         * @param manager manager
         * @param tag     tag
         */
        @Override
        public void show(FragmentManager manager, String tag) {
            // Adding through commitAllowingStateLoss means showing the dialog after the activity
            // has saved its state does not throw; the add may be lost if that state is later
            // restored.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Attempt number of the current query: start2 sets it to 1 and scheduleNextPoll raises it
     * before each later query, and queryStatus sends it with the request.
     */
    public int pollCount = 0;

    /**
     * Upper bound for pollCount; once pollCount goes past it, the poll ends in the failure result.
     */
    public int maxPollCount;

    /**
     * Wait between queries in seconds, multiplied by 1000 for the timer.
     */
    public long pollIntervalSec;

    /**
     * Sent with every query and used by showFailResult to choose the failure prefix.
     */
    public int signType;

    public SignManager statusRequester;

    public FragmentActivity activity;

    public Intent intent;

    public PollListener listener;

    public PollProgressDialogFragment progressDialog;

    /**
     * Latest reply from the server; stays null until a query succeeds.
     */
    public SignStatus signStatus;

    /**
     * 银行处理类型，为1时使用银行卡签约失败文案
     */
    public int bankFailMode = 0;

    /**
     * Set by cancel and checked before every listener call, but not by the timer or request path,
     * so scheduled queries still go out after cancel.
     */
    public boolean cancelled = false;

    // 请求回调
    public RpcService.ResponseCallback<SignStatus> statusCallback
            = new RpcService.ResponseCallback<SignStatus>() {
        // Counts the attempt that just ended, then either gives up or waits before querying again.
        // Example with maxPollCount 3: non-final results for queries 1, 2 and 3 move pollCount to
        // 2, 3 and 4, and at 4 the dialog is hidden and the failure is reported.
        private void scheduleNextPoll() {
            pollCount++;
            if (pollCount > maxPollCount) {
                // 超过最大轮询次数：通知签约失败
                hideProgressDialog();
                showFailResult();
            } else {
                // 未超过最大次数：间隔设定值继续轮询
                CountDownTimer pollTimer = new CountDownTimer(pollIntervalSec * 1000L,
                        pollIntervalSec * 1000L) {
                    // Only onFinish does work and ticks are ignored, which is why the tick
                    // interval equals the full wait; for example, pollIntervalSec 2 gives 2000 ms
                    // for both.
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        // Sends the next query with the already raised pollCount and with
                        // bankFailMode as the auth type, the same pair that start2 uses.
                        queryStatus(signType, bankFailMode);
                    }
                };
                pollTimer.start();
            }

        }

        // Status 1 or 4 is reported as success and 2 as failure. Any other value keeps polling
        // until the limit is reached.
        @Override
        public void onSuccess(final SignStatus status) {
            // Keeps the latest reply, which showFailResult reports the failure on.
            signStatus = status;
            // 状态1、2、4为终态，其余继续轮询
            if (status.status == 1
                    || status.status == 2
                    || status.status == 4) {
                // The dialog is hidden even when cancelled or when no listener is set, so a final
                // state always clears the loading UI.
                hideProgressDialog();
                if (status.status == 1) {
                    if (listener != null && !cancelled) {
                        listener.onSignSuccess(status);
                    }
                } else if (status.status == 2) {
                    if (listener != null && !cancelled) {
                        listener.onSignFailed(status);
                    }
                } else if (status.status == 4) {
                    if (listener != null && !cancelled) {
                        listener.onSignSuccess(status);
                    }
                }
                // Returning here ends polling, because no timer is scheduled after a final state.
                return;
            }
            // 继续轮询
            scheduleNextPoll();
        }

        // An IO failure counts as an attempt just like a non-final reply. A steady outage
        // therefore ends in the failure result after maxPollCount tries.
        @Override
        public void onFailure(IOException e) {
            // 请求失败，继续轮询
            scheduleNextPoll();
        }
    };

    /**
     * Dismisses the dialog only while it is added; dismissAllowingStateLoss lets this run after
     * the activity has saved its state.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 初始化轮询控制器
     *
     * @param activity        fragment所在activity
     * @param signType        签约类型
     * @param maxPollCount    轮询次数
     * @param pollIntervalSec 轮询间隔时间（秒）
     * @param listener        监听器
     */
    private void init(FragmentActivity activity, int signType, int maxPollCount,
                      long pollIntervalSec, PollListener listener) {
        // The activity is used later for the fragment manager and for strings in showFailResult,
        // so it must stay usable while polling runs.
        this.activity = activity;
        this.signType = signType;
        this.maxPollCount = maxPollCount;
        this.pollIntervalSec = pollIntervalSec;
        // Each controller creates its own requester from the activity.
        this.statusRequester = new SignManager(activity);
        this.listener = listener;
    }

    /**
     * 显示轮询进度弹窗，已添加时不重复显示
     *
     * @param progressDialog 轮询进度弹窗
     */
    private void showProgressDialog(PollProgressDialogFragment progressDialog) {
        // A null dialog is ignored, and an already added dialog is not added a second time.
        if (progressDialog == null) {
            return;
        }
        if (progressDialog.isAdded()) {
            return;
        }
        progressDialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * 轮询超时，通知签约失败结果
     */
    private void showFailResult() {
        // If every request failed with IOException, no reply came: the failure goes out on an empty
        // status.
        if (signStatus == null) {
            signStatus = new SignStatus();
        }
        // The prefix depends on signType: 134 uses one_payment_sign_alipay_prefix, 133 uses
        // one_payment_sign_wechat_prefix, 136 and 150 use one_payment_sign_bankcard_prefix, and
        // any other type gets no prefix, leaving the generic failure string alone.
        String prefix = "";
        if (signType == 134) {
            prefix = activity.getString(R.string.one_payment_sign_alipay_prefix);
        } else if (signType == 133) {
            prefix = activity.getString(R.string.one_payment_sign_wechat_prefix);
        } else if (signType == 136) {
            prefix = activity.getString(R.string.one_payment_sign_bankcard_prefix);
        } else if (signType == 150) {
            prefix = activity.getString(R.string.one_payment_sign_bankcard_prefix);
        }
        String display = prefix + activity.getString(R.string.one_payment_sign_fail);
        // bankFailMode 1 replaces the whole text, prefix included, with the bank failure string.
        if (this.bankFailMode == 1) {
            display = activity.getString(R.string.one_payment_sign_bank_fail);
        }
        signStatus.hintMsg = display;
        // When cancelled, hintMsg is still written into signStatus, but the listener is not told.
        if (!cancelled) {
            listener.onSignFailed(signStatus);
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, updating its text before each
     * show.
     */
    private void showProgress(int resId) {
        String desc = activity.getResources().getString(resId);
        if (progressDialog == null) {
            progressDialog = new PollProgressDialogFragment();
        }
        progressDialog.setContent(desc, false);
        showProgressDialog(progressDialog);
    }

    /**
     * 开始轮询
     *
     * @param activity        fragment所在activity
     * @param signType        签约类型
     * @param maxPollCount    轮询次数
     * @param pollIntervalSec 轮询间隔时间（秒）
     * @param mode            银行处理类型
     * @param listener        监听器
     */
    public static void startPollWithMode(FragmentActivity activity, int signType, int maxPollCount,
                                         long pollIntervalSec, int mode, PollListener listener) {
        // Builds and starts a controller without returning it, so the caller cannot cancel this
        // poll or mark it exhausted.
        new PollController(activity, signType, maxPollCount, pollIntervalSec, mode, listener).start2();
    }

    /**
     * 开始轮询
     *
     * @param activity        activity
     * @param signType        签约类型
     * @param maxPollCount    最大轮询次数
     * @param pollIntervalSec 每次间隔时间
     * @param listener        监听器
     */
    public static void startPoll(FragmentActivity activity, int signType, int maxPollCount,
                                 long pollIntervalSec, PollListener listener) {
        PollController controller
                = new PollController(activity, signType, maxPollCount, pollIntervalSec, listener);
        controller.start2();
    }

    /**
     * 开始轮询
     *
     * @param activity        fragment所在activity
     * @param signType        签约类型
     * @param maxPollCount    轮询次数
     * @param pollIntervalSec 轮询间隔时间（秒）
     * @param bankFailMode    银行处理类型
     * @param listener        监听器
     */
    public static PollController startPollWithModeAndGet(FragmentActivity activity, int signType, int maxPollCount,
                                         long pollIntervalSec, int bankFailMode, PollListener listener) {
        // Returns the started controller so the caller can later call cancel or markPollExhausted
        // on it.
        PollController controller = new PollController(activity, signType, maxPollCount, pollIntervalSec, bankFailMode, listener);
        controller.start2();
        return controller;
    }

    /**
     * 开始轮询
     *
     * @param activity        activity
     * @param signType        签约类型
     * @param maxPollCount    最大轮询次数
     * @param pollIntervalSec 每次间隔时间
     * @param listener        监听器
     */
    public static PollController startPollAndGet(FragmentActivity activity, int signType, int maxPollCount,
                                 long pollIntervalSec, PollListener listener) {
        PollController controller
                = new PollController(activity, signType, maxPollCount, pollIntervalSec, listener);
        controller.start2();
        return controller;
    }

    /**
     * 轮询控制器
     *
     * @param activity        fragment所在activity
     * @param signType        签约类型
     * @param maxPollCount    轮询次数
     * @param pollIntervalSec 轮询间隔时间（秒）
     * @param bankFailMode    银行处理类型，为1时使用银行卡签约失败文案
     * @param listener        监听器
     */
    public PollController(FragmentActivity activity, int signType, int maxPollCount,
                          long pollIntervalSec, int bankFailMode, PollListener listener) {
        // bankFailMode is set after init; the other constructor leaves it at 0, which gives the
        // prefixed generic failure text.
        init(activity, signType, maxPollCount, pollIntervalSec, listener);
        this.bankFailMode = bankFailMode;
    }

    /**
     * 轮询控制器
     *
     * @param activity        fragment所在activity
     * @param signType        签约类型
     * @param maxPollCount    轮询次数
     * @param pollIntervalSec 轮询间隔时间（秒）
     * @param listener        监听器
     */
    public PollController(FragmentActivity activity, int signType, int maxPollCount,
                          long pollIntervalSec, PollListener listener) {
        init(activity, signType, maxPollCount, pollIntervalSec, listener);
    }

    /**
     * Calling this again resets pollCount to 1 and starts a second chain of queries, and any timer
     * already scheduled still fires.
     */
    public void start2() {
        showProgress(R.string.one_payment_requiring_sign_result);
        // 第一次轮询不计时
        pollCount = 1;
        queryStatus(signType, bankFailMode);
    }

    public void cancel() {
        cancelled = true;
        hideProgressDialog();
    }

    /**
     * The next non-final reply or failure then ends the poll, because the increment in
     * scheduleNextPoll goes past maxPollCount. With 13 this sets 14, the next attempt makes it 15
     * and the failure is reported. A final reply still wins.
     */
    public void markPollExhausted() {
        pollCount = maxPollCount + 1;
    }

    /**
     * 签约状态查询
     */
    public void queryStatus(final int signType, final int signAuthType) {
        // pollCount is read at call time, so each query carries its current attempt number.
        statusRequester.pollSignStatusWithAction(pollCount, signType, null, "", signAuthType, statusCallback);
    }
}
