/*
 * Drives a family-sign screen: it loads the sign status, sets a default channel, and starts a
 * channel sign through the sign API, turning each server or SDK result into a call on the view.
 * Most prompts are built as an ErrorMessage with button listeners and handed to view.showError,
 * while account errors go through DialogUtil. The signInfo field, written by loadSignInfo and
 * startSign, is read by handleSignResult for the channel id, so a result is read against the
 * latest of those calls. Confirm buttons loop back into loadSignStatus, and the refresh button
 * loops back into handleSignResult through refreshSignStatus.
 */
package app.wallet.sign;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.didi.payment.creditcard.open.feature.DidiAddCardData;
import com.didi.payment.paymethod.open.ISignApi;
import com.didi.payment.paymethod.open.param.QuerySignStatusParam;
import com.didi.payment.paymethod.open.param.SignParam;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.server.ErrorMessage;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignStatus;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;

import org.foundation.kit.rpc.RpcService;
import payment.base.dialog.DialogUtil;
import payment.base.util.CommonParams;
import payment.paymethod.api.PaymentApiProvider;
import payment.paymethod.api.callback.PayCallback;
import payment.paymethod.api.callback.PayResultCallback;

import payment.signlist.constants.PayConstants;
import payment.signlist.contract.FamilySignContract;
import payment.signlist.track.OmegaTracker;
import signlist.api.SignListService;
import signlist.api.SignListServiceImpl;

import java.io.IOException;

import org.json.JSONObject;

public class FamilySignPresenter implements FamilySignContract.FamilySignCallback {

    /**
     * Last channel info passed to loadSignInfo or startSign, null before either runs;
     * handleSignResult reads its channelid for tracking and for the channel-136 retry.
     */
    private FamilySignInfo signInfo;

    private FamilySignContract.FamilySignView view;
    /**
     * Backend client for the sign status and default channel, built from the view's context, so
     * the view must already return a usable context when the presenter is constructed.
     */
    private SignListService repository;

    private ISignApi signApi;

    public FamilySignPresenter(FamilySignContract.FamilySignView view) {
        this.view = view;
        repository = new SignListServiceImpl(view.getContext());

        signApi = PaymentApiProvider.getSignApi();
    }

    @Override
    public void loadSignStatus() {
        view.showLoading(view.getContext().getString(R.string.wallet_toast_loading_wait));
        // A null response and a transport failure both map to CODE_NETWORK_ERROR with an empty
        // message and a retry button that runs this method again.
        repository.getFamilySignStatus(view.getSignId(), true, new RpcService.ResponseCallback<FamilySignStatus>() {
            @Override
            public void onSuccess(FamilySignStatus response) {
                if (response == null) {
                    showConfirmDialog(PayConstants.ErrorCodes.CODE_NETWORK_ERROR, "", view.getContext().getResources()
                            .getString(R.string.wallet_retry));
                    return;
                }

                // errNo 101 shows the server message and, on confirm, runs the account-error
                // handler and finishes the activity; 0 renders the status; any other code shows
                // the message with a retry that reloads the status.
                switch (response.errNo) {
                    case PayConstants.ErrorCodes.CODE_SPECIAL_ERROR:
                        DialogUtil.showMessageDialog(view.getActivity(), response.errMsg, new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                CommonParams.handleAccountError(view.getActivity());
                                view.getActivity().finish();
                            }
                        });
                        break;
                    case PayConstants.ErrorCodes.CODE_SUCCESS:
                        view.showSignStatus(response);
                        break;
                    default:
                        showConfirmDialog(response.errNo, response.errMsg, view.getContext().getResources()
                                .getString(R.string.wallet_retry));
                        break;
                }
            }

            @Override
            public void onFailure(IOException e) {
                showConfirmDialog(PayConstants.ErrorCodes.CODE_NETWORK_ERROR, "", view.getContext().getResources()
                        .getString(R.string.wallet_retry));
            }
        });
    }

    // 设置默认通道
    @Override
    public void loadSignInfo(FamilySignInfo signInfo) {
        this.signInfo = signInfo;
        view.showDefaultLoading();
        // The second argument is sent as an empty string. A null response or a transport failure
        // is reported as code -1 with the system-busy text, and a non-zero errNo shows the server
        // message; both use a dismiss-only dialog, so nothing is retried.
        repository.setDefaultChannel(signInfo.channelid, "", new RpcService.ResponseCallback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo signinfo) {
                view.hideLoading();
                if (signinfo == null) {
                    showCancelDialog(-1, view.getContext().getResources()
                                    .getString(R.string.wallet_toast_system_busy),
                            view.getContext().getResources().getString(R.string.wallet_iknow));
                    return;
                }

                switch (signinfo.errNo) {
                    case PayConstants.ErrorCodes.CODE_SUCCESS:
                        view.showSuccess(signinfo.errMsg);
                        break;
                    default:
                        showCancelDialog(signinfo.errNo, signinfo.errMsg,
                                view.getContext().getResources().getString(R.string.wallet_iknow));
                        break;
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                showCancelDialog(-1, view.getContext().getResources()
                                .getString(R.string.wallet_toast_system_busy),
                        view.getContext().getResources().getString(R.string.wallet_iknow));
            }
        });
    }

    @Override
    public void startSign(FamilySignInfo signInfo) {
        // Stored before the call so that handleSignResult, which runs from the SDK callback, sees
        // this channel.
        this.signInfo = signInfo;
        SignParam param = new SignParam();
        param.channelId = signInfo.channelid;

        // Channel 150 gets an empty add-card param; every other channel leaves creditCardParam
        // unset.
        if (signInfo.channelid == 150) {
            param.creditCardParam = new DidiAddCardData.Param();
        }

        // 通道 161 需额外传入签约信息
        if (signInfo.channelid == 161) {
            // Fully qualified because a different SignInfo type is imported in this file; only the
            // channel id is filled in.
            com.didi.payment.paymethod.server.bean.SignInfo info = new com.didi.payment.paymethod.server.bean.SignInfo();
            info.channelId = signInfo.channelid;
            param.creditPayParam = info;
        }

        view.showDefaultLoading();
        // onQueryStart swaps the default loading for the sign-result text while the SDK checks the
        // outcome; onResult routes every code through handleSignResult.
        signApi.sign(view.getActivity(), param, new PayResultCallback() {

            @Override
            public void onQueryStart() {
                view.showLoading(view.getContext().getString(R.string.wallet_toast_sign_result_loading));
            }

            @Override
            public void onResult(int resultCode, String msg, String result) {
                handleSignResult(resultCode, msg, result);
            }
        });
    }

    /**
     * Maps a sign or query result code to a view action: 0 shows success, 1 a dialog that shows
     * success once dismissed, -1 a reload prompt only for channel 136, -2 a reload prompt only
     * when msg is non-empty, -3 a refreshable dialog, -4 an account-error dialog, -6 a link
     * dialog, and -5, -7, -8 and -9 a dismiss-only dialog. Any other code only hides the loading.
     */
    private void handleSignResult(int resultCode, String msg, final String result) {
        view.hideLoading();


        if (resultCode == 0) {
            view.showSuccess(msg);
        } else if (resultCode == 1) {
            showSuccessDialog(resultCode, msg, view.getContext().getResources().getString(R.string.wallet_iknow));
        } else if (resultCode == -1) { // 查询按钮调查询状态接口

            if (signInfo != null && signInfo.channelid == 136) {
                showConfirmDialog(resultCode, msg, view.getContext().getResources()
                        .getString(R.string.wallet_retry));
            }

        } else if (resultCode == -2) {
            if (!TextUtils.isEmpty(msg)) {
                showConfirmDialog(resultCode, msg, view.getContext().getResources().getString(R.string.wallet_iknow));
            }

        } else if (resultCode == -3) { //上报失败埋点

            // Tracked before parsing, so the failure event is sent even when result is not valid
            // JSON; only channels that have an event id in trackBindError produce one.
            OmegaTracker.trackBindError(signInfo.channelid, msg);
            try {
                // result must be a JSON object with both title and content keys; a missing key
                // throws, and the catch below falls back to a dismiss-only dialog with msg, shown
                // only if msg is non-empty.
                JSONObject obj = new JSONObject(result);
                String title = obj.getString("title");
                String content = obj.getString("content");

                // 刷新结果使用单独弹框
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                    // Example: title "A" and content "B" are shown as "A\nB"; if only one is set,
                    // the other still leaves an empty line. If both are empty, no dialog appears.
                    showActionDialog(resultCode, (title + "\n" + content), view.getContext().getResources()
                            .getString(R.string.wallet_refresh_result), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The refresh queries the status for the same channel and carries the
                            // original msg and result along as a fallback.
                            refreshSignStatus(signInfo.channelid, msg, result);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(msg)) {
                    showCancelDialog(resultCode, msg, view.getContext().getResources().getString(R.string.wallet_iknow));
                }
            }

        } else if (resultCode == -4) { // 消息框
            // Same flow as errNo 101 in loadSignStatus, except that the account handler receives
            // the context rather than the activity.
            DialogUtil.showMessageDialog(view.getActivity(), msg, new DialogUtil.DialogCallback() {
                @Override
                public void onConfirm() {
                    CommonParams.handleAccountError(view.getContext());
                    view.getActivity().finish();
                }
            });
        } else if (resultCode == -5) { //普通消息框：我知道了

            showCancelDialog(resultCode, msg, view.getContext().getResources().getString(R.string.wallet_iknow));
        } else if (resultCode == -6) { // 跳转网页

            // Stays empty when result is not JSON or has no url key; the dialog still appears, but
            // its button then does nothing.
            String url = "";
            try {
                JSONObject json = new JSONObject(result);
                url = json.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String finalUrl = url;

            showActionDialog(resultCode, msg, view.getContext().getResources().getString(R.string.wallet_to_download),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(finalUrl)) {
                                return;
                            }
                            Uri uri = Uri.parse(finalUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            view.getActivity().startActivity(intent);
                        }
                    });
        } else if (resultCode == -7 || resultCode == -8 || resultCode == -9) {
            showCancelDialog(resultCode, msg, view.getContext().getResources().getString(R.string.wallet_iknow));
        }
    }

    /**
     * Queries the sign status for channelId and feeds the answer back into handleSignResult, which
     * can show the refresh dialog again, so the user may refresh repeatedly.
     */
    private void refreshSignStatus(int channelId, final String msg, final String result) {
        QuerySignStatusParam param = new QuerySignStatusParam();
        param.channelId = channelId;
        view.showLoading(view.getContext().getString(R.string.wallet_toast_sign_result_loading));
        signApi.querySignStatus(view.getContext(), param, new PayCallback() {
            @Override
            public void onResult(int resultCode, String resultMsg, String data) {
                // When the query fails with no data, the original result and msg replace them
                // while the query's code is kept; for example, a query answering -3 with empty
                // data redraws the first title and content with a fresh refresh button.
                if (resultCode != 0 && TextUtils.isEmpty(data) && !TextUtils.isEmpty(result)) {
                    data = result;
                    resultMsg = msg;
                }
                handleSignResult(resultCode, resultMsg, data);
            }
        });
    }

    /**
     * Dismiss-only dialog: its single cancel button just hides the loading.
     */
    private void showCancelDialog(int errno, String message, String des) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = message;
        errorMessage.errorCode = errno;
        errorMessage.cancelBtn = errorMessage.new ButtonInfo(des, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.hideLoading();
            }
        });

        view.showError(errorMessage);
    }

    /**
     * Used for result code 1: the success screen appears only after the user taps the button, with
     * the same message as the dialog.
     */
    private void showSuccessDialog(int errno, String message, String des) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = message;
        errorMessage.errorCode = errno;
        errorMessage.cancelBtn = errorMessage.new ButtonInfo(des, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showSuccess(message);
            }
        });

        view.showError(errorMessage);
    }

    // 确认后重新加载签约状态
    private void showConfirmDialog(int errno, String message, String des) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = message;
        errorMessage.errorCode = errno;
        errorMessage.confirmBtn = errorMessage.new ButtonInfo(des, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click parameter shadows the view field here; loadSignStatus still works on
                // the presenter's own field.
                loadSignStatus();
            }
        });
        view.showError(errorMessage);
    }

    /**
     * Two-button dialog: a fixed close button that hides the loading, and a confirm button
     * labelled des that runs the caller's listener.
     */
    private void showActionDialog(int errno, String message, String des, View.OnClickListener listener) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = message;
        errorMessage.errorCode = errno;
        errorMessage.cancelBtn = errorMessage.new ButtonInfo(view.getContext().getResources().getString(R.string.wallet_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.hideLoading();
            }
        });

        errorMessage.confirmBtn = errorMessage.new ButtonInfo(des, listener);
        view.showError(errorMessage);
    }
}
