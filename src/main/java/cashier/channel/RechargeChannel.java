/*
 * Takes a recharge from order creation to a final result: requestRecharge asks the server for an
 * order and hands it to WeChat or Alipay by channel type, and each returned payment outcome then
 * starts queryRechargeResult. That query polls the server, rescheduling itself through pollHandler
 * every pollingFrequency seconds until a final status arrives or attemptCount reaches
 * pollingCount, then shows success or a retry dialog. The order id, polling settings, channel type
 * and activity live in fields set by a successful requestRecharge and read back by the handler,
 * pollResult and the retry dialog. loadChannels separately fetches the channel list for the view.
 */
package cashier.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.pay.cashier.model.RechargeChannelModel;
import com.didi.sdk.pay.cashier.model.RechargeInfo;
import com.didi.sdk.pay.cashier.model.RechargeModel;
import com.didi.sdk.pay.cashier.model.RechargeQueryModel;
import com.didi.sdk.pay.cashier.util.ProjectName;
import com.didi.sdk.pay.cashier.view.PayDialogFragment;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.ToastHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.foundation.kit.rpc.RpcService;
import e.g.w0.pay.PayManager;
import pay.cashier.api.PayApi;
import pay.view.PaymentView;
import e.g.w0.pay.params.PayParamsHolder;
import app.core.base.util.ResourceUtil;
import app.core.base.widget.dialog.DialogBuilder;

import java.io.IOException;

@Deprecated
public class RechargeChannel implements PayChannel {

    /**
     * Reported only through getMaxPollCount; the polling loop in queryRechargeResult stops at the
     * server-given pollingCount instead.
     */
    private static final int MAX_POLL_COUNT = 150;

    /**
     * Notified when a recharge query reports status 1; every call site checks it for null first.
     */
    public PayDialogFragment.PayListener resultListener;

    private static final int POLL_CODE = 0;

    public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

    /**
     * Order from the last successful createRecharge; sent on every query started by the handler,
     * pollResult or the retry dialog.
     */
    public String orderId;

    /**
     * Server-given attempt limit: once attemptCount has reached it, the next answer ends polling.
     */
    public int pollingCount;

    /**
     * Seconds between polls; multiplied by 1000 for the handler delay, so 3 gives a 3000 ms wait.
     */
    public int pollingFrequency;

    /**
     * Copied from requestRecharge's channelType argument and sent with each query.
     */
    public int channelType;

    /**
     * Number of answers already counted in the current round, sent to the server with each query;
     * the payment callbacks and the retry dialog reset it to 0 before starting a new round.
     */
    public int attemptCount = 0;

    public PaymentView cashierView;

    /**
     * Activity kept by requestRecharge for queries that start without one at hand: handler
     * messages, pollResult and the retry dialog.
     */
    public Activity activity;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates this channel; each POLL_CODE message re-runs the query from the stored fields.
     */
    public Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == POLL_CODE) {
                queryRechargeResult(activity, orderId, pollingCount);
            }
        }
    };

    public RechargeChannel(PaymentView pCashierView) {
        cashierView = pCashierView;
    }

    /**
     * These overrides have empty bodies; the recharge flow runs entirely through requestRecharge
     * and the query callbacks.
     */
    @Override
    public void startQuickSign(FragmentActivity activity, int requestCode) {
    }

    @Override
    public void attachFragment(Fragment fragment, int requestCode) {
    }

    @Override
    public void handleIntent(Context context, Intent data, ProjectName projectName, int requestCode, int resultCode) {
    }

    /**
     * 127 and 128 are the channel types requestRecharge compares against to start WeChat or Alipay
     * respectively.
     */
    @Override
    public int getSignChannelId() {
        return 127;
    }

    @Override
    public int getTypeCode() {
        return 0;
    }

    @Override
    public void startSign(FragmentActivity activity, int channelID) {
    }

    @Override
    public int getPayChannelId() {
        return 128;
    }

    @Override
    public int getMaxPollCount() {
        return MAX_POLL_COUNT;
    }

    @Override
    public void loadChannels(final FragmentActivity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        //显示loading，加载网络请求
        cashierView.showToast(activity.getString(R.string.one_payment_loading));
        PayApi.initContext(activity);
        PayApi.getInstance().getRechargeChannels(requestCode, new RpcService.ResponseCallback<RechargeChannelModel>() {
            @Override
            public void onSuccess(RechargeChannelModel rechargeChannelModel) {
                //隐藏loading
                cashierView.refresh();
                // errNo 101 is handled as an already-completed state: the view shows success and
                // PayParamsHolder is refreshed instead of listing channels.
                if (rechargeChannelModel != null && rechargeChannelModel.errNo == 101) {
                    cashierView.showSignSuccess();
                    PayParamsHolder.getInstance().refresh(activity);
                } else if (rechargeChannelModel != null && rechargeChannelModel.errNo == 0) {
                    // A 0 errNo with a null or empty list gets the same network warning as a
                    // failed request.
                    if (rechargeChannelModel.channels == null
                            || rechargeChannelModel.channels.size() == 0) {
                        //返回的支付方式列表数据异常
                        ToastHelper.showShortWaring(activity, R.string.one_payment_net_work_fail);
                    } else {
                        //显示充值渠道
                        cashierView.showRechargeChannels(rechargeChannelModel.channels);
                    }
                } else {
                    // 拉取充值渠道失败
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

    /**
     * Both arguments are ignored; the query uses the activity, order and polling count stored by
     * requestRecharge, and before any successful recharge it stops at the null-activity check.
     */
    @Override
    public void pollResult(FragmentActivity activity, int requestCode) {
        queryRechargeResult(this.activity, this.orderId, this.pollingCount);
    }

    @Override
    public void setResultListener(PayDialogFragment.PayListener pListener) {
        resultListener = pListener;
    }

    @Override
    public void requestRecharge(final Activity activity, final int productId, final int channelType, final int rechargeAmount) {
        if (activity == null) {
            return;
        }
        //显示loading，加载网络请求
        cashierView.showToast(activity.getString(R.string.one_payment_loading));
        PayApi.initContext(activity);
        PayApi.getInstance().createRecharge(productId, rechargeAmount, channelType, new RpcService.ResponseCallback<RechargeModel>() {
            @Override
            public void onSuccess(RechargeModel rechargeModel) {
                //隐藏loading
                cashierView.refresh();
                if (rechargeModel != null && rechargeModel.errNo == 101) {
                    cashierView.showSignSuccess();
                    PayParamsHolder.getInstance().refresh(activity);
                } else if (rechargeModel != null && rechargeModel.errNo == 0) {
                    // Stored before launching payment because the payment callbacks, pollHandler
                    // and the retry dialog read the order and polling settings from these fields.
                    RechargeChannel.this.activity = activity;
                    RechargeChannel.this.orderId = rechargeModel.orderId;
                    RechargeChannel.this.pollingCount = rechargeModel.pollingCount;
                    RechargeChannel.this.pollingFrequency = rechargeModel.pollingFrequency;
                    RechargeChannel.this.channelType = channelType;
                    // Only the ids from getSignChannelId and getPayChannelId start a payment; any
                    // other channel type stores the order but launches nothing.
                    if (channelType == getSignChannelId()) {
                        startWechatPay(activity, rechargeModel);
                    } else if (channelType == getPayChannelId()) {
                        startAlipayPay(activity, rechargeModel);
                    }
                } else {
                    //获取充值信息失败
                    ToastHelper.showShortInfo(activity, R.string.one_payment_recharge_recharge_fail);
                    // Server error: a toast and the loading state cleared; the stored order fields
                    // keep their previous values.
                    cashierView.hideLoading();
                }
            }

            @Override
            public void onFailure(IOException e) {
                cashierView.hideLoading();
            }
        });
    }

    private void startWechatPay(final Activity activity, final RechargeModel model) {
        if (activity == null) {
            return;
        }
        //开启waitingview
        cashierView.setLoading(true);
        final RechargeInfo rechargeInfo = model.rechargeInfo;
        // The result listener is registered before the request is sent; either outcome turns
        // loading off, clears the listener, resets attemptCount and starts polling with this
        // model's order, so the final result comes from the recharge query.
        PayManager.getInstance().startWithResultListener(rechargeInfo.appId, new PayManager.PayResultListener() {
            @Override
            public void onFail(int errCode, String msg) {
                cashierView.setLoading(false);
                PayManager.getInstance().clearResultListener();
                // 重置重试次数
                attemptCount = 0;
                queryRechargeResult(activity, model.orderId, model.pollingCount);
            }

            @Override
            public void onSuccess() {
                cashierView.setLoading(false);
                attemptCount = 0;
                //微信得客户端已经支付成功了，触发等待请求
                queryRechargeResult(activity, model.orderId, model.pollingCount);
                PayManager.getInstance().clearResultListener();
            }
        });
        IWXAPI api = WXAPIFactory.createWXAPI(activity, rechargeInfo.appId);
        api.registerApp(rechargeInfo.appId);
        if (api.isWXAppInstalled()) {
            // 微信版本过低，不支持支付
            if (api.getWXAppSupportAPI() < 570425345) {
                // An installed app below the required API level gets the same dialog as a missing
                // one, and no request is sent.
                showSingleButtonDialog(activity, ResourceUtil.getString(activity, R.string.one_payment_pay_uninstall_or_lowversion_tip), ResourceUtil.getString(activity, R.string.one_payment_confirm));
                return;
            }
            // Each PayReq field is copied from the server's rechargeInfo; the outcome then arrives
            // through the PayManager listener registered above.
            PayReq req = new PayReq();
            req.appId = rechargeInfo.appId;
            req.partnerId = rechargeInfo.partnerId;
            req.prepayId = rechargeInfo.prepayId;
            req.nonceStr = rechargeInfo.noncestr;
            req.packageValue = rechargeInfo.pageckageName;
            req.timeStamp = rechargeInfo.timestamp;
            req.sign = rechargeInfo.sign;
            api.sendReq(req);
        } else {
            showSingleButtonDialog(activity, ResourceUtil.getString(activity, R.string.one_payment_pay_uninstall_or_lowversion_tip), ResourceUtil.getString(activity, R.string.one_payment_confirm));
        }
    }

    private void startAlipayPay(final Activity pActivity, final RechargeModel model) {
        if (pActivity == null) {
            return;
        }
        // 单独线程拉起支付宝
        RechargeInfo rechargeInfo = model.rechargeInfo;
        AlipayTask aliPayTask = new AlipayTask(this, pActivity, rechargeInfo, model);
        boolean aliPayInstalled = isAlipayInstalled(pActivity);// 支付宝已安装
        if (aliPayInstalled) {
            // Each payment gets a new thread running AlipayTask; its result comes back through
            // AlipayResultTask, which starts the recharge query.
            Thread payThread = new Thread(aliPayTask);
            payThread.start();
        } else {
            // 支付宝未安装，弹出提示框
            showSingleButtonDialog(pActivity, pActivity.getString(R.string.one_payment_alipay_not_installed), pActivity.getString(R.string.one_payment_confirm));
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; that and any other
     * exception are printed and yield false, as does a null PackageInfo.
     */
    public boolean isAlipayInstalled(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE_NAME, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 单按钮样式对话框
     */
    private void showSingleButtonDialog(Context context, String msg, String leftText) {
        final DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContent(null, msg);
        // An empty or null label falls back to the guide_i_know string.
        dialogBuilder.setPositiveText(TextUtils.isEmpty(leftText) ? ResourceUtil.getString(context, R.string.guide_i_know) : leftText);
        dialogBuilder.setButtonType(CommonDialog.ButtonType.ONE);
        dialogBuilder.show();
    }

    private void showRetryDialog(Context context, String title, String confirmText) {
        // 支付失败
        final DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContent(title, context.getString(R.string.one_payment_recharge_fail_tip));
        dialogBuilder.setPositiveText(TextUtils.isEmpty(confirmText) ? ResourceUtil.getString(context, R.string.guide_i_know) : confirmText);
        dialogBuilder.setNegativeText(context.getString(R.string.cancel));
        dialogBuilder.setButtonType(CommonDialog.ButtonType.TWO);
        // Confirm restarts a full polling round from the stored order: loading off, attemptCount
        // back to 0, then a new query; cancel only dismisses, and nothing queries again.
        dialogBuilder.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                dialogBuilder.dismiss();
                cashierView.setLoading(false);
                //触发等待页给服务端发请求
                // 重置重试次数
                attemptCount = 0;
                queryRechargeResult(activity, orderId, pollingCount);
            }

            @Override
            public void cancel() {
                super.cancel();
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * 查询充值结果
     */
    void queryRechargeResult(final Activity activity, final String orderId, int pollingCount) {
        // A null activity, as when pollResult runs before any recharge, ends here without a query.
        if (activity == null) {
            return;
        }
        cashierView.showToast(activity.getString(R.string.one_payment_recharge_resulting));
        PayApi.initContext(activity);
        PayApi.getInstance().queryRechargeResult(orderId, attemptCount, channelType, new RpcService.ResponseCallback<RechargeQueryModel>() {
            @Override
            public void onSuccess(RechargeQueryModel model) {
                // Each answer is judged in order: errNo 101 ends polling with success; otherwise,
                // once attemptCount has reached the pollingCount field, the answer is final;
                // otherwise attemptCount grows and the status decides. Example with pollingCount 3
                // and status 0 throughout: queries go out with counts 0, 1, 2 and 3, each pending
                // answer schedules the next, and the answer to the fourth hits the limit and opens
                // the no-result dialog.
                if (model != null && model.errNo == 101) {
                    cashierView.refresh();
                    cashierView.showSignSuccess();
                    PayParamsHolder.getInstance().refresh(activity);
                } else if (attemptCount >= RechargeChannel.this.pollingCount) {
                    // 超过最大重试次数
                    if (model != null && model.status == 1) {
                        // At the limit, status 1 notifies the listener and shows success only when
                        // a listener is set; any other status, or a null model, gets the no-result
                        // dialog.
                        if (resultListener != null) {
                            resultListener.onSuccess();
                            cashierView.showSignSuccess();
                        }
                    } else {
                        showNoResultDialog(activity);
                    }
                    cashierView.refresh();
                } else {
                    // Counted before the status is examined, so every non-final answer, even a
                    // null one, uses up one attempt.
                    attemptCount++;
                    if (model == null) {
                        // 指定时间后重新发起查询, 单位为秒
                        pollHandler.sendEmptyMessageDelayed(POLL_CODE, pollingFrequency * 1000);
                    } else if (model.status == 1) {
                        // 支付成功
                        cashierView.refresh();
                        if (resultListener != null) {
                            resultListener.onSuccess();
                        }
                        cashierView.showSignSuccess();
                    } else if (model.status == 2) {// 充值失败
                        // Status 2 stops polling and offers the retry dialog; a status outside 0
                        // to 3 matches no branch, so no further query is scheduled.
                        showNoResultDialog(activity);
                    } else if (model.status == 3 || model.status == 0) {
                        // 指定时间后重新发起查询
                        pollHandler.sendEmptyMessageDelayed(POLL_CODE, pollingFrequency * 1000);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // 接口失败、异常,注意超过询价次数需提示充值失败
                if (attemptCount >= RechargeChannel.this.pollingCount) {
                    // 提示充值失败
                    showNoResultDialog(activity);
                } else {
                    // Failures use up attempts the same way; with pollingFrequency 2 the next
                    // query waits 2000 ms.
                    attemptCount++;
                    // 指定时间后重新发起查询, 单位为秒
                    pollHandler.sendEmptyMessageDelayed(POLL_CODE, pollingFrequency * 1000);
                }
            }
        });
    }

    /**
     * Refreshes the view and hides loading, then opens the two-button retry dialog whose confirm
     * restarts polling.
     */
    private void showNoResultDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        cashierView.refresh();
        cashierView.hideLoading();
        showRetryDialog(activity, activity.getString(R.string.one_payment_recharge_no_result), activity.getString(R.string.one_payment_recharge_requery));
    }
}
