/*
 * Implements DebugLogView by handing each payment request to a helper API, and opens no screens of
 * its own. Signing calls go to SignApiImpl, card binding to the add-card API from CardApiFactory,
 * wallet setup to the wallet service, and payment queries to a new PaymentModel made per call. The
 * prepay, pay and no-password flows instead build an action Intent bound to the host package and
 * start it for a result, so the result arrives in the caller's onActivityResult with the given
 * code. Most launch methods first write para.deviceId into the static DeviceIdHolder.deviceId,
 * which every such call overwrites.
 */
package app.pay.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.DidiPrepayData;
import com.didi.sdk.payment.entity.CalculationInfo;
import com.didi.sdk.payment.entity.PayInfo;
import com.didi.sdk.payment.model.PaymentModel;
import com.didi.sdk.payment.net.entity.RpcCreatePay;
import com.didi.sdk.payment.net.entity.RpcPay;
import com.didi.sdk.payment.net.entity.RpcPayResult;
import com.didi.sdk.payment.net.entity.RpcPayment;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.omega.sdk.Omega;

import configcenter.ConfigCenter;
import org.foundation.kit.rpc.RpcService;
import device.info2.PackageUtils;
import payment.nopassword.sign.SignApiImpl;
import app.payment.util.PayUrlConfig;
import app.payment.util.RegionUtils;
import payment.flow.web.WebNavigator;
import app.payment.bind.api.CardWithholdApi;
import app.payment.sdk.base.model.NetCallback;
import app.sdk.pay.net.device.DeviceIdHolder;
import e.g.w0.pay.params.PayParamsHolder;
import pay.card.api.CardApiFactory;
import app.service.ServiceFactory;
import app.service.data.PayParams;

import java.io.IOException;

@Deprecated
public class PayServiceImpl implements DebugLogView {

    /**
     * PayUrlConfig.resetBaseUrl runs on every construction, so each createService call resets the
     * base URL configuration before any request is made.
     */
    public PayServiceImpl() {
        PayUrlConfig.resetBaseUrl();
    }

    private void placeholderSign(Activity activity, DIdiNoPasswordData.Param param, int requestCode){
    }

    @Override
    public void signNoPasswordFragment(androidx.fragment.app.Fragment fragment, DIdiNoPasswordData.Param param, int requestCode){
        // The fragment is not null-checked here, unlike in the Activity variant, so a null
        // fragment throws at getActivity.
        SignApiImpl signApi = new SignApiImpl(fragment.getActivity());
        // 152 is passed through to signWithhold unchanged. Only errno 0 leads to the web page,
        // which is opened with requestCode so the outcome returns to the fragment; a nonzero errno
        // or an IOException ends the flow with no callback to the caller.
        signApi.signWithhold(param, 152, new RpcService.ResponseCallback<SignResult>() {
            public void onSuccess(SignResult signResult) {
                if (signResult.errno == 0) {
                    WebNavigator.openPaypalFromFragment(fragment, "", signResult.newSginUrl, requestCode);
                }
            }
            public void onFailure(IOException iOException) {
            }
        });
    }

    @Override
    public void signNoPasswordActivity(final Activity activity, DIdiNoPasswordData.Param param, final int requestCode){
        // A null activity or param starts nothing and reports nothing back.
        if (activity != null && param != null) {
            new SignApiImpl(activity).signWithhold(param, 152, new RpcService.ResponseCallback<SignResult>() {
                public void onSuccess(SignResult signResult) {
                    if (signResult.errno == 0) {
                        WebNavigator.openPaypal(activity, "", signResult.newSginUrl, requestCode);
                    }
                }
                public void onFailure(IOException iOException) {
                    // A failure is only printed to standard output; the caller still receives no
                    // result for requestCode.
                    System.out.println(iOException.toString());
                }
            });
        }
    }

    @Override
    public void requestNoPassword(Activity activity, DIdiNoPasswordData.Param param, String payload, int channelId, RpcService.ResponseCallback<RpcBase> responseCallback){
        // With a null activity the request is dropped and responseCallback is never invoked, so
        // callers waiting on it get no answer.
        if (activity != null) {
            new SignApiImpl(activity).verifyCode(param, payload, channelId, responseCallback);
        }
    }

    @Override
    public void payByCreditCardFragment(androidx.fragment.app.Fragment fragment, DidiCreditCardData.Param param, int requestCode){
        // The payment param is converted with toAddCardParam before binding; this variant and the
        // two below differ only in what hosts the add-card flow.
        CardApiFactory.createAddCardApi()
                .addCard(fragment, param.toAddCardParam(), requestCode);
    }

    @Override
    public void payByCreditCardActivity(Activity activity, DidiCreditCardData.Param param, int requestCode){
        CardApiFactory.createAddCardApi()
                .addCard(activity, param.toAddCardParam(), requestCode);
    }

    @Override
    public void payByCreditCardContext(Context context, DidiCreditCardData.Param param){
        // -1 is passed as the request code because a plain Context has no Activity or Fragment to
        // deliver a result to.
        CardApiFactory.createAddCardApi()
                .addCard(context, param.toAddCardParam(), -1);
    }

    @Override
    public void requestRpcBase(Context context, String verifyCode, String md, String paRes, RpcService.ResponseCallback<RpcBase> responseCallback){
        if (context != null) {
            // md and paRes go to CardWithholdApi.verifyCode unchanged; a null context drops the
            // call without invoking responseCallback.
            new CardWithholdApi(context).verifyCode(verifyCode, md, paRes, responseCallback);
        }
    }

    // Checks the wallet toggles against the current language and region.
    private boolean isNewWalletEnabled() {
        // With the wallet_new toggle off the answer is false whatever the language. Otherwise a
        // Chinese language gives true only when the region code is outside the range RegionUtils
        // checks, for example a zh language with an in-range code gives false. Any other language
        // defers to the english-version_nwallet toggle.
        if (ConfigCenter.getToggle("wallet_new").isAllowed()) {
            String language = PayParamsHolder.getInstance().getLanguage();
            int regionCode = PayParamsHolder.getInstance().getRegionCode();
            if (RegionUtils.isZh(language)) {
                return !RegionUtils.isCodeInRange(regionCode);
            }
            return ConfigCenter.getToggle("english-version_nwallet").isAllowed();
        }
        return false;
    }

    @Override
    public void openWalletFromFragment(Fragment fragment, PayParams didiWalletData){
        if (fragment != null && didiWalletData != null) {
            // Only the eleven fields copied below reach the wallet service; any other field set on
            // didiWalletData is left out of the fresh PayParams.
            PayParams walletParams = new PayParams();
            walletParams.token = didiWalletData.token;
            walletParams.appVersion = didiWalletData.appVersion;
            walletParams.lat = didiWalletData.lat;
            walletParams.lng = didiWalletData.lng;
            walletParams.dataType = didiWalletData.dataType;
            walletParams.openId = didiWalletData.openId;
            walletParams.daijiaPid = didiWalletData.daijiaPid;
            walletParams.daijiaToken = didiWalletData.daijiaToken;
            walletParams.imei = didiWalletData.imei;
            walletParams.suuid = didiWalletData.suuid;
            walletParams.cityId = didiWalletData.cityId;
            // The wallet service is set up against the fragment's host activity, so the fragment
            // itself never receives a result from it.
            ServiceFactory.createWalletService().setup(fragment.getActivity(), walletParams);
        }
    }

    @Override
    public void openWalletActivity(Activity activity, PayParams didiWalletData){
        if (activity != null && didiWalletData != null) {
            // Same eleven-field copy as the Fragment variant; keep both lists in step when a field
            // is added.
            PayParams walletParams = new PayParams();
            walletParams.token = didiWalletData.token;
            walletParams.appVersion = didiWalletData.appVersion;
            walletParams.lat = didiWalletData.lat;
            walletParams.lng = didiWalletData.lng;
            walletParams.dataType = didiWalletData.dataType;
            walletParams.openId = didiWalletData.openId;
            walletParams.daijiaPid = didiWalletData.daijiaPid;
            walletParams.daijiaToken = didiWalletData.daijiaToken;
            walletParams.imei = didiWalletData.imei;
            walletParams.suuid = didiWalletData.suuid;
            walletParams.cityId = didiWalletData.cityId;
            ServiceFactory.createWalletService().setup(activity, walletParams);
        }
    }

    /**
     * The extra keys must match what the handler of the prepay action reads. The callers set the
     * host package, so only that app's component can receive it.
     */
    private Intent buildPrepayIntent(DidiPrepayData.Param para) {
        Intent intent = new Intent();
        // The action string is how the host app resolves the prepay screen, so it must match that
        // screen's intent filter.
        intent.setAction("com.didi.sdk.payment.prepay");
        intent.putExtra("token", para.token);
        intent.putExtra("businessId", para.businessId);
        intent.putExtra("cardType", para.cardType);
        intent.putExtra("tag", para.tag);
        intent.putExtra("comboType", para.comboType);
        intent.putExtra("sum", para.sum);
        return intent;
    }

    @Override
    public void startPrepayFragment(Fragment fragment, DidiPrepayData.Param para, int code){
        if (fragment != null && para != null) {
            // Omega.init runs on each launch with the fragment's activity before the Intent is
            // built; a null fragment or para starts nothing and no result for code ever arrives.
            Omega.init(fragment.getActivity());
            Intent intent = buildPrepayIntent(para);
            intent.setPackage(PackageUtils.getHostPackage(fragment.getActivity()));
            fragment.startActivityForResult(intent, code);
        }
    }

    @Override
    public void startPrepayActivity(Activity activity, DidiPrepayData.Param para, int code){
        if (activity != null && para != null) {
            Omega.init(activity);
            Intent intent = buildPrepayIntent(para);
            intent.setPackage(PackageUtils.getHostPackage(activity));
            activity.startActivityForResult(intent, code);
        }
    }

    @Override
    public void requestPay(Context context, WelneToData.Param para, NetCallback<RpcPayResult> netCallback){
        // No null check on context; the outcome is delivered only through netCallback.
        PaymentModel paymentModel = new PaymentModel(context);
        paymentModel.queryPayResult(para, netCallback);
    }

    @Override
    public void startPayFragment(Fragment fragment, WelneToData.Param para, int code){
        if (fragment != null && para != null) {
            // The device id is stored in shared static state before launch, so a later call with
            // another para replaces it.
            DeviceIdHolder.deviceId = para.deviceId;
            Intent intent = new Intent();
            intent.setAction("com.didi.sdk.payment.pay");
            // The whole param is stored under payParam, which requires WelneToData.Param to match
            // one of Intent's Parcelable or Serializable putExtra overloads.
            intent.putExtra("payParam", para);
            intent.setPackage(PackageUtils.getHostPackage(fragment.getActivity()));
            fragment.startActivityForResult(intent, code);
        }
    }

    @Override
    public void startPayActivity(Activity activity, WelneToData.Param para, int code){
        if (activity != null && para != null) {
            DeviceIdHolder.deviceId = para.deviceId;
            Intent intent = new Intent();
            intent.setAction("com.didi.sdk.payment.pay");
            intent.putExtra("payParam", para);
            intent.setPackage(PackageUtils.getHostPackage(activity));
            activity.startActivityForResult(intent, code);
        }
    }

    @Override
    public void startNoPasswordFragment(Fragment fragment, DIdiNoPasswordData.Param para, int code){
        if (fragment != null && para != null) {
            Omega.init(fragment.getActivity());
            // The no-password flows also call SystemUtil.init with the activity, which the plain
            // pay flow does not.
            SystemUtil.init(fragment.getActivity());
            DeviceIdHolder.deviceId = para.deviceId;
            Intent intent = new Intent();
            intent.setAction("com.didi.sdk.payment.nopassword");
            // The extra key noPasswordParam differs from the pay flow's payParam, so the receiving
            // screen must read this exact key.
            intent.putExtra("noPasswordParam", para);
            intent.setPackage(PackageUtils.getHostPackage(fragment.getActivity()));
            fragment.startActivityForResult(intent, code);
        }
    }

    @Override
    public void startNoPasswordActivity(Activity activity, DIdiNoPasswordData.Param para, int code){
        if (activity != null && para != null) {
            Omega.init(activity);
            SystemUtil.init(activity);
            DeviceIdHolder.deviceId = para.deviceId;
            Intent intent = new Intent();
            intent.setAction("com.didi.sdk.payment.nopassword");
            intent.putExtra("noPasswordParam", para);
            intent.setPackage(PackageUtils.getHostPackage(activity));
            activity.startActivityForResult(intent, code);
        }
    }

    @Override
    public void fetchPayment(Context context, WelneToData.Param para, RpcService.ResponseCallback<RpcPayment> responseCallback){
        // A new PaymentModel is built for each query, so no state carries between fetchPayment,
        // calculatePay and createPay calls.
        PaymentModel paymentModel = new PaymentModel(context);
        paymentModel.queryPayment(para, responseCallback);
    }

    @Override
    public void calculatePay(Context context, WelneToData.Param para, CalculationInfo calculationInfo, RpcService.ResponseCallback<RpcPay> responseCallback){
        PaymentModel paymentModel = new PaymentModel(context);
        // calculationInfo is passed through unchanged; the priced result arrives only via
        // responseCallback.
        paymentModel.calculatePay(para, calculationInfo, responseCallback);
    }

    @Override
    public void createPay(Context context, WelneToData.Param para, PayInfo.Pay pay, RpcService.ResponseCallback<RpcCreatePay> responseCallback){
        PaymentModel model = new PaymentModel(context);
        // pay is the option chosen by the user; creation succeeds or fails only through
        // responseCallback.
        model.createPay(para, pay, responseCallback);
    }

    @Override
    public void postEvent(String name, Object event){
        // Forwards to the RouteBundleUtils singleton with no null checks on name or event.
        RouteBundleUtils.getInstance().post(name, event);
    }

    @Override
    public void setBackPressBlocked(final boolean blocked){
        // Registers a new AlipayResult on each call; isAllowed() returns the inverse of blocked, so
        // passing true makes it report false.
        RouteBundleUtils.getInstance().register(new AlipayResult() {
            @Override
            public boolean isAllowed() {
                // blocked is captured per call, so each registered object keeps the value from the
                // call that created it.
                return !blocked;
            }
        });
    }
}
