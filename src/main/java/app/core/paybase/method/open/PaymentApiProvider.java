package app.core.paybase.method.open;

import android.app.Activity;
import android.content.Context;

import com.didi.payment.creditcard.china.model.AddCardActivityParam;
import com.didi.payment.creditcard.open.feature.DidiAddCardData;
import com.didi.payment.paymethod.open.ISignApi;
import com.didi.payment.paymethod.open.param.CancelSignParam;
import com.didi.payment.paymethod.open.param.QuerySignStatusParam;
import com.didi.payment.paymethod.open.param.SignParam;
import com.didi.payment.paymethod.server.bean.SignResult;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.creditcard.view.CreditCardActivity;

import app.core.paybase.method.open.callback.PayCallback;
import app.core.paybase.method.open.callback.PayResultCallback;
import app.sign.channel.SignController;
import base.common.util.CommonParams;
import device.info2.PackageUtils;
import ext.lib.payment.creditcard.bind.helper.CreditCardNavigator;
import lib.shared.payment.base.web.H5Navigator;
import lib.shared.payment.channel.card.util.CreditCardChecker;
import pay.card.api.CardApiFactory;

/**
 * Entry of the withhold (password-free) sign flows: a sign asks the wallet for the channel's sign page, opens it and
 * then polls the wallet for the result (SignController); a card channel signs by linking a card on the card page, and
 * a sign that carries the cashier's card data (creditCardParam) binds the card on the China add-card page, one with the
 * international cashier's (globalCreditCardParam) goes through the global add-card flow (CardApiFactory).
 * Cancel and the state query go to the wallet as well.
 */
public final class PaymentApiProvider implements ISignApi {

    private static final PaymentApiProvider INSTANCE = new PaymentApiProvider();

    private PaymentApiProvider() {
    }

    public static PaymentApiProvider getInstance() {
        return INSTANCE;
    }

    public static ISignApi getSignApi() {
        return INSTANCE;
    }

    @Override
    public void sign(final Activity activity, final SignParam param, final PayResultCallback callback) {
        callback.onStart();
        if (param.creditCardParam != null) {
            // the cashier's card pay: the China add-card page binds the card for the order
            CreditCardNavigator.startAddCard(activity, addCardParam(param.creditCardParam),
                    bound -> callback.onResult(bound ? 0 : -1, "", null));
            return;
        }
        if (CreditCardChecker.isCreditCard(param.channelId) && activity instanceof FragmentActivity) {
            // a card channel signs by linking a card on the card page
            CardSignFragment.start((FragmentActivity) activity, param, callback);
            return;
        }
        final SignController controller = new SignController(activity);
        controller.requestSign(param.channelId, param.bindType, null, null, null, new SignController.SignCallback() {
            @Override
            public void onSignSuccess(SignResult signResult) {
                // the channel's sign page; its result is asked of the wallet while the user is there
                H5Navigator.openWebPage(activity, signResult.signUrl, "");
                controller.startPolling(param.channelId, param.cmbParam, param.signScene, new PayCallback() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        callback.onResult(code, msg, data);
                    }
                });
            }

            @Override
            public void onSignFailure(int errno, String errmsg) {
                callback.onResult(errno, errmsg, null);
            }
        });
    }

    private static AddCardActivityParam addCardParam(DidiAddCardData.Param card) {
        AddCardActivityParam p = new AddCardActivityParam();
        p.bindType = card.bindType;
        p.orderId = card.orderId;
        p.productLine = card.productLine;
        p.isSignAfterOrder = card.isSignAfterOrder;
        p.protocolUrl = card.protocolUrl;
        // the page offers the card scan; its camera icon shows only where the scanner says it can scan
        p.isSupportOcr = true;
        return p;
    }

    /**
     * Opens the card page for a card channel's sign (after asking the wallet whether a card is linked already) and
     * tells the sign's callback how it ended: 0 linked, -1 left.
     */
    public static class CardSignFragment extends Fragment {

        static final int REQUEST_CARD = 150;
        static final String TAG = "card_sign";

        PayResultCallback callback;

        static void start(FragmentActivity activity, SignParam param, PayResultCallback callback) {
            CardSignFragment fragment = new CardSignFragment();
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
            if (param.globalCreditCardParam != null) {
                // the international cashier's card data (order, product line): the global add-card flow
                CardApiFactory.createCardFlow().addCardFromFragment(fragment, REQUEST_CARD, param.globalCreditCardParam);
                return;
            }
            DidiCreditCardData.Param cardParam = new DidiCreditCardData.Param();
            cardParam.token = CommonParams.getParam(activity, "token");
            cardParam.suuid = PackageUtils.getSuuid();
            cardParam.bindType = param.bindType;
            cardParam.isNeedQueryResult = true;
            CreditCardActivity.queryAndStart(fragment, REQUEST_CARD, cardParam);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CARD) {
                return;
            }
            DidiCreditCardData.Result result = data == null ? null
                    : (DidiCreditCardData.Result) data.getSerializableExtra("payResult");
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && result != null && result.code == 1) {
                callback.onResult(0, "", null);
            } else {
                callback.onResult(-1, "", null);
            }
        }
    }

    @Override
    public void cancelSign(Context context, CancelSignParam param, PayCallback callback) {
        new SignController(context).cancelSign(param.cmbParam, param.channelId, param.signScene, callback);
    }

    @Override
    public void querySignStatus(Context context, QuerySignStatusParam param, PayCallback callback) {
        new SignController(context).startPolling(param.channelId, param.cmbParam, param.signScene, callback);
    }
}
