/*
 * Holds the state of one card bind across wallet calls. publicKey from loadCrypto must be present
 * before submit does anything; bind then builds the request param and keeps the wallet's
 * SignResult, and every poll reuses both. The order is loadCrypto (or createCardModule), then
 * submit, then either polling at once or, after the bank's sign page, handleActivityResult, which
 * the page must call on its return. Later polls are spaced by posting to a main-thread Handler.
 */
package ext.lib.payment.creditcard.bind.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.china.model.AddCardQueryParam;
import com.didi.payment.creditcard.china.unionpay.InputPhoneFragment;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.creditcard.entity.PublicKeyInfo;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;

import org.foundation.kit.rpc.RpcService;

import java.io.IOException;
import java.util.Date;

import app.common.payment.global.bind.crypto.CardEncryptor;
import app.common.payment.global.bind.crypto.CardPayload;
import app.payment.bind.api.CardWithholdApi;
import base.common.util.CommonParams;
import device.info2.PackageUtils;
import ext.lib.payment.creditcard.bind.contract.CardContract;
import ext.lib.payment.creditcard.bind.model.CardSubmitInfo;
import platform.core.payment.card.base.secure.CardKeyInfo;

/**
 * Binds the card of the China add-card page through the wallet: it fetches the card channel's key (150, or 192 in
 * the master mode) when the page opens, encrypts the card with it (Adyen CSE, plus the risk payload under a key of
 * its own), asks the wallet to bind it, opens the bank's verification page when the wallet names one, and then polls
 * the wallet: 1 bound (the page closes with success), 2 refused (the wallet's reason), otherwise "not bound" once
 * the polls are used up. A UnionPay card is checked by the bank instead: its phone and an SMS code (InputPhoneFragment,
 * then VerifyCodeFragment, which binds it and polls).
 */
public class CardPresenter {

    private static final int CHANNEL_DEFAULT = 150;
    private static final int CHANNEL_MASTER = 192;

    private final CardContract.CardView view;
    private final String host;
    private final int channelId;
    private final CardWithholdApi api;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Empty until a loadCrypto answer with errno 0 arrives; while it is empty, submit and bind
     * stop and fetch it again.
     */
    private String publicKey;
    /**
     * Built by bind and sent unchanged by each poll of that bind.
     */
    private DidiCreditCardData.Param param;
    /**
     * The bind answer; poll reads its pollingTimes and pollingFrequency, so poll must run only
     * after a successful bind.
     */
    private SignResult pending;
    private boolean waitingForSignPage;

    public CardPresenter(CardContract.CardView view, String host, String vendorType) {
        this.view = view;
        this.host = host;
        // Only the exact string "master" picks channel 192; any other vendorType, null included,
        // picks 150.
        this.channelId = "master".equals(vendorType) ? CHANNEL_MASTER : CHANNEL_DEFAULT;
        this.api = new CardWithholdApi(view.getContext());
    }

    /** The master mode's card module: its channel's key. */
    public void createCardModule() {
        loadCrypto();
    }

    public void loadCrypto() {
        // A failed call or a nonzero errno leaves publicKey unchanged, so the next submit shows
        // the network error and asks again.
        api.queryPublicKey(baseParam(), channelId, new RpcService.ResponseCallback<PublicKeyInfo>() {
            @Override
            public void onSuccess(PublicKeyInfo info) {
                if (info != null && info.errno == 0) {
                    publicKey = info.publicKey;
                    CardKeyInfo.setServerKey(info.publicKey);
                }
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    private DidiCreditCardData.Param baseParam() {
        DidiCreditCardData.Param p = new DidiCreditCardData.Param();
        p.token = CommonParams.getParam(view.getContext(), "token");
        p.suuid = PackageUtils.getSuuid();
        return p;
    }

    public void submit(CardSubmitInfo info) {
        // Checked before the brand, so a UnionPay card also waits for the key, although its phone
        // path does not use it.
        if (TextUtils.isEmpty(publicKey)) {
            view.showErrorDialog(view.getContext().getString(R.string.one_payment_creditcard_net_error));
            loadCrypto();
            return;
        }
        // Matches only the lowercase brand "unionpay"; every other brand goes to bind.
        if ("unionpay".equals(info.cardBrand)) {
            askPhone(info);
            return;
        }
        bind(info);
    }

    /** The phone popup of a UnionPay card: the bank texts a code to the phone it has for the card. */
    private void askPhone(CardSubmitInfo info) {
        AddCardQueryParam query = new AddCardQueryParam();
        query.cardNo = info.cardNumber;
        query.cardDate = info.expireDate;
        query.cardCvv = info.cvv;
        query.isOcrUsed = info.ocrScanned;
        query.ocrCardNo = info.scannedCardNumber;
        query.stayTime = info.elapsedTime;
        query.bindType = info.bindType;
        query.orderId = info.orderId;
        query.productLine = info.productLine;
        query.isSignAfterOrder = info.signAfterOrder;
        Bundle args = new Bundle();
        args.putSerializable("AddCardQueryParam", query);
        args.putBoolean("showCVV", false);
        InputPhoneFragment phone = new InputPhoneFragment();
        phone.setArguments(args);
        phone.show(view.getActivity().getSupportFragmentManager(), "InputPhoneFragment");
    }

    private void bind(CardSubmitInfo info) {
        if (TextUtils.isEmpty(publicKey)) {
            view.showErrorDialog(view.getContext().getString(R.string.one_payment_creditcard_net_error));
            loadCrypto();
            return;
        }
        param = baseParam();
        param.bindType = info.bindType;
        param.orderId = info.orderId;
        param.productLine = info.productLine;
        param.isSignAfterOrder = info.signAfterOrder;

        // expireDate must hold at least two characters in MMYY form: "0827" gives month "08" and
        // year "2027".
        String month = info.expireDate.substring(0, 2);
        String year = "20" + info.expireDate.substring(2);
        String cseToken;
        try {
            // Any exception while building the token shows the network error before the progress
            // dialog is up, and the wallet is never called.
            cseToken = new b.a.a.c.a().j(info.cvv).k(month).l(year).m(new Date()).n(info.cardNumber).h(publicKey);
        } catch (Exception e) {
            view.showErrorDialog(view.getContext().getString(R.string.one_payment_creditcard_net_error));
            return;
        }
        // A new CardEncryptor for each bind; its public part keys both the payload's encryption
        // and the encryption of its own secret part, and the two results go to the wallet as
        // riskInfo and riskKey.
        CardEncryptor keys = new CardEncryptor();
        String keyId = keys.getPublicPart();
        CardPayload payload = new CardPayload();
        payload.setContext(view.getContext().getApplicationContext());
        payload.setCardNumber(info.cardNumber);
        // With OCR used, the raw number is the scanned one, so the payload holds both the typed
        // and the scanned number.
        payload.setCardNumberRaw(info.ocrScanned ? info.scannedCardNumber : info.cardNumber);
        // Expiry here is year then month: "0827" becomes "202708".
        payload.setExpiry(year + month);
        payload.setSafeCode(info.cvv);
        payload.setTimeSpent(info.elapsedTime);
        payload.setBindType(info.bindType + "");
        payload.setOrderId(info.orderId);
        payload.setProductLine(info.productLine);
        payload.setSignAfterOrder(info.signAfterOrder);
        String riskInfo = payload.encrypt(keyId);
        String riskKey = keys.encrypt(keyId, keys.getSecretPart());

        view.showProgress(view.getContext().getString(R.string.one_payment_creditcard_binding));
        api.bindCard(param, cseToken, riskInfo, riskKey, new RpcService.ResponseCallback<SignResult>() {
            @Override
            public void onSuccess(SignResult result) {
                // A null answer or a nonzero errno ends the bind, showing the wallet's errmsg when
                // it has one.
                if (result == null || result.errno != 0) {
                    view.dismissProgress();
                    view.showErrorDialog(result != null && !TextUtils.isEmpty(result.errmsg) ? result.errmsg
                            : view.getContext().getString(R.string.one_payment_creditcard_net_error));
                    return;
                }
                pending = result;
                if (!TextUtils.isEmpty(result.newSginUrl)) {
                    // the bank checks the card on its own page; the wallet is asked once the page comes back
                    view.dismissProgress();
                    waitingForSignPage = true;
                    view.openSignPage(result.newSginUrl, "", host);
                } else {
                    // With no sign page, the first poll goes out at once while the progress dialog
                    // is still showing.
                    poll(1);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgress();
                view.showErrorDialog(view.getContext().getString(R.string.one_payment_creditcard_net_error));
            }
        });
    }

    /** Back from the bank's page: a card error that the page named ends the bind; otherwise the wallet is asked. */
    public void handleActivityResult() {
        if (!waitingForSignPage) {
            return;
        }
        // Cleared before anything else, so a second call after the same page does nothing.
        waitingForSignPage = false;
        // A non-empty error text from the view ends the bind without asking the wallet; the
        // progress dialog was already dismissed before the page opened.
        if (!TextUtils.isEmpty(view.getAdyenErrorMsg())) {
            view.showErrorDialog(view.getAdyenErrorMsg());
            return;
        }
        view.showProgress(view.getContext().getString(R.string.one_payment_creditcard_binding));
        poll(1);
    }

    private void poll(final int attempt) {
        // Every poll names channel 150, whatever channelId the key and the bind used.
        api.pollSignStatus(param, CHANNEL_DEFAULT, attempt, new RpcService.ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus status) {
                // Status 1 means bound and 2 means refused; a null answer, a nonzero errno or any
                // other status counts as undecided.
                if (status != null && status.errno == 0 && status.status == 1) {
                    view.dismissProgress();
                    view.onBindSuccess();
                } else if (status != null && status.errno == 0 && status.status == 2) {
                    view.dismissProgress();
                    view.showErrorDialog(!TextUtils.isEmpty(status.hintMsg) ? status.hintMsg
                            : view.getContext().getString(R.string.one_payment_creditcard_not_bound));
                } else if (attempt < Math.max(1, pending.pollingTimes)) {
                    // A pollingFrequency of 2 waits 2000 ms; a value of 0 or below waits one
                    // second.
                    handler.postDelayed(() -> poll(attempt + 1), Math.max(1, pending.pollingFrequency) * 1000L);
                } else {
                    view.dismissProgress();
                    view.showErrorDialog(view.getContext().getString(R.string.one_payment_creditcard_not_bound));
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure on any attempt ends polling at once, with no retry.
                view.dismissProgress();
                view.showErrorDialog(view.getContext().getString(R.string.one_payment_creditcard_net_error));
            }
        });
    }
}
