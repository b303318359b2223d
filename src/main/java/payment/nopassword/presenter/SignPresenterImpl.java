/*
 * Drives the no-password signing flow for a PayPageView through SignApi. loadChannels fetches the
 * channel list and, after any error, retries every 10 s until it succeeds or close is called. sign
 * starts signing on one channel and keeps a successful response in lastSignResult. queryResult
 * depends on that stored result and polls the sign status from index 1, stopping on success, on
 * failure, or once the server's polling limit is passed. Static nested callbacks and
 * CountDownTimers keep a presenter reference and call back into its private methods to schedule
 * each next step.
 */
package payment.nopassword.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import app.payment.prepay.view.PayPageView;
import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.nopassword.entity.SignChannelModel;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;
import com.didichuxing.omega.sdk.Omega;

import app.payment.sdk.base.model.NetCallback;
import app.payment.sdk.base.presenter.BasePresenter;
import payment.nopassword.sign.SignApi;
import payment.nopassword.sign.SignApiImpl;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

@Deprecated
public class SignPresenterImpl extends BasePresenter implements SignPresenter {

    public final String tag = SignPresenterImpl.class.getSimpleName();

    /**
     * Set true in the constructor and false by close. Only requestChannelList checks it, so a
     * pending channel retry stops after close, while sign and status polling go on regardless.
     */
    public boolean active = false;

    public Context context;
    public PayPageView view;
    public SignApi signApi;

    /**
     * Last successful sign response, with channel overwritten by the id the caller signed with.
     * queryResult reads its channel, pollingFrequency and pollingTimes, and does nothing while it
     * is null.
     */
    public SignResult lastSignResult;

    /**
     * Delay in ms before a failed channel-list request is sent again. It is passed as both
     * duration and interval of the retry timer.
     */
    public final int timeoutMs = 10000;

    /**
     * Delay in ms before the dialog is dismissed after a successful sign status. Status polling
     * does not use it; it waits pollingFrequency seconds from the server.
     */
    public final int pollIntervalMs = 1500;


    public SignPresenterImpl(Context context, PayPageView view) {
        super(context, view);
        this.view = view;
        // The API is obtained through createModel with the implementation class, not constructed
        // directly.
        signApi = createModel(context, SignApiImpl.class);
        this.context = context;
        active = true;
    }

    //延迟1.5s关闭弹窗
    private void scheduleDelayedCheck(){
        // 创建一个CountDownTimer，设定总时长和间隔时间（以毫秒为单位）
        new CountDownTimer(pollIntervalMs, pollIntervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Do nothing
            }

            @Override
            public void onFinish() {
                // Runs once pollIntervalMs (1500 ms) has elapsed. onTick stays empty because only
                // the end of the countdown matters.
                view.dismissDialog();
            }
        }.start();
    }

    private void requestChannelList(DIdiNoPasswordData.Param param) {
        // A null param or a closed presenter ends the channel retry chain here. Each call creates
        // a fresh callback bound to the same param.
        if (param == null || !active) {
            return;
        }
        signApi.queryChannels(param, new ChannelListCallback(SignPresenterImpl.this, param));
    }

    private void pollSignStatus(DIdiNoPasswordData.Param param, final int channelId, final long pollingFrequency, final int pollingTimes, final int index) {
        // pollingFrequency travels on as the callback's interval in seconds, and index is the
        // 1-based attempt number that SignApiImpl sends as polling_times.
        signApi.pollSignStatus(param, channelId, index, new PollStatusCallback(SignPresenterImpl.this,index,pollingTimes,pollingFrequency,param,channelId));
    }


    @Override
    public void close() {
        active = false;
    }

    @Override
    public void sign(DIdiNoPasswordData.Param param, final int channelId) {
        if (param == null) {
            return;
        }
        // Loading is shown before the request, and both callbacks dismiss it first, before any
        // toast.
        view.showLoading(view.getString(R.string.one_payment_sign_jump), false);
        signApi.signWithhold(param, channelId, new NetCallback<SignResult>() {
            private void showError(String errMsg) {
                if (TextUtils.isEmpty(errMsg)) {
                    // An empty message from the server or caller falls back to the network error
                    // text.
                    errMsg = view.getString(R.string.one_payment_error_net);
                }
                view.showToast(errMsg);
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissLoading();
                // Connection and timeout failures get the network message. Any other IOException,
                // including a null one, gets the generic message.
                if (e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                    showError(view.getString(R.string.one_payment_error_net));
                } else {
                    showError(view.getString(R.string.one_payment_error_message));
                }
            }

            @Override
            public void onSuccess(SignResult rpcSignResult) {
                view.dismissLoading();
                if(rpcSignResult == null){
                    showError(view.getString(R.string.one_payment_error_message));
                }else{
                    // A non-zero errno shows the server's errmsg and leaves lastSignResult at its
                    // previous value.
                    if (rpcSignResult.errno != 0) {
                        showError(rpcSignResult.errmsg);
                    } else {
                        // Stored only on errno 0. The channel field is overwritten with the id
                        // chosen here, so a later queryResult polls this channel.
                        lastSignResult = rpcSignResult;
                        lastSignResult.channel = channelId;
                        // Channel 133 passes newSginUrl to showNotice and channel 134 to
                        // showErrorMessage. Any other channel stores the result but shows nothing.
                        if(channelId == 133){
                            view.showNotice(rpcSignResult.newSginUrl);
                        }else if(channelId == 134){
                            view.showErrorMessage(rpcSignResult.newSginUrl);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadChannels(DIdiNoPasswordData.Param param) {
        // Any loading indicator is hidden before the request, and none is shown while the list
        // loads.
        view.hideLoading();
        requestChannelList(param);
    }


    @Override
    public void queryResult(DIdiNoPasswordData.Param param) {
        // Requires a prior successful sign. Without one the call is ignored and no loading is
        // shown.
        if (param == null || lastSignResult == null) {
            return;
        }
        view.showLoading(view.getString(R.string.one_payment_is_querying_result), false);
        // Polling starts at index 1. For example, pollingTimes 3 allows indices 1, 2 and 3; a
        // third unfinished answer ends with the failure toast.
        pollSignStatus(param, lastSignResult.channel, lastSignResult.pollingFrequency, lastSignResult.pollingTimes, 1);
    }

    /**
     * Static nested class that keeps the presenter and param explicitly, so that after an error it
     * can request the same param again.
     */
    private static class ChannelListCallback extends NetCallback<SignChannelModel> {

        private final SignPresenterImpl presenter;
        private final DIdiNoPasswordData.Param param;

        public ChannelListCallback(SignPresenterImpl presenter, DIdiNoPasswordData.Param param) {
            this.presenter = presenter;
            this.param = param;
        }

        private void scheduleRetry(){
            // Duration and interval are both timeoutMs (10000 ms), so onFinish fires after 10 s
            // and the request repeats.
            new ChannelListRetryTimer(this,presenter.timeoutMs,presenter.timeoutMs).start();
        }

        /**
         * Every error path toasts and then schedules a retry, so failures repeat every 10 s until
         * a success, a null param, or close.
         */
        private void showErrorAndRetry(String errMsg) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = presenter.view.getString(R.string.one_payment_error_net);
            }
            presenter.view.showToast(errMsg);
            scheduleRetry();
        }

        @Override
        public void onFailure(IOException e) {
            if (e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                showErrorAndRetry(presenter.view.getString(R.string.one_payment_error_net));
            } else {
                showErrorAndRetry(presenter.view.getString(R.string.one_payment_error_message));
            }
        }

        @Override
        public void onSuccess(SignChannelModel channelModel) {
            if(channelModel == null){
                showErrorAndRetry(presenter.view.getString(R.string.one_payment_error_message));
            }else{
                if (channelModel.errno != 0) {
                    showErrorAndRetry( channelModel.errmsg);
                } else {
                    // Only the success path stops retrying. It hands the channels and the default
                    // channel to the view.
                    presenter.view.showChannelList(channelModel.channels,channelModel.defaultChannel);
                }
            }
        }

        /**
         * Separate static timer that reaches the presenter and param through the callback it was
         * given.
         */
        private static class ChannelListRetryTimer extends CountDownTimer{

            private final ChannelListCallback callback;

            public ChannelListRetryTimer(ChannelListCallback callback,long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
                this.callback = callback;
            }


            @Override
            public void onTick(long millisUntilFinished) {
                // Do nothing
            }

            @Override
            public void onFinish() {
                // Goes back through requestChannelList, so the null and active checks apply again
                // on each retry.
                callback.presenter.requestChannelList(callback.param);
            }
        }
    }


    /**
     * One instance per poll attempt. pollCount is that attempt's index, and the remaining fields
     * are carried unchanged from attempt to attempt.
     */
    private static class PollStatusCallback extends NetCallback<SignStatus>{

        private final SignPresenterImpl presenter;

        private final int pollCount;
        private final int maxPollTimes;
        /**
         * The server's pollingFrequency in seconds. It is multiplied by 1000 for the timer delay.
         */
        private final long intervalSeconds;
        private final DIdiNoPasswordData.Param param;
        private final int channelId;

        public PollStatusCallback(SignPresenterImpl presenter, int pollCount, int maxPollTimes, long intervalSeconds, DIdiNoPasswordData.Param param, int channelId) {
            this.presenter = presenter;
            this.pollCount = pollCount;
            this.maxPollTimes = maxPollTimes;
            this.intervalSeconds = intervalSeconds;
            this.param = param;
            this.channelId = channelId;
        }

        private void scheduleNextPoll(){
            // Stops once the next index would exceed maxPollTimes. For example, pollCount 3 with
            // maxPollTimes 3 gives nextIndex 4 and the failure toast; maxPollTimes 0 ends after
            // the first attempt.
            int nextIndex = pollCount+1;
            if (nextIndex > maxPollTimes) {
                presenter.view.dismissLoading();
                presenter.view.showToast(presenter.view.getString(R.string.one_payment_open_nopassword_fail));
                return;
            }

            // For example, intervalSeconds 2 waits 2000 ms before requesting attempt nextIndex.
            new PollStatusRetryTimer(this,intervalSeconds*1000, intervalSeconds*1000,nextIndex).start();
        }

        @Override
        public void onFailure(IOException e) {
            // A network failure uses up an attempt just like a pending status, and nothing is
            // shown to the user.
            scheduleNextPoll();
        }

        @Override
        public void onSuccess(SignStatus rpcSignStatus) {
            if(rpcSignStatus == null){
                scheduleNextPoll();
                return;
            }

            // A non-zero errno is retried silently rather than shown.
            if (rpcSignStatus.errno != 0) {
                scheduleNextPoll();
                return;
            }
            // 1: 签约成功, 2: 签约失败, 其余继续轮询
            switch (rpcSignStatus.status) {
                case 0:
                    scheduleNextPoll();
                    break;
                case 1:
                    presenter.view.dismissLoading();
                    presenter.view.showToast(rpcSignStatus.hintMsg);
                    // After success the dialog closes 1.5 s later via scheduleDelayedCheck, and
                    // then the success event is tracked.
                    presenter.scheduleDelayedCheck();
                    Omega.trackEvent("tone_p_x_wpay_suc_ck");
                    break;
                case 2:
                    presenter.view.dismissLoading();
                    presenter.view.showToast(rpcSignStatus.hintMsg);
                    break;
                default:
                    scheduleNextPoll();
                    break;
            }
        }

        /**
         * Timer that starts the next attempt and carries that attempt's index in nextCount.
         */
        private static class PollStatusRetryTimer extends CountDownTimer{

            private final PollStatusCallback callback;

            private final int nextCount;

            public PollStatusRetryTimer(PollStatusCallback callback,long millisInFuture, long countDownInterval,int nextCount) {
                super(millisInFuture, countDownInterval);
                this.callback = callback;
                this.nextCount = nextCount;
            }


            @Override
            public void onTick(long millisUntilFinished) {
                // Do nothing
            }

            @Override
            public void onFinish() {
                // Passes intervalSeconds back as pollingFrequency and maxPollTimes as
                // pollingTimes, so the next callback keeps the same limits with the incremented
                // index.
                callback.presenter.pollSignStatus(callback.param,callback.channelId,callback.intervalSeconds,callback.maxPollTimes,nextCount);
            }
        }
    }
}
