/*
 * Declares the pay SDK's entry points. There are page starters for the no-password sign, card pay,
 * the wallet, the prepay and pay pages, and the no-password page, most in a Fragment, an Activity
 * and sometimes a Context form. There are request methods that answer through a callback:
 * requestNoPassword, requestRpcBase, requestPay, fetchPayment, calculatePay and createPay.
 * Finally, postEvent and setBackPressBlocked reach the SDK's event and back-key handling. Starters
 * that take a requestCode are opened for a result that comes back to the caller.
 */
package app.pay.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.DidiPrepayData;
import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.PayInfo;
import com.didi.sdk.payment.net.entity.RpcCreatePay;
import com.didi.sdk.payment.net.entity.RpcPay;
import com.didi.sdk.payment.net.entity.RpcPayResult;
import com.didi.sdk.payment.net.entity.RpcPayment;

import org.foundation.kit.rpc.RpcService;

import app.payment.sdk.base.model.NetCallback;
import app.service.data.PayParams;

/**
 * The pay SDK's service (made by {@link PayServiceFactory#createService()}): the no-password sign, card binding, the
 * wallet, the prepay and pay pages and the pay requests.
 */
public interface DebugLogView {

    /**
     * Takes the androidx Fragment, while openWalletFromFragment, startPrepayFragment,
     * startPayFragment and startNoPasswordFragment take the platform android.app.Fragment. Callers
     * must pass the matching kind.
     */
    void signNoPasswordFragment(androidx.fragment.app.Fragment fragment, DIdiNoPasswordData.Param param, int requestCode);

    void signNoPasswordActivity(Activity activity, DIdiNoPasswordData.Param param, int requestCode);

    void requestNoPassword(Activity activity, DIdiNoPasswordData.Param param, String payload, int channelId, RpcService.ResponseCallback<RpcBase> callback);

    void payByCreditCardFragment(androidx.fragment.app.Fragment fragment, DidiCreditCardData.Param param, int requestCode);

    void payByCreditCardActivity(Activity activity, DidiCreditCardData.Param param, int requestCode);

    /**
     * Unlike the Fragment and Activity forms, this takes no requestCode, so no result comes back
     * through it.
     */
    void payByCreditCardContext(Context context, DidiCreditCardData.Param param);

    /**
     * Sends a verify code together with the md and paRes values, and answers with a plain RpcBase.
     */
    void requestRpcBase(Context context, String verifyCode, String md, String paRes, RpcService.ResponseCallback<RpcBase> callback);

    void openWalletFromFragment(Fragment fragment, PayParams data);

    void openWalletActivity(Activity activity, PayParams data);

    void startPrepayFragment(Fragment fragment, DidiPrepayData.Param param, int requestCode);

    void startPrepayActivity(Activity activity, DidiPrepayData.Param param, int requestCode);

    /**
     * Answers through the SDK's NetCallback, not through RpcService.ResponseCallback as the other
     * requests do.
     */
    void requestPay(Context context, WelneToData.Param param, NetCallback<RpcPayResult> callback);

    void startPayFragment(Fragment fragment, WelneToData.Param param, int requestCode);

    void startPayActivity(Activity activity, WelneToData.Param param, int requestCode);

    void startNoPasswordFragment(Fragment fragment, DIdiNoPasswordData.Param param, int requestCode);

    void startNoPasswordActivity(Activity activity, DIdiNoPasswordData.Param param, int requestCode);

    void fetchPayment(Context context, WelneToData.Param param, RpcService.ResponseCallback<RpcPayment> callback);

    void calculatePay(Context context, WelneToData.Param param, CalculationInfo info, RpcService.ResponseCallback<RpcPay> callback);

    void createPay(Context context, WelneToData.Param param, PayInfo.Pay pay, RpcService.ResponseCallback<RpcCreatePay> callback);

    void postEvent(String name, Object event);

    /**
     * true blocks leaving the pay page with the back key; false allows it again.
     */
    void setBackPressBlocked(boolean blocked);
}
