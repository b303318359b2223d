/*
 * Runs the card-signing request and its follow-up: it fetches a public key when the card data must
 * be encrypted, sends the sign request, and then either hands the view a sign page URL, shows a
 * dialog or message, or polls the sign status on a countdown timer until a final status arrives.
 * An OCR verification request reuses the same parameter builder. State is shared across calls:
 * verifyCode holds the fetched key for requestSign, signResult keeps the last sign reply for
 * polling, bindType records the business id for persisting the bind outcome, and startTime with
 * signDuration time the gap between requests.
 */
package creditcard.global.verify.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.model.SignCardParam;
import com.didi.payment.creditcard.global.model.bean.OCRVerifyInfo;
import com.didi.payment.creditcard.global.model.bean.PollResult;
import com.didi.payment.creditcard.global.model.bean.PublicKeyInfo;
import com.didi.payment.creditcard.global.model.bean.SignResult;

import org.foundation.kit.rpc.RpcService;
import app.pay.card.creditcard.global.api.SignApiClient;
import app.pay.card.creditcard.global.contract.signcard.SignCardView;
import app.pay.card.creditcard.global.helper.SignParamBuilder;
import app.pay.card.creditcard.global.store.CardVerifyStateStore;
import app.common.util.StringUtils;

import java.io.IOException;

/**
 * 签约相关业务实现（轮询查询在此处理）
 */
public class SignCardPresenter implements app.pay.card.creditcard.global.contract.signcard.SignCardPresenter {

    public SignCardView view;
    public SignApiClient apiClient;
    /**
     * Passed as the first argument of the public-key and poll-status requests; the sign request
     * itself does not take it.
     */
    public int requestTimeout = 150;
    /**
     * Set at construction and reset after each requestSign, so signDuration measures time since
     * the presenter was made or since the previous sign request.
     */
    public long startTime;
    public long signDuration;
    /**
     * Set by querySignResult from the bind type it sends and read by persistBindStatus; the local
     * bindType in requestSign reaches this field only through querySignResult.
     */
    public int bindType;

    /**
     * Replaced by each sign reply; startPolling and pollSignStatus read the card index and polling
     * counts from it and do nothing while it is null.
     */
    public SignResult signResult;
    public CountDownTimer pollTimer;

    /**
     * Holds the public key returned by fetchPublicKey; empty until that request replies, and
     * requestSign uses it to build the encrypted verify parameter.
     */
    public String verifyCode;

    public SignCardPresenter(SignCardView view) {
        this.view = view;
        apiClient = new SignApiClient(view.getContext());
        startTime = System.currentTimeMillis();
    }

    @Override
    public void startPolling() {
        if (signResult == null) {
            return;
        }
        // pollingTimes becomes the total timer length in seconds and pollingFrequency the tick
        // interval in seconds, as converted in startPollTimer.
        startPollTimer(signResult.pollingTimes, signResult.pollingFrequency);

    }

    @Override
    public boolean hasVerifyCode(SignCardParam parm) {
        // Returns true at once for data that is not encrypted; a null param falls through to the
        // key check, so it is treated as needing encryption.
        if (parm != null && !parm.needsEncryption()) { //不加密数据不进行验证码判断
            return true;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            // Starts the key request and reports false; the caller has to ask again after the
            // asynchronous reply has stored verifyCode.
            fetchPublicKey(parm);
            return false;
        }
        return true;
    }

    @Override
    public void fetchPublicKey(SignCardParam param) {


        if(param != null && !param.needsEncryption()) { //不加密模式无需获取公钥
            return;
        }
        apiClient.getPublicKey(requestTimeout, new RpcService.ResponseCallback<PublicKeyInfo>() {
            @Override
            public void onSuccess(PublicKeyInfo info) {
                // A non-zero errno shows the connection error; the publicKey field is assigned to
                // verifyCode either way.
                if (info.errno != 0) {
                    view.showMessage(view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror));
                }
                verifyCode = info.publicKey;
            }

            @Override
            public void onFailure(IOException e) {
                view.showMessage(view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror));
            }
        });
    }

    @Override
    public void requestSign(String idNumber, String name, String cardNumber, int cardType, int country, boolean isLocalVerify, String extra, SignCardParam param) {
        //时间记录
        signDuration = System.currentTimeMillis() - startTime;

        String appKey = SignParamBuilder.getInstance().getAppKey();
        String verifyParam;
        // A null param takes the encrypted path, matching hasVerifyCode, so verifyCode is expected
        // to be filled by fetchPublicKey beforehand.
        if(param == null || param.needsEncryption()){
            verifyParam = SignParamBuilder.getInstance().buildVerifyParam(verifyCode, idNumber, name, cardNumber);
        } else {
            verifyParam = SignParamBuilder.getInstance().buildNoVerifyParam(idNumber, name, cardNumber);
        }
        String signParam = SignParamBuilder.getInstance().buildParam(view.getContext(), idNumber, name, cardNumber, cardType, isLocalVerify, extra, signDuration, param);
        // Falls back to bind type 5 when param is null or its bindType is zero or negative;
        // bindType 3 is kept, bindType 0 becomes 5.
        int bindType = ((param != null && param.bindType > 0 )? param.bindType:5);
        // vendorType is passed only when param exists, and OCR support is false for a null param.
        querySignResult(verifyParam, signParam, appKey, country, cardType, bindType, param != null ? param.vendorType : null, param != null && param.isSupportOcrVerify);

        //时间记录
        startTime = System.currentTimeMillis();
    }

    @Override
    public void submitOcrVerify(String authToken, String idNumber, String name, int cardType, boolean isLocalVerify, String extra, SignCardParam parm) {

        String appKey = SignParamBuilder.getInstance().getAppKey();
        // Uses the signDuration recorded by the last requestSign without refreshing it; it stays
        // zero if no sign request came first.
        String signParam = SignParamBuilder.getInstance().buildParam(view.getContext(), authToken, idNumber, name, cardType, isLocalVerify, extra, signDuration, parm);
        verifyOcrInfo(signParam, appKey);

    }

    private void persistBindStatus(boolean isSuccess) {
        // Stores 1 for success and 0 for failure under the bind type of the most recent sign
        // request.
        CardVerifyStateStore.save(view.getContext(), bindType, isSuccess ? 1 : 0);
    }

    private void pollSignStatus(final int pollingTimes, final boolean isLastPoll) {
        if (signResult == null) {
            return;
        }

        // The count sent is whatever the timer callback passes: remaining seconds on a tick, the
        // full pollingTimes on finish.
        apiClient.queryPollStatus(requestTimeout, signResult.cardIndex, pollingTimes,
                new RpcService.ResponseCallback<PollResult>() {
                    @Override
                    public void onSuccess(PollResult response) {
                        if (response == null) {
                            return;
                        }
                        // Only sign_status 1 and 2 end polling; a non-zero errNo or any other
                        // status leaves the timer running so a later tick asks again.
                        if (response.errNo == 0) {
                            switch (response.sign_status) {
                                case 1:
                                    view.hideLoading();
                                    view.showMessage(response.hint_msg);
                                    view.onSignSuccess(signResult.cardIndex);
                                    pollTimer.cancel();
                                    break;
                                case 2:
                                    view.hideLoading();
                                    // For status 2 the view's own default hint, when non-empty,
                                    // wins over the server's hint_msg.
                                    if (!StringUtils.isEmpty(view.getDefaultHint())) {
                                        view.showMessage(view.getDefaultHint());
                                    } else {
                                        view.showMessage(response.hint_msg);
                                    }
                                    pollTimer.cancel();
                                    break;
                            }
                        }
                    }

                    // Errors on a tick are ignored; the next tick or onFinish queries again.
                    // An error on the last query is shown.
                    @Override
                    public void onFailure(IOException e) {
                        if (isLastPoll) {
                            view.showMessage(view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror));
                        }
                    }


                });
    }


    /**
     * 签约结果
     */
    private void querySignResult(String authParams, String signParam, String appkey, int exSourceId, int exSouceType, int exBusinessId, String exBusinessSource, final boolean isSupportOcrVerify) {
        // Remembered before the request so persistBindStatus in either callback stores under this
        // bind type.
        bindType = exBusinessId;
        view.showQueryLoading(view.getContext().getString(R.string.one_payment_creditcard_global_net_querying));
        apiClient.querySign(authParams, signParam, appkey, exSourceId, exSouceType, exBusinessId, exBusinessSource,
                new RpcService.ResponseCallback<SignResult>() {
                    @Override
                    public void onSuccess(SignResult response) {
                        // The bind status is saved before the code is examined, so codes such as
                        // 10608 or 100010 are stored as failures.
                        persistBindStatus(response.errNo == 0);
                        // Stored first because startPolling below reads pollingTimes,
                        // pollingFrequency and cardIndex from signResult.
                        signResult = response;
                        switch (response.errNo) {
                            case 0:

                                // A non-empty sign URL sends the user to that page with the
                                // returned parameters; without one the result is polled while the
                                // query loading stays visible.
                                if (!StringUtils.isEmpty(response.newSginUrl)) {
                                    view.hideLoading();
                                    view.navigateToSign(response.newSginUrl, response.signParam, response.backUrl);
                                } else {
                                    startPolling();
                                }
                                break;
                            case 10407:
                                view.hideLoading();
                                // Code 10407 counts as a bind success only when the param said OCR
                                // verification is supported; otherwise its errMsg is shown.
                                if (isSupportOcrVerify) {
                                    view.showBindSuccess();
                                } else {
                                    view.showMessage(response.errMsg);
                                }

                                break;
                            case 10608:  // 10608：轮询
                                startPolling();
                                break;
                            case 100010: //100010：弹框
                                view.hideLoading();
                                view.showSignDialog(response.dialogTitle, response.errMsg, response.dialogConfirmBtn,
                                        response.dialogCancelBtn);
                                break;
                            default:
                                view.hideLoading();
                                view.showMessage(response.errMsg);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // A transport failure is persisted as a failed bind and shows the
                        // server-busy text.
                        persistBindStatus(false);
                        view.hideLoading();
                        view.showMessage(view.getContext().getString(R.string.one_payment_creditcard_global_net_serverbusy));
                    }
                });
    }


    private void verifyOcrInfo(String params, String appkey) {
        view.showLoading(view.getContext().getString(R.string.one_payment_creditcard_global_net_loading));
        apiClient.verifyOcr(params, appkey, new RpcService.ResponseCallback<OCRVerifyInfo>() {
            @Override
            public void onSuccess(OCRVerifyInfo response) {
                view.hideLoading();
                // A null reply and a transport failure both reach showOcrError with null, while a
                // non-zero errNo passes the whole reply so the view can read its fields.
                if (response == null) {
                    view.showOcrError(null);
                    return;
                }
                switch (response.errNo) {
                    case 0:     //  0：验证成功
                        view.showOcrSuccess();
                        break;
                    case 10408:
                        view.showOcrError(response);
                        break;
                    default:
                        view.showOcrError(response);
                        break;
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                view.showOcrError(null);
            }
        });
    }


    private void startPollTimer(final int pollingTimes, final int pollingFrequency) {
        // Non-positive counts mean no polling, so the loading started by querySignResult is closed
        // here instead of by a poll result.
        if (pollingTimes <= 0 || pollingFrequency <= 0) {
            view.hideLoading();
            return;
        }
        // Cancelling any earlier timer keeps a single countdown issuing poll requests.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // Example: pollingTimes 30 and pollingFrequency 3 give a 30 000 ms timer ticking every 3
        // 000 ms; a tick with 27 000 ms left polls with 27.
        pollTimer = new CountDownTimer(pollingTimes * 1000, pollingFrequency * 1000) {
            @Override
            public void onFinish() {
                // The final query runs after the loading is hidden, and its failure is the only
                // poll failure shown to the user.
                view.hideLoading();
                pollSignStatus(pollingTimes, true);
            }

            @Override
            public void onTick(long l) {
                pollSignStatus((int) (l / 1000), false);
            }
        };
        pollTimer.start();
    }
}
