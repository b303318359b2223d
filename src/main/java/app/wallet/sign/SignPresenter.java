/*
 * Drives the sign flow for a sign view. onSignInfo picks cmbParam, onSignResult builds a SignParam
 * and calls the sign API, and handleSignResult maps the returned code to toasts, dialogs, retries
 * or status polling. Success leads to onSignFinished, which reloads sign status from the
 * repository and either shows it or closes the page. Cancellation goes through onStatusError and
 * CancelSignCallback, and onError switches the default channel. The last SignInfo and signType
 * stay in fields so retry and poll dialogs can rebuild the same request later.
 */
package app.wallet.sign;

import android.text.TextUtils;

import com.didi.payment.creditcard.open.feature.DidiAddCardData;
import com.didi.payment.paymethod.open.ISignApi;
import com.didi.payment.paymethod.open.param.CancelSignParam;
import com.didi.payment.paymethod.open.param.QuerySignStatusParam;
import com.didi.payment.paymethod.open.param.SignParam;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.server.bean.AutoPayInfo;
import com.didi.payment.wallet.china.signlist.server.bean.BaseResponse;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.SignStatus;
import com.didi.payment.wallet.china.signlist.server.bean.TypeList;
import com.didi.sdk.view.dialog.AlertController;

import base.common.util.CommonParams;
import app.core.payment.base.view.DialogUtil.DialogCallback;
import app.core.paybase.method.open.PaymentApiProvider;
import app.core.paybase.method.open.callback.PayCallback;
import app.core.paybase.method.open.callback.PayResultCallback;
import lib.shared.payment.channel.card.util.CreditCardChecker;
import signlist.api.SignListService;
import signlist.api.SignListServiceImpl;
import payment.signlist.contract.SignContract;
import signlist.dialog.SignDialogs;
import payment.signlist.track.OmegaTracker;
import app.toast.ToastUtils;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class SignPresenter implements SignContract.SignCallback {

    public SignContract.SignView view;
    public SignListService signRepository;
    public ISignApi signApi;

    /**
     * Set by onSignInfo; retry dialogs, the tracking calls and the poll path read it to replay or
     * describe the last request.
     */
    public SignInfo signInfo;

    /**
     * cmbParam of the last sign started through onSignInfo, 1 for channel 136 and 0 otherwise; the
     * poll path sends it again.
     */
    public int signType;

    /**
     * The repository and the sign API are created once per presenter, and the repository is bound
     * to the view's context.
     */
    public SignPresenter(SignContract.SignView view) {
        this.view = view;
        this.signRepository = new SignListServiceImpl(view.getContext());
        this.signApi = PaymentApiProvider.getSignApi();
    }

    /**
     * Shared handler for both the sign call and the status poll. It dismisses loading first and
     * then switches on code; a code with no branch does nothing more. Codes -1 and -2 both offer a
     * retry through onSignInfo, but -1 only when the stored channel is 136 and -2 only when msg is
     * non-empty.
     */
    private void handleSignResult(int code, String msg , String data) {
        view.dismissLoading();
        if (0 == code) { //签约成功
            // The status is refreshed before the success toast is shown.
            onSignFinished();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showIconLong(view.getActivity(), msg, R.drawable.success_progress_icon);
            }
            //埋点
            if (signInfo != null && CreditCardChecker.isCreditCard(signInfo.channelId)) {
                // The event is sent only when the stored signInfo's channel counts as a credit
                // card.
                OmegaTracker.trackEvent(view.getContext(), "fin_wallet_payment_set_pasfree_forecard_suc_sw");
            }
        } else if (1 == code) {
            if (!TextUtils.isEmpty(msg)) {
                SignDialogs.showNormalDialog(view.getActivity(), msg);
            }
        } else if (-1 == code) {
            if (signInfo != null && signInfo.channelId == 136) {
                SignDialogs.showCloseRetryDialog(view.getActivity(), msg, new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                // Retry replays the whole sign with the stored signInfo, which
                                // also recomputes signType.
                                onSignInfo(signInfo);
                            }
                        }
                );
            }
        } else if (-2 == code) { //签约失败，弹窗重试签约
            if (!TextUtils.isEmpty(msg)) {
                SignDialogs.showCloseRetryDialog(view.getActivity(), msg, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        onSignInfo(signInfo);
                    }
                });
            }
        } else if (-3 == code) { //需继续查询签约结果
            //埋点
            OmegaTracker.trackBindError(signInfo.channelId, msg);
            try {
                // data must be a JSON object with both title and content keys; getString throws
                // when either key is missing, and the catch block then shows msg as an info dialog
                // instead.
                JSONObject jsonObject = new JSONObject(data);
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                // The poll dialog appears if either text is non-empty; if both are empty, nothing
                // is shown.
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                    SignDialogs.showRetryPollDialog(view.getActivity(), title, content, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Channel and scene are recomputed from the current signInfo with the
                            // same precedence as onSignResult: a selected type entry, then the
                            // upgrade scene and a non-zero upgrade channel, then the plain scene
                            // for channel 194. For example, channel 120 with a selected entry on
                            // channel 130 and upgradeChannelId 140 polls channel 140.
                            if (getSignInfo() != null) {
                                int channelId = getSignInfo().channelId;
                                String signScene = "";
                                if (getSignInfo().withholdTypeOptions != null && getSignInfo().withholdTypeOptions.typeList != null) {
                                    // If several entries are marked "1", the last one wins.
                                    for (TypeList typeList : getSignInfo().withholdTypeOptions.typeList) {
                                        if (typeList.selected.equals("1")) {
                                            signScene = typeList.signScene;
                                            channelId = typeList.channelId;
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(getSignInfo().upgradeSignScene)) {
                                    signScene = getSignInfo().upgradeSignScene;
                                }
                                if (getSignInfo().upgradeChannelId != 0) {
                                    channelId = getSignInfo().upgradeChannelId;
                                }
                                if (getSignInfo().channelId == 194) {
                                    signScene = getSignInfo().signScene;
                                }
                                // msg and data go along so a poll reply without data can fall back
                                // to this dialog's content.
                                querySignStatus(channelId, getSignType(), signScene, msg, data);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(msg)) {
                    SignDialogs.showNormalDialogWithIcon(view.getActivity(), msg, AlertController.IconType.INFO);
                }
            }
        } else if (-4 == code) { //弹窗提示后关闭页面
            SignDialogs.showOneButtonDialog(view.getActivity(), msg, new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Confirm clears CommonParams for the activity and then finishes it.
                    CommonParams.clear(view.getActivity());
                    view.getActivity().finish();
                }
            });
        } else if (-5 == code) {//toast 提醒
            ToastUtils.showErrorLong(view.getContext(), msg);
        } else if (-6 == code) {
            // alertUrl stays empty when data is not JSON or has no url key, and the dialog is
            // shown either way.
            String alertUrl = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                alertUrl = jsonObject.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            SignDialogs.showAlipayNotInstalledDialog(view.getActivity(), msg, alertUrl);
        } else if (-7 == code || -8 == code || -9 == code) {
            SignDialogs.showNormalDialogWithTitle(view.getActivity(), "", msg);
        }
    }

    //查询签约结果
    private void querySignStatus(int channelId, int cmbParam, String signScene, final String fallbackMsg, final String fallbackData) {
        QuerySignStatusParam param = new QuerySignStatusParam();
        param.channelId = channelId;
        param.cmbParam = cmbParam;
        param.signScene = signScene;
        view.showResult(view.getContext().getString(R.string.wallet_toast_sign_result_loading), false);
        signApi.querySignStatus(view.getContext(), param, new PayCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                // A non-zero reply with empty data reuses the earlier msg and data. For example, a
                // poll returning -2 with no data is handled as -2 with the first message, and a -3
                // with no data reopens the dialog with the first title and content.
                if (code != 0 && TextUtils.isEmpty(data) && !TextUtils.isEmpty(fallbackData)) {
                    msg = fallbackMsg;
                    data = fallbackData;
                }
                handleSignResult(code, msg, data);
            }
        });
    }

    @Override
    public void onSignFinished() {
        view.showToast(view.getContext().getString(R.string.wallet_toast_loading_wait));
        signRepository.getSignStatus(true, new RpcService.ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus response) {
                view.dismissLoading();
                if (response == null) {
                    view.closePage();
                    return;
                }

                // 101 is checked before 0 and returns early, so closePage is not called after this
                // dialog.
                if (response.errNo == 101) {
                    SignDialogs.showOneButtonDialog(view.getActivity(), response.errMsg, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            CommonParams.clear(view.getActivity());
                            view.getActivity().finish();
                        }
                    });
                    return;
                }

                if (response.errNo == 0) {
                    view.showSignStatus(response);
                } else {
                    view.closePage();
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissLoading();
                view.closePage();
            }
        });
    }

    @Override
    public void onError(int nextChannelId, String signScene) {
        view.showToast(view.getContext().getString(R.string.wallet_toast_loading_wait));
        signRepository.setDefaultChannel(nextChannelId, signScene, new RpcService.ResponseCallback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo signInfo) {
                view.dismissLoading();
                if (signInfo.errNo == 0) {
                    onSignFinished();
                    ToastUtils.showIconLong(view.getActivity(), signInfo.dialogMsg,  R.drawable.success_progress_icon);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissLoading();
                ToastUtils.showErrorResLong(view.getContext(), R.string.wallet_toast_network_failed);
            }
        });
    }

    @Override
    public void onSignInfo(SignInfo info) {
        this.signInfo = info;
        //渠道136需要传cmbParam为1
        if (info.channelId == 136) {
            signType = 1;
        } else {
            signType = 0;
        }
        onSignResult(signInfo, signType);
    }

    @Override
    public void onStatusError(int channelId, int cmbParam, String signScene) {
        CancelSignParam param = new CancelSignParam();
        param.channelId = channelId;
        param.cmbParam = cmbParam;
        param.signScene = signScene;
        view.showToast(view.getContext().getString(R.string.wallet_toast_loading));
        signApi.cancelSign(view.getContext(), param, new CancelSignCallback(this, param, cmbParam, channelId, signScene));
    }

    @Override
    public void onAutoPayInfo(final AutoPayInfo info, final boolean code) {
        if (info == null) {
            return;
        }
        signRepository.setAutopay(info.id, code, new RpcService.ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.errNo == 0) {
                    info.closed = !code;
                } else {
                    view.showProgress(response.errMsg);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.showProgress(null);
            }
        });
    }

    @Override
    public void onSignResult(SignInfo signInfo, int signType) {
        SignParam param = new SignParam();
        HashMap<String, String> extra = new HashMap<>();
        extra.put("channelId", "YOUR_PARTNER_CHANNEL_ID");
        param.extra = extra;
        param.channelId = signInfo.channelId;
        param.bindType = 1;
        param.cmbParam = signType;

        if (signInfo.withholdTypeOptions != null && signInfo.withholdTypeOptions.typeList != null) {
            for (TypeList typeList : signInfo.withholdTypeOptions.typeList) {
                if (typeList.selected.equals("1")) {
                    param.signScene = typeList.signScene;
                    param.channelId = typeList.channelId;
                }
            }
        }

        if (!TextUtils.isEmpty(signInfo.upgradeSignScene)) {
            param.signScene = signInfo.upgradeSignScene;
        }

        if (signInfo.upgradeChannelId != 0) {
            param.channelId = signInfo.upgradeChannelId;
        }

        if (signInfo.channelId == 194) {
            param.signScene = signInfo.signScene;
        }

        // The credit-card check uses the final channel after the overrides, while the 161 check
        // below uses the original signInfo channel.
        if (CreditCardChecker.isCreditCard(param.channelId)) {
            DidiAddCardData.Param ccParam = new DidiAddCardData.Param();
            ccParam.protocolUrl = signInfo.protocolUrl;
            param.creditCardParam = ccParam;
        }

        //传签约页的文案
        if (signInfo.channelId == 161) {
            // This is the other package's SignInfo type, filled with only the channel and the
            // three text fields.
            com.didi.payment.paymethod.server.bean.SignInfo weiXinParam = new com.didi.payment.paymethod.server.bean.SignInfo();
            weiXinParam.channelId = signInfo.channelId;
            weiXinParam.activityMsg = signInfo.activityMsg;
            weiXinParam.noticeMsg = signInfo.noticeMsg;
            weiXinParam.buttonMsg = signInfo.buttonMsg;
            param.creditPayParam = weiXinParam;
        }
        view.showToast(view.getContext().getString(R.string.wallet_toast_sign_going));
        // onStart replaces the progress text with the result-loading text, and the result goes
        // through handleSignResult just like a poll reply.
        signApi.sign(view.getActivity(), param, new PayResultCallback() {
            @Override
            public void onStart() {
                view.showResult(view.getContext().getString(R.string.wallet_toast_sign_result_loading ), false);
            }

            @Override
            public void onResult(int code, String msg, String data) {
                handleSignResult(code, msg, data);
            }
        });
    }

    /**
     * Private accessors read by the poll dialog; they return the fields at confirm time, not at
     * the time the dialog was built.
     */
    private SignInfo getSignInfo() {
        return signInfo;
    }

    /**
     * Used by CancelSignCallback and the dialog listeners, which drive the UI through the
     * presenter's view.
     */
    public SignContract.SignView getView() {
        return view;
    }

    private int getSignType() {
        return signType;
    }
}
