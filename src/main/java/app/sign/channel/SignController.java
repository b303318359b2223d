/*
 * Runs a signing flow against SignRepository. requestSign fetches sign parameters and stores the
 * reply, startPolling then queries the sign status on a CountDownTimer using that reply's polling
 * count and interval, and cancelSign revokes a signing. Each server reply is turned into an
 * integer code plus a message for a SignCallback or PayCallback. The destroyed flag and the
 * current pollTimer are read by every async reply, so replies that arrive after destroy, or that
 * belong to a replaced timer, are dropped. Call requestSign before startPolling to use
 * server-given polling settings, and call destroy when the owner goes away.
 */
package app.sign.channel;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.payment.paymethod.R;
import com.didi.payment.paymethod.server.bean.SignCancelResult;
import com.didi.payment.paymethod.server.bean.SignResult;
import com.didi.payment.paymethod.server.bean.SignStatus;
import com.google.gson.Gson;

import app.core.paybase.method.open.callback.PayCallback;
import app.pay.payment.method.server.SignRepository;
import app.pay.payment.method.server.SignRepositoryImpl;
import app.pay.payment.method.util.track.SignTrackParams;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

import org.json.JSONObject;

/**
 * <p>
 * 签约流程类
 * 1、requestSign：请求签约参数
 * 2、startPolling：轮询签约状态
 *
 */
public class SignController {

    /**
     * Last requestSign reply, stored whatever its errNo. startPolling reads its pollingTimes and
     * pollingFrequency when it is non-null.
     */
    public SignResult signResult;
    public Context context;
    public SignRepository signRepository;
    /**
     * Set only by destroy. Every repository reply checks it first and returns without calling
     * back.
     */
    public boolean destroyed;
    /**
     * Timer for the current polling run. Status replies compare it with the timer they were sent
     * under, so replies from a replaced run are dropped.
     */
    public CountDownTimer pollTimer;

    public SignController(Context context) {
        this.context = context;
        signRepository = new SignRepositoryImpl(context);
    }

    /**
     * 查询签约信息，不带附加参数
     */
    public void querySign(int bizType, int scene, final SignCallback signCallback) {
        // Passes null account, package and contract values, so the result mapping is the same as
        // in requestSign.
        requestSign(bizType, scene, null, null, null, signCallback);
    }

    /**
     * 请求签约，获取签约参数
     */
    public void requestSign(int bizType, int scene, String account_id, String package_id, String contractJsonObject, final SignCallback signCallback) {
        // Maps the reply onto SignCallback. errNo 0 calls onSignSuccess. 101 gives -4 and 10006
        // gives -2, both with the server errMsg. 10608 gives 1 and any other errNo gives -2, both
        // with a local string instead of errMsg. A network failure gives -5.
        signRepository.requestSign(bizType, scene, account_id, package_id, contractJsonObject, new RpcService.ResponseCallback<SignResult>() {

            @Override
            public void onSuccess(SignResult result) {
                if (destroyed) {
                    return;
                }
                // Stored before errNo is checked, so even a failed reply sets the polling settings
                // that startPolling uses later.
                signResult = result;
                if (result.errNo == 0) {//签约成功
                    if (signCallback != null) {
                        signCallback.onSignSuccess(result);
                    }
                } else {
                    if (result.errNo == 101) {
                        if (signCallback != null) {
                            signCallback.onSignFailure(-4, result.errMsg);
                        }
                    } else if (result.errNo == 10006) {
                        if (signCallback != null) {
                            signCallback.onSignFailure(-2, result.errMsg);
                        }
                    } else if (result.errNo == 10608) {
                        if (signCallback != null) {
                            String payMethodSignFailed = context.getString(R.string.paymethod_dialog_has_signed);
                            signCallback.onSignFailure(1, payMethodSignFailed);
                        }
                    } else {
                        if (signCallback != null) {
                            String payMethodSignFailed = context.getString(R.string.paymethod_dialog_sign_failed);
                            signCallback.onSignFailure(-2, payMethodSignFailed);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (destroyed) {
                    return;
                }
                if (signCallback != null) {
                    String payMethodSignFailed = context.getString(R.string.paymethod_toast_network_failed);
                    signCallback.onSignFailure(-5, payMethodSignFailed);
                }
            }
        });
    }

    public void cancelSign(int srcId, int channelId, String uniquePId, final PayCallback payCallback) {
        // Maps errNo to PayCallback codes. 0 gives 0 with hintMsg, plus the whole reply serialized
        // by Gson as the data. 101 gives -4. 10601, 1020, 10403 and unlisted values give -2. 10602
        // gives -10 and 10603 gives -11. Apart from success, the server errMsg is passed and the
        // data is null.
        signRepository.cancelSign(srcId, channelId, uniquePId, new RpcService.ResponseCallback<SignCancelResult>() {
            @Override
            public void onSuccess(SignCancelResult signCancelResult) {
                if (destroyed) {
                    return;
                }
                switch (signCancelResult.errNo) {
                    case 0:
                        if (payCallback != null) {
                            payCallback.onResult(0, signCancelResult.hintMsg, new Gson().toJson(signCancelResult));
                        }
                        break;
                    case 101:
                        if (payCallback != null) {
                            payCallback.onResult(-4, signCancelResult.errMsg, null);
                        }
                        break;
                    case 10601:
                    case 1020:
                    case 10403:
                        if (payCallback != null) {
                            payCallback.onResult(-2, signCancelResult.errMsg, null);
                        }
                        break;
                    case 10602:
                        if (payCallback != null) {
                            payCallback.onResult(-10, signCancelResult.errMsg, null);
                        }
                        break;
                    case 10603:
                        if (payCallback != null) {
                            payCallback.onResult(-11, signCancelResult.errMsg, null);
                        }
                        break;
                    default:
                        if (payCallback != null) {
                            payCallback.onResult(-2, signCancelResult.errMsg, null);
                        }
                }

            }

            @Override
            public void onFailure(IOException e) {
                if (destroyed) {
                    return;
                }
                if (payCallback != null) {
                    String payMethodSignFailed = context.getString(R.string.paymethod_toast_network_failed);
                    payCallback.onResult(-5, payMethodSignFailed, null);
                }
            }
        });
    }

    public void cancelSignDefault(int srcId, final PayCallback payCallback) {
        // Uses channel id 0 and an empty unique id.
        cancelSign(srcId, 0, "", payCallback);
    }

    public void startPollingDefault(int srcId, int channelId, final PayCallback payCallback) {
        startPolling(srcId, channelId, "", payCallback);
    }

    /**
     * 启动轮询签约状态，未拿到签约结果时默认轮询4次、间隔5秒
     */
    public void startPolling(int srcId, int channelId, String uniquePId, final PayCallback loadingCallback) {
        // With no stored sign reply, falls back to 4 polls 5 seconds apart. Either way,
        // schedulePolling then raises any value below its minimums.
        if (signResult != null) {
            schedulePolling(srcId, channelId, uniquePId, signResult.pollingTimes, signResult.pollingFrequency, loadingCallback);
        } else {
            schedulePolling(srcId, channelId, uniquePId, 4, 5, loadingCallback);
        }
    }

    public void startPollingSimple(int srcId, final PayCallback loadingCallback) {
        // Same as startPollingDefault with channel id 0, which in turn passes an empty unique id.
        startPollingDefault(srcId, 0, loadingCallback);
    }

    /**
     * 按给定的轮询次数和间隔进行轮询
     */
    private void schedulePolling(final int bizType, final int scene, final String uniquePId, int requestedTimes, int requestedFrequency, final PayCallback loadingCallback) {
        // Stops any running timer so that only one polling run is live. Replies still in flight
        // from the old run are then dropped, because pollTimer no longer matches their timer.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        /* 间隔至少5秒，次数至少2次 */
        int pollingFrequency = requestedFrequency >= 5 ? requestedFrequency : 5;
        int pollingTimes = requestedTimes >= 2 ? requestedTimes : 2;

        // Total time is (frequency × times + 1) seconds, with one tick per frequency. With the
        // defaults 5 and 4 that is 21000 ms and a tick every 5000 ms. CountDownTimer fires its
        // first onTick as soon as it starts, so the first query goes out at once.
        pollTimer = new CountDownTimer(((pollingFrequency * pollingTimes) + 1) * 1000L, pollingFrequency * 1000) {
            /* 第几次轮询 */
            int tickCount = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                // tickCount counts up from 1. The query whose count equals pollingTimes is the one
                // that ends polling if the status is still pending.
                requestSignStatus(bizType, scene, uniquePId, ++tickCount, pollingTimes, loadingCallback);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * 请求签约状态
     */
    private void requestSignStatus(final int bizType, final int scene, final String uniquePId, final int tickCount, final int maxPollCount, final PayCallback loadingCallback) {
        // Marks the shared tracking state as polling before each query. The success-path branches
        // that stop the timer set it to polling_end.
        SignTrackParams.pollingState = "polling";
        // Captures the timer that is current at send time, so the reply can tell whether a later
        // schedulePolling has replaced it.
        final CountDownTimer queryTimer = pollTimer;
        signRepository.querySignStatus(bizType, tickCount, scene, uniquePId, new RpcService.ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus signStatus) {
                if (destroyed || (pollTimer != null && pollTimer != queryTimer)) {
                    return;
                }


                // A server error stops polling. 101 gives -4 with errMsg, and any other errNo
                // gives -3 with a local failure string.
                if (signStatus.errNo != 0) {
                    if (pollTimer != null) {
                        SignTrackParams.pollingState = "polling_end";
                        pollTimer.cancel();
                    }

                    if (signStatus.errNo == 101) {
                        if (loadingCallback != null) {
                            loadingCallback.onResult(-4, signStatus.errMsg, null);
                        }
                    } else {
                        if (loadingCallback != null) {
                            String payMethodSignFailed = context.getString(R.string.paymethod_dialog_sign_failed);
                            loadingCallback.onResult(-3, payMethodSignFailed, null);
                        }
                    }
                    return;
                }
                if (signStatus.status == 0) {//继续轮询
                    // While the status is pending, only the last scheduled query reports -3, using
                    // layerTitle when it is present. Earlier queries just wait for the next tick.
                    if (tickCount == maxPollCount) {
                        if (pollTimer != null) {
                            SignTrackParams.pollingState = "polling_end";
                            pollTimer.cancel();
                        }
                        if (loadingCallback != null) {
                            String payMethodSignFailed = context.getString(R.string.paymethod_dialog_sign_failed);
                            String message = payMethodSignFailed;
                            if (!TextUtils.isEmpty(signStatus.layerTitle)) {
                                message = signStatus.layerTitle;
                            }
                            loadingCallback.onResult(-3, message, null);
                        }
                    }
                    return;
                }

                // Any non-pending status ends polling before the outcome is reported.
                if (pollTimer != null) {
                    SignTrackParams.pollingState = "polling_end";
                    pollTimer.cancel();
                }

                // Status 1 or 4 reports 0 with the first non-empty text among layerTitle, hintMsg
                // and the local already-signed string.
                if (signStatus.status == 1 || signStatus.status == 4) {
                    if (loadingCallback != null) {
                        String successText = signStatus.layerTitle;
                        if (TextUtils.isEmpty(successText)) {
                            successText = signStatus.hintMsg;
                        }
                        if (TextUtils.isEmpty(successText)) {
                            successText = context.getString(R.string.paymethod_dialog_has_signed);
                        }
                        loadingCallback.onResult(0, successText, null);
                    }
                } else if (signStatus.status == 2) {
                    if (loadingCallback != null) {
                        // Status 2 reports -3. When dialogTitle or dialogMsg is set, dialogTitle
                        // is the message and a JSON object with title and content keys is the
                        // data. Otherwise layerTitle, or the local failure string, is the message.
                        if (TextUtils.isEmpty(signStatus.dialogTitle) && TextUtils.isEmpty(signStatus.dialogMsg)) {
                            String payMethodSignFailed = context.getString(R.string.paymethod_dialog_sign_failed);
                            String message = payMethodSignFailed;
                            if (!TextUtils.isEmpty(signStatus.layerTitle)) {
                                message = signStatus.layerTitle;
                            }
                            loadingCallback.onResult(-3, message, null);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("title", signStatus.dialogTitle);
                                jsonObject.put("content", signStatus.dialogMsg);
                                loadingCallback.onResult(-3, signStatus.dialogTitle, jsonObject.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                String payMethodSignFailed = context.getString(R.string.paymethod_dialog_sign_failed);
                                loadingCallback.onResult(-3, payMethodSignFailed, null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A network error stops the timer and reports -5 with the local network-failure
                // string, unless the controller is destroyed or this run was replaced.
                if (destroyed || (pollTimer != null && pollTimer != queryTimer)) {
                    return;
                }
                if (pollTimer != null) {
                    pollTimer.cancel();
                }
                if (loadingCallback != null) {
                    String payMethodSignFailed = context.getString(R.string.paymethod_toast_network_failed);
                    loadingCallback.onResult(-5, payMethodSignFailed, null);
                }
            }
        });
    }

    /**
     * Marks the controller dead so that pending replies of all requests are ignored, then stops
     * and clears the polling timer.
     */
    public void destroy() {
        destroyed = true;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Stops polling without setting destroyed, and does nothing when no timer exists.
     */
    public void cancelPolling() {
        if (pollTimer == null) {
            return;
        }
        pollTimer.cancel();
        pollTimer = null;
    }

    /**
     * Receives requestSign outcomes; onSignFailure is given -4, -2, 1 or -5 according to the
     * mapping in requestSign.
     */
    public interface SignCallback {
        void onSignSuccess(SignResult signResult);

        void onSignFailure(int errno, @Nullable String errmsg);
    }
}
