/*
 * Popup where the user enters the SMS code, then either obtains a pay token in CVV mode or binds
 * the card and polls for the bind result. initView reads the arguments, shows the masked phone,
 * starts a 60-second ResendTimer and wires the code input and the retry button. On a complete
 * code, CVV mode calls SignModel.submitVerifyCode and passes extraValueMap.pay_token to
 * payTokenListener; otherwise BindCardModel.bindCard stores a SignResult whose pollingTimes and
 * pollingFrequency drive startPolling, whose CountDownTimer calls pollPayStatus on each tick and
 * at finish. Failures go to resetInputState, which clears the code and offers retry, and dismiss
 * cancels both timers.
 */
package com.didi.payment.creditcard.china.unionpay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.china.model.AddCardQueryParam;
import com.didi.payment.creditcard.china.model.bean.PollResult;
import com.didi.payment.creditcard.china.model.bean.SignResult;
import com.didi.payment.creditcard.china.view.activity.CreditCardAddActivity;
import com.didi.sdk.view.SimplePopupBase;

import lib.shared.payment.base.dialog.ToastUtil;
import internal.app.payment.creditcard.china.config.ServerConfig;
import internal.app.payment.creditcard.china.net.BindCardModel;
import internal.app.payment.creditcard.china.track.EventTracker;
import internal.app.payment.creditcard.china.unionpay.OnPayTokenListener;
import internal.app.payment.creditcard.china.unionpay.SignModel;
import internal.foundation.net.service.NetService;

import java.io.IOException;

public class VerifyCodeFragment extends SimplePopupBase {

    public ImageView closeIcon;
    public View emptyView;
    public TextView tipText;
    public CodeInputView codeInput;
    public TextView countDownText;
    public Button retryButton;
    /**
     * Resend countdown; while it runs countDownText is shown, and onFinish swaps it for
     * retryButton.
     */
    public ResendTimer resendTimer;
    public AddCardQueryParam addCardQueryParam;
    public boolean showCvv;
    public String currentPhone;
    public String currentCountryId;
    public String countryCode;
    public String countryName;
    public String cardId;
    public String actionId;
    public String cvv;

    public SignResult signResult;
    public OnPayTokenListener payTokenListener;
    /**
     * Used for both bindCard and pollBindStatus; created in initView, so polling requires initView
     * to have run.
     */
    public BindCardModel pollingRequest;
    /**
     * Polling timer created by startPolling; cancelled on a terminal poll status, a failed poll, a
     * restart, or dismiss.
     */
    public CountDownTimer countDownTimer;

    // Static accessors for the fragment's state, used by its callbacks.
    public static ResendTimer getResendTimer(VerifyCodeFragment fragment) {
        return fragment.resendTimer;
    }

    /**
     * Returns the assigned timer so a caller can assign and use it in one expression.
     */
    public static ResendTimer setResendTimer(VerifyCodeFragment fragment, ResendTimer resendTimer) {
        fragment.resendTimer = resendTimer;
        return resendTimer;
    }

    public static boolean isShowCvv(VerifyCodeFragment fragment) {
        return fragment.showCvv;
    }

    public static String getCountryCode(VerifyCodeFragment fragment) {
        return fragment.countryCode;
    }

    public static String getCountryName(VerifyCodeFragment fragment) {
        return fragment.countryName;
    }

    public static String getCurrentCountryId(VerifyCodeFragment fragment) {
        return fragment.currentCountryId;
    }

    public static String getCardId(VerifyCodeFragment fragment) {
        return fragment.cardId;
    }

    public static TextView getCountDownText(VerifyCodeFragment fragment) {
        return fragment.countDownText;
    }

    public static Button getRetryButton(VerifyCodeFragment fragment) {
        return fragment.retryButton;
    }

    public static void runPollPayStatus(VerifyCodeFragment fragment, int times) {
        fragment.pollPayStatus(times);
    }

    public static CountDownTimer getCountDownTimer(VerifyCodeFragment fragment) {
        return fragment.countDownTimer;
    }

    public static String getActionId(VerifyCodeFragment fragment) {
        return fragment.actionId;
    }

    public static String getCvv(VerifyCodeFragment fragment) {
        return fragment.cvv;
    }

    public static OnPayTokenListener getPayTokenListener(VerifyCodeFragment fragment) {
        return fragment.payTokenListener;
    }

    public static void runResetInputState(VerifyCodeFragment fragment) {
        fragment.resetInputState();
    }

    public static AddCardQueryParam getAddCardQueryParam(VerifyCodeFragment fragment) {
        return fragment.addCardQueryParam;
    }

    public static SignResult getSignResult(VerifyCodeFragment fragment) {
        return fragment.signResult;
    }

    public static SignResult setSignResult(VerifyCodeFragment fragment, SignResult signResult) {
        fragment.signResult = signResult;
        return signResult;
    }

    public static BindCardModel getPollingRequest(VerifyCodeFragment fragment) {
        return fragment.pollingRequest;
    }

    public static String getCurrentPhone(VerifyCodeFragment fragment) {
        return fragment.currentPhone;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_code_pop;
    }

    @Override
    public void initView() {
        final SignModel signRequest = new SignModel(getActivity());
        pollingRequest = new BindCardModel(getActivity(), ServerConfig.getServerUrl(getActivity(), 0), 411);
        Bundle arguments = getArguments();
        if (arguments != null) {
            addCardQueryParam = (AddCardQueryParam) arguments.get("AddCardQueryParam");
            cardId = arguments.getString("cardId");
            actionId = arguments.getString("actionId");
            currentPhone = arguments.getString("currentPhone");
            showCvv = arguments.getBoolean("showCVV");
            cvv = arguments.getString("cvv");
            currentCountryId = arguments.getString("currentCountryId");
            countryName = arguments.getString("currentCountryName");
            countryCode = arguments.getString("currentCountryCode");
        }

        codeInput = rootView.findViewById(R.id.login_unify_code_input);
        closeIcon = rootView.findViewById(R.id.iv_verify_code_close);
        emptyView = rootView.findViewById(R.id.view_verify_code_empty);
        countDownText = rootView.findViewById(R.id.txt_count_down_time);
        tipText = rootView.findViewById(R.id.tv_verify_code);
        retryButton = rootView.findViewById(R.id.btn_retry_again);
        String currentPhone1 = currentPhone;
        // Phones longer than 4 characters keep the first three and last two, so "12345678901"
        // shows as "123******01"; shorter or null phones leave tipText as the layout set it.
        if (currentPhone1 != null && currentPhone1.length() > 4) {
            char[] chars = currentPhone.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (i > 2 && i < chars.length - 2) {
                    chars[i] = '*';
                }
            }
            currentPhone1 = String.valueOf(chars);
            tipText.setText("(" + countryCode + ")" + currentPhone1);
        }

        closeIcon.setOnClickListener(v -> dismiss());

        emptyView.setOnClickListener(v -> dismiss());

        codeInput.setInputCompleteListener(new CodeInputView.InputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                // The countdown stops once a full code is entered; resetInputState or onFinish is
                // what brings back the retry button.
                resendTimer.cancel();
                if (showCvv) {
                    // Success needs errNo 0 and a non-null extraValueMap; with no payTokenListener
                    // set, the popup stays open and the token is dropped.
                    signRequest.submitVerifyCode(actionId, code, cvv, new NetService.Callback<SignStatus>() {
                        @Override
                        public void onSuccess(SignStatus value) {
                            if (value.errNo == 0 && value.extraValueMap != null) {
                                if (payTokenListener != null) {
                                    dismiss();
                                    payTokenListener.onPayToken(value.extraValueMap.pay_token);
                                }
                            } else {
                                Toast.makeText(getActivity(), value.errMsg, Toast.LENGTH_LONG).show();
                                resetInputState();
                            }
                        }

                        @Override
                        public void onFailure(IOException e) {
                            resetInputState();
                        }
                    });
                    // Returning here keeps CVV mode from ever reaching bindCard.
                    return;
                }
                // Bind path: sends the order request string, encrypted card number and the
                // getRasKey value along with actionId and the typed code.
                String orderAddCardRequestStr = addCardQueryParam.getOrderAddCardRequestStr(getContext());
                String encryptCardNo = addCardQueryParam.getEncryptCardNo();
                String raskey = addCardQueryParam.getRasKey();
                pollingRequest.bindCard(addCardQueryParam.bindType, "", orderAddCardRequestStr, encryptCardNo,
                        "", addCardQueryParam.cardOrg, addCardQueryParam.cardType,
                        actionId, code, addCardQueryParam.cardCvv, raskey, new NetService.Callback<SignResult>() {
                            @Override
                            public void onSuccess(SignResult value) {
                                if (value == null) {
                                    resetInputState();
                                    return;
                                }
                                signResult = value;
                                // errNo 0 and 10608 both start polling; any other error number
                                // resets the input.
                                if (value.errNo == 0) {
                                    startPolling();
                                } else if (value.errNo == 10608) {
                                    startPolling();
                                } else {
                                    resetInputState();
                                }
                            }

                            @Override
                            public void onFailure(IOException e) {
                                resetInputState();
                            }
                        });
            }
        });
        // One-minute countdown ticking each second.
        resendTimer = new ResendTimer(DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS);
        resendTimer.start();
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNo = addCardQueryParam.cardNo;
                String currentPhone = VerifyCodeFragment.this.currentPhone;
                String cardContryCode = countryCode;
                String countryName = VerifyCodeFragment.this.countryName;
                String cardDate = addCardQueryParam.cardDate;
                String cardCvv = addCardQueryParam.cardCvv;
                String currentCountryId = VerifyCodeFragment.this.currentCountryId;
                // In CVV mode only the CVV and cardId are sent; card number, phone, country code,
                // name, date and id go as empty strings.
                if (showCvv) {
                    cardCvv = VerifyCodeFragment.this.cvv;
                    cardNo = "";
                    currentPhone = "";
                    cardContryCode = "";
                    countryName = "";
                    cardDate = "";
                    currentCountryId = "";
                }
                signRequest.requestVerifyCode(cardNo, currentPhone, cardContryCode,
                        countryName, cardDate, cardCvv, cardId, currentCountryId, new NetService.Callback<SignStatus>() {
                            @Override
                            public void onSuccess(SignStatus signStatus) {
                                if (signStatus.errNo == 0) {
                                    // The old timer is cancelled before the new one starts, so two
                                    // timers never write to countDownText together.
                                    resendTimer.cancel();
                                    resendTimer = new ResendTimer(DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS);
                                    resendTimer.start();
                                    countDownText.setVisibility(View.VISIBLE);
                                    retryButton.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(getActivity(), signStatus.errMsg, Toast.LENGTH_LONG).show();
                                }
                            }

                            // A network failure leaves the retry button visible so the user can
                            // tap again.
                            @Override
                            public void onFailure(IOException e) {
                            }
                        });
            }
        });
    }

    @Override
    public void dismiss() {
        // Both timers are cancelled first, so no tick or poll touches views after the popup
        // closes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.dismiss();
    }


    public class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns milliseconds into whole seconds, e.g. 42,700 ms shows as 42.
            countDownText.setText(String.format(getString(R.string.one_payment_creditcard_verify_code_resent), (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            countDownText.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the code as wrong, clears it and shows retry at once, whatever the countdown state.
     */
    private void resetInputState() {
        codeInput.showError();
        codeInput.clearCode();
        countDownText.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing happens without a SignResult or with a non-positive pollingTimes or
     * pollingFrequency. The timer runs pollingTimes * pollingFrequency seconds and ticks every
     * pollingFrequency seconds; e.g. 5 times at 2 seconds gives 10,000 ms, a tick with 7,500 ms
     * left polls with 5 - 3 = 2, and onFinish polls with 5.
     */
    public void startPolling() {
        if (signResult == null) {
            return;
        }
        final int pollingTimes = signResult.pollingTimes;
        if (pollingTimes <= 0) {
            return;
        }
        final int pollingFrequency = signResult.pollingFrequency;
        if (pollingFrequency <= 0) {
            return;
        }
        final int pollingInterval = pollingFrequency * 1000;
        // Cancelling a previous timer keeps a second bind from running two polling loops.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(pollingTimes * pollingInterval, pollingInterval) {
            @Override
            public void onFinish() {
                pollPayStatus(pollingTimes);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                pollPayStatus(pollingTimes - (int) (millisUntilFinished / pollingInterval));
            }
        };
        countDownTimer.start();
    }

    private void pollPayStatus(final int times) {
        // Status 0 means keep polling, 1 is success and 2 stops polling; a null result or non-zero
        // errNo also stops it.
        pollingRequest.pollBindStatus("", times, new NetService.Callback<PollResult>() {

            @Override
            public void onSuccess(PollResult pollResult) {
                if (pollResult == null || pollResult.errNo != 0) {
                    countDownTimer.cancel();
                    return;
                }
                switch (pollResult.status) {
                    case 0:
                        break;
                    case 1:
                        countDownTimer.cancel();
                        //绑卡成功
                        ToastUtil.show(getContext(), pollResult.errMsg);
                        // Dismissal and onBindSuccess with signResult.payToken happen only when
                        // the host is CreditCardAddActivity, but the toast and event are recorded
                        // either way.
                        if (getActivity() != null && getActivity() instanceof CreditCardAddActivity) {
                            dismiss();
                            ((CreditCardAddActivity) getActivity()).onBindSuccess(signResult.payToken);
                        }
                        EventTracker.trackEvent("tone_p_x_wpay_suc_ck");
                        break;
                    case 2:
                        countDownTimer.cancel();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(IOException e) {
                countDownTimer.cancel();
            }
        });
    }

    /**
     * In CVV mode this must be set before the code is complete, or the pay token is not delivered.
     */
    public void setPayTokenListener(OnPayTokenListener payTokenListener) {
        this.payTokenListener = payTokenListener;
    }
}
