/*
 * Runs the signing flow for the cashier: startQuickSign and startSign launch SignLauncher flows
 * and keep the returned SignPresenter in signFlow, loadChannels fetches sign channels for the
 * view, and pollResult later reads that presenter's SignResult to poll the outcome through
 * PollController. A sign error with errNo 101 and a poll success are handled alike: resultListener
 * is notified, the view shows success and the same tracking event is recorded. Recharge, fragment
 * and intent handling are empty here.
 */
package cashier.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.pay.cashier.model.SignChannelModel;
import com.didi.sdk.pay.cashier.util.ProjectName;
import com.didi.sdk.pay.cashier.view.PayDialogFragment;
import com.didi.sdk.pay.sign.controller.PollController;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.pay.sign.model.SignStatus;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.omega.sdk.Omega;

import org.foundation.kit.rpc.RpcService;
import pay.cashier.api.PayApi;
import pay.view.PaymentView;
import e.g.w0.pay.params.PayParamsHolder;
import pay.sign.SignLauncher;
import pay.sign.presenter.SignPresenter;
import app.common.util.StringUtils;

import java.io.IOException;

@Deprecated
public class SignChannel implements PayChannel {
    public PaymentView cashierView;

    /**
     * Set by startQuickSign or startSign and read by pollResult, so one of them must run before
     * polling.
     */
    public SignPresenter signFlow;

    /**
     * Optional; each success path checks it for null before calling onSuccess.
     */
    public PayDialogFragment.PayListener resultListener;

    public static final int SIGN_CHANNEL_ID = 133;

    public static final int PAY_CHANNEL_ID = 134;

    /**
     * Reported through getMaxPollCount; pollResult takes its poll count from the SignResult
     * instead.
     */
    public static final int MAX_POLL_COUNT = 150;

    public SignChannel(PaymentView pCashierView) {
        cashierView = pCashierView;
    }

    @Override
    public void startQuickSign(final FragmentActivity activity, int requestCode) {
        // The presenter returned here replaces any earlier one in signFlow; its success callback
        // only turns loading on.
        signFlow = SignLauncher.startBindWithListeners(activity, requestCode, new SignPresenter.SuccessListener() {
            @Override
            public void onSuccess() {
                cashierView.setLoading(true);
            }
        }, new SignPresenter.ErrorListener() {
            @Override
            public void onError(int errNo, String error) {
                // Any errNo other than 101 shows the server's message and stops; 101 is handled as
                // finished signing: completed toast, listener notified, success shown and event
                // tracked.
                if (errNo != 101) {
                    ToastHelper.showLongInfo(activity, error);
                    return;
                }
                ToastHelper.showLongCompleted(activity, error);
                if (resultListener != null) {
                    resultListener.onSuccess();
                }
                cashierView.showSignSuccess();
                // 签约成功埋点
                Omega.trackEvent("tone_p_x_mmopenpay_suc_ck");
            }
        });
    }

    @Override
    public void attachFragment(Fragment fragment, int requestCode) {
    }

    @Override
    public void loadChannels(final FragmentActivity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        //显示loading，加载网络请求
        cashierView.showToast(activity.getString(R.string.one_payment_loading));
        PayApi.initContext(activity);
        PayApi.getInstance().getSignChannels(requestCode, new RpcService.ResponseCallback<SignChannelModel>() {
            @Override
            public void onSuccess(SignChannelModel signChannelModel) {
                //隐藏loading
                cashierView.refresh();
                // errNo 101 skips the list and shows success at once, refreshing PayParamsHolder.
                if (signChannelModel != null && signChannelModel.errNo == 101) {
                    cashierView.showSignSuccess();
                    PayParamsHolder.getInstance().refresh(activity);
                } else if (signChannelModel != null && signChannelModel.errNo == 0) {
                    if (signChannelModel.channels == null
                            || signChannelModel.channels.size() == 0) {
                        //返回的支付方式列表数据异常
                        ToastHelper.showShortWaring(activity, R.string.one_payment_net_work_fail);
                    } else {
                        //显示渠道页面
                        cashierView.showChannels(signChannelModel.channels, signChannelModel.defaultChannel);
                        // Beside the channel list, the response's layer title, message and button
                        // text open the sign dialog.
                        cashierView.showSignDialog(signChannelModel.layerTitle, signChannelModel.layerMsg, signChannelModel.btnMsg);
                    }
                } else {
                    // 拉取签约渠道失败
                    ToastHelper.showShortWaring(activity, R.string.one_payment_net_work_fail);
                }
            }

            // A network failure only refreshes the view and warns; nothing is retried.
            @Override
            public void onFailure(IOException e) {
                //隐藏loading
                cashierView.refresh();
                //显示接口失败提示语
                ToastHelper.showShortWaring(activity, R.string.one_payment_net_work_fail);
            }
        });
    }

    @Override
    public void pollResult(final FragmentActivity activity, int requestCode) {
        // A null activity or a presenter without a SignResult ends polling before it starts, with
        // no message.
        if (activity == null) {
            return;
        }
        SignResult signResult = signFlow.getSignResult();
        if (signResult == null) {
            return;
        }
        // Poll count and interval come from the SignResult; failure hides loading and shows
        // hintMsg, or errMsg when hintMsg is empty.
        PollController.startPollWithMode(activity, requestCode, signResult.pollingTimes, signResult.pollingFrequency, 1, new PollController.PollListener() {
            @Override
            public void onSignFailed(SignStatus status) {
                cashierView.hideLoading();
                ToastHelper.showLongInfo(activity, StringUtils.isEmpty(status.hintMsg) ? status.errMsg : status.hintMsg);
            }

            @Override
            public void onSignSuccess(SignStatus status) {
                if (resultListener != null) {
                    resultListener.onSuccess();
                }
                cashierView.showSignSuccess();
                // 签约成功埋点
                Omega.trackEvent("tone_p_x_mmopenpay_suc_ck");
            }
        });
    }

    @Override
    public void startSign(final FragmentActivity activity, int requestCode) {
        // Same listener handling as startQuickSign, but launched through startUnbindWithListeners;
        // the returned presenter also replaces signFlow.
        signFlow = SignLauncher.startUnbindWithListeners(activity, requestCode, new SignPresenter.SuccessListener() {
            @Override
            public void onSuccess() {
                cashierView.setLoading(true);
            }
        }, new SignPresenter.ErrorListener() {
            @Override
            public void onError(int errNo, String error) {
                if (errNo != 101) {
                    ToastHelper.showLongInfo(activity, error);
                    return;
                }
                ToastHelper.showLongCompleted(activity, error);
                if (resultListener != null) {
                    resultListener.onSuccess();
                }
                cashierView.showSignSuccess();
                // 埋点
                Omega.trackEvent("tone_p_x_mmopenpay_suc_ck");
            }
        });
    }

    /**
     * Empty body, like attachFragment and handleIntent.
     */
    @Override
    public void requestRecharge(Activity activity, int productId, int rechargeAmount, int channelId) {
    }

    @Override
    public void handleIntent(Context context, Intent data, ProjectName projectName, int requestCode, int resultCode) {
    }

    @Override
    public int getSignChannelId() {
        return SIGN_CHANNEL_ID;
    }

    @Override
    public int getPayChannelId() {
        return PAY_CHANNEL_ID;
    }

    @Override
    public int getMaxPollCount() {
        return MAX_POLL_COUNT;
    }

    @Override
    public int getTypeCode() {
        return 0;
    }

    @Override
    public void setResultListener(PayDialogFragment.PayListener pListener) {
        resultListener = pListener;
    }

}
