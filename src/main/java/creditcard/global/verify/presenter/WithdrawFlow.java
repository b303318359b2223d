/*
 * Carries one withdrawal check for a card from start to finish. start5, called directly or through
 * startFromFragment, stores the caller, request code and card data, then fetches the withdraw
 * page, whose code decides between opening the verification screen, a toast, or a retry dialog.
 * Confirming the dialog queries the withdraw result, which may start a countdown that polls the
 * withdraw status until a code ends it. The loading dialog, the timer and the card fields are
 * shared by these steps, so one instance serves one flow at a time.
 */
package creditcard.global.verify.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.activity.GlobalCreditCardVerificationActivity;
import com.didi.payment.creditcard.global.model.bean.WithdrawPageInfo;
import com.didi.payment.creditcard.global.model.bean.WithdrawPollResult;
import com.didi.payment.creditcard.global.model.bean.WithdrawResult;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;

import org.foundation.kit.rpc.RpcService;
import pay.base.config.LoadingHolder;
import lib.shared.payment.base.dialog.ToastUtil;
import app.pay.card.creditcard.global.api.SignApiClient;
import app.pay.card.creditcard.global.helper.CardDialogHelper;
import app.common.util.StringUtils;

import java.io.IOException;

/**
 * 提现流程，提现的所有流程逻辑放在此处
 */
public class WithdrawFlow {

    /**
     * Handed to the verification screen launcher so the caller can match the returned result.
     */
    public int requestCode;
    public FragmentActivity activity;
    /**
     * Set only by startFromFragment; when non-null the verification screen is launched from the
     * fragment, otherwise from the activity.
     */
    public Fragment fragment;
    public CountDownTimer pollTimer;
    public String cardIndex;
    /**
     * Used only for its last four characters when masking server messages.
     */
    public String cardNo;
    public String productId;

    public SignApiClient apiClient;

    public void startFromFragment(Fragment iFragment, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam param) {
        if(iFragment == null || param == null) {
            return;
        }
        fragment = iFragment;
        // The fragment's activity may be null, in which case start5 returns without doing
        // anything.
        FragmentActivity fragmentActivity = fragment.getActivity();
        start5(fragmentActivity,requestCode,param);
    }



    public void start5(FragmentActivity fragmentActivity, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam param) {
        if(fragmentActivity == null || param == null) {
            return;
        }

        activity = fragmentActivity;
        this.requestCode = requestCode;
        cardIndex = param.cardIndex;
        cardNo = param.cardNo;
        productId = param.productId;

        // A new client is made on each start, bound to the activity passed in.
        apiClient = new SignApiClient(fragmentActivity);

        queryWithdrawPage();
    }

    private void queryWithdrawPage() {
        showLoadingDialog();
        apiClient.fetchWithdrawPage(cardIndex, new RpcService.ResponseCallback<WithdrawPageInfo>() {
            @Override
            public void onSuccess(WithdrawPageInfo response) {
                dismissLoadingDialog();
                if (response != null && response.content != null) {
                    int errNo = response.content.code;
                    String errMsg = response.content.frontMsg;
                    // Page codes: 100003 opens verification, 100001 shows the server text, 100002
                    // offers a retry dialog, and any other code or missing content shows the
                    // connection error.
                    if (errNo == 100003) {

                        openVerifyActivity(errMsg);
                    } else if (errNo == 100001) {
                        showToast(activity, errMsg);
                    } else if (errNo == 100002) {
                        showRetryDialog(errMsg);
                    } else {
                        showToast(activity, activity.getString(R.string.one_payment_creditcard_global_net_connerror));
                    }
                } else {
                    showToast(activity, activity.getString(R.string.one_payment_creditcard_global_net_connerror));
                }
            }

            @Override
            public void onFailure(IOException e) {
                dismissLoadingDialog();
                showToast(activity, activity.getString(R.string.one_payment_creditcard_global_net_connerror));
            }
        });
    }

    private void showRetryDialog(String errMsg) {
        // Each four-asterisk placeholder in the message is replaced with the card's last four
        // digits before display.
        errMsg = maskCardNo(errMsg, cardNo);
        CardDialogHelper.show(activity, errMsg,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming moves on to the withdraw-result query; the null second
                        // listener gives cancel no extra action.
                        queryWithdrawResult();
                    }
                },
                null);
    }

    private void showLoadingDialog() {
        // When no loading view is registered both loading helpers do nothing.
        if (LoadingHolder.getView() != null) {
            LoadingHolder.getView().showLoading();
        }
    }

    private void dismissLoadingDialog() {
        if (LoadingHolder.getView() != null) {
            LoadingHolder.getView().dismissLoading();
        }
    }

    private void pollWithdrawStatus(final String cardIndex, final int pollingTimes) {
        apiClient.pollWithdraw(cardIndex, new RpcService.ResponseCallback<WithdrawPollResult>() {
            @Override
            public void onSuccess(WithdrawPollResult response) {
                // A reply without content is ignored, leaving the timer to poll again.
                if (response == null || response.content == null) {
                    return;
                }
                int errNo = response.content.code;
                String errMsg = response.content.frontMsg;

                // In this poll, 100001 opens verification and 100003 shows the server text; both
                // close the loading and stop the timer, and any other code keeps polling.
                if (errNo == 100001) {
                    dismissLoadingDialog();
                    openVerifyActivity(errMsg);
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                } else if (errNo == 100003) {
                    dismissLoadingDialog();
                    showToast(activity, errMsg);
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                }
            }

            // Poll failures are silent; the next tick or the finish call queries again.
            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    private void queryWithdrawResult() {
        showLoadingDialog();
        apiClient.queryWithdraw(cardIndex, new RpcService.ResponseCallback<WithdrawResult>() {
            @Override
            public void onSuccess(WithdrawResult response) {
                // extend must be present even if empty, because the polling counts are read from
                // its first element.
                if (response == null || response.content == null || response.content.extend == null) {
                    showToast(activity, activity.getString(R.string.one_payment_creditcard_global_net_connerror));
                    dismissLoadingDialog();
                    return;
                }
                int errNo = response.content.code;
                String errMsg = response.content.frontMsg;

                int pollingTimes = 0;
                int pollingFrequency = 0;
                // An empty extend leaves both counts at zero, which makes startPollingCountdown
                // close the loading without polling.
                if (response.content.extend.size() > 0) {
                    pollingTimes = response.content.extend.get(0).maxPollingTimes;
                    pollingFrequency = response.content.extend.get(0).pollingFrequency;
                }

                // For 100002 and 100003 the loading stays visible while polling; it is dismissed
                // when a poll reply ends the flow or the timer finishes.
                if (errNo == 100002 || errNo == 100003) {
                    startPollingCountdown(cardIndex, pollingTimes, pollingFrequency);

                } else if (errNo == 100001) {
                    dismissLoadingDialog();
                    showToast(activity, errMsg);
                } else {
                    dismissLoadingDialog();
                    showToast(activity, activity.getString(R.string.one_payment_creditcard_global_net_connerror));
                }

            }

            @Override
            public void onFailure(IOException e) {
                dismissLoadingDialog();
                showToast(activity, activity.getString(R.string.one_payment_creditcard_global_net_connerror));
            }
        });
    }

    private void startPollingCountdown(final String cardIndex, final int pollingTimes, final int pollingFrequency) {
        if (pollingTimes <= 0 || pollingFrequency <= 0) {
            dismissLoadingDialog();
            return;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // Length is count times interval: maxPollingTimes 10 and pollingFrequency 2 give a 20 000
        // ms timer ticking every 2 000 ms, and a tick with 14 000 ms left passes 14.
        pollTimer = new CountDownTimer(pollingTimes * pollingFrequency * 1000, pollingFrequency * 1000) {
            @Override
            public void onFinish() {
                // The loading is dismissed before the last poll, so that poll's outcome appears
                // without a spinner.
                dismissLoadingDialog();
                pollWithdrawStatus(cardIndex, pollingTimes);
            }

            @Override
            public void onTick(long l) {
                pollWithdrawStatus(cardIndex, (int) (l / 1000));
            }
        };
        pollTimer.start();
    }


    private String maskCardNo(String resultIndMsg, String cardNo) {
        // An empty message or card number, or a card shorter than four characters, returns the
        // message unchanged.
        if (StringUtils.isEmpty(resultIndMsg) || StringUtils.isEmpty(cardNo) || cardNo.length() < 4) {
            return resultIndMsg;
        }

        String lastFour  =  cardNo.substring(cardNo.length()-4, cardNo.length());
        // Each run of four asterisks is replaced: "card ****" with cardNo "6222001234" becomes
        // "card 1234", and "********" becomes "12341234".
        return resultIndMsg.replaceAll("[*][*][*][*]", lastFour);
    }

    private void openVerifyActivity(String message) {
        message = maskCardNo(message, cardNo);
        if (fragment != null) {
            GlobalCreditCardVerificationActivity.launchForFragment(fragment, requestCode, message, cardIndex, productId);
        } else {
            GlobalCreditCardVerificationActivity.launchForActivity(activity, requestCode, message, cardIndex, productId);
        }
    }


    private void showToast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

}
