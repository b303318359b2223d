/*
 * Runs a channel-signing flow on Android against the PayApi singleton. loadChannels fetches the
 * channel list, startSign checks that WeChat is installed, and startQuickSign requests a bind
 * link. handleIntent takes the returned intent, pulls an openid or authCode from its URI and sends
 * it for verification. Each network callback first calls view.refresh and reports its outcome
 * through the PaymentView given to the constructor; handleIntent's callbacks also notify the
 * dialog listener when setResultListener has stored one. attachFragment instead hands off to a
 * credit card fragment built by PayServiceFactory.
 */
package cashier.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.pay.cashier.model.ChannelLinkModel;
import com.didi.sdk.pay.cashier.model.ChannelModel;
import com.didi.sdk.pay.cashier.model.IdentityModel;
import com.didi.sdk.pay.cashier.util.ProjectName;
import com.didi.sdk.pay.cashier.view.PayDialogFragment;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.omega.sdk.Omega;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.foundation.kit.rpc.RpcService;
import base.common.util.CommonParams;
import device.info2.PackageUtils;
import e.g.w0.pay.params.PayParamsHolder;
import app.pay.config.PayServiceFactory;
import app.pay.prefs.PayPrefsInitializer;
import pay.dialog.PaymentDialogs;
import pay.cashier.api.PayApi;
import pay.view.PaymentView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通道操作处理器
 */
@Deprecated
public class ChannelActionHandler implements PayChannel {

    /**
     * The request codes double as channel ids: getSignChannelId returns 127 and getPayChannelId
     * returns 128, and handleIntent switches on these same values to pick which query parameter to
     * read. CHANNEL_LIST_REQUEST (153) matches the businessChannelList entry PayApi sends when
     * isFromSign is true.
     */
    public static final int OPEN_ID_REQUEST      = 0x007F;//127
    public static final int AUTH_CODE_REQUEST    = 0x0080;//128
    public static final int CREDIT_CARD_REQUEST  = 0x0096;//150
    public static final int CHANNEL_LIST_REQUEST = 0x0099;//153
    public static final int FLAG_ON              = 1;
    public static final int FLAG_OFF             = 0;

    /**
     * EXTRA_INTENT names the Parcelable Intent extra inside the result data, while EXTRA_OPEN_ID
     * and EXTRA_AUTH_CODE are query parameter names on that inner Intent's URI.
     */
    public static final String EXTRA_INTENT    = "intent";
    public static final String EXTRA_OPEN_ID   = "openid";
    public static final String EXTRA_AUTH_CODE = "authCode";
    /**
     * Read by attachFragment for the token, device id and suuid; the request methods use the
     * context or activity passed to them instead.
     */
    public Context                           context;
    public PaymentView                       view;
    public boolean                           isFromSign     = false;
    /**
     * Set only through setResultListener; while it is null, verification results reach the user
     * only through view and toasts.
     */
    public PayDialogFragment.PayListener dialogListener = null;

    /**
     * @param isFromSign 为true时请求渠道列表会附带businessChannelList
     */
    public ChannelActionHandler(PaymentView view, boolean isFromSign, Context context) {
        this.view = view;
        this.isFromSign = isFromSign;
        this.context = context;
    }

    @Override
    public int getSignChannelId() {
        return OPEN_ID_REQUEST;
    }

    @Override
    public int getPayChannelId() {
        return AUTH_CODE_REQUEST;
    }

    @Override
    public int getTypeCode() {
        return CHANNEL_LIST_REQUEST;
    }

    /**
     * A fixed limit of 150 returned to callers of the PayChannel interface.
     */
    @Override
    public int getMaxPollCount() {
        return 150;
    }

    @Override
    public void handleIntent(Context context, Intent data, ProjectName projectName, int channelId, int unifiedProductId) {
        if (context == null) return;
        // For a channelId other than 127 or 128 the switch matches nothing, so the request still
        // goes out with an empty value and opType -1.
        String value = "";
        int opType = -1;
        switch (channelId){
            case OPEN_ID_REQUEST:
                Intent bundle = data.getParcelableExtra(EXTRA_INTENT);
                Uri uri = bundle.getData();
                // A result intent without a URI ends the method before any toast or request.
                if (uri == null) return;
                value = uri.getQueryParameter(EXTRA_OPEN_ID);
                opType = PayApi.OP_TYPE_OPEN_ID;
                break;
            case AUTH_CODE_REQUEST:
                bundle = data.getParcelableExtra(EXTRA_INTENT);
                uri = bundle.getData();
                if (uri == null) return;
                value = uri.getQueryParameter(EXTRA_AUTH_CODE);
                opType = PayApi.OP_TYPE_AUTH_CODE;
                break;
        }
        view.showToast(context.getString(R.string.one_payment_cashier_query));
        // Must run before PayApi.getInstance is first called, because the singleton builds its
        // HTTP client from appContext when it is constructed.
        PayApi.initContext(context);
        // Copied to a final local so the anonymous callback can pass it to ErrorListener.onError.
        final String queryValue = value;
        PayApi.getInstance().verifyIdentity(channelId,unifiedProductId,opType,queryValue, new RpcService.ResponseCallback<IdentityModel>() {
            @Override
            public void onSuccess(final IdentityModel identityModel) {
                view.refresh();
                // errNo 101 is handled as in loadChannels and startQuickSign: sign success is
                // shown and PayParamsHolder is refreshed, with no listener call and no tracking
                // event.
                if(identityModel != null && identityModel.errNo == 101){
                    view.showSignSuccess();
                    PayParamsHolder.getInstance().refresh(context);
                    return;
                }
                // errNo 0 only means the call succeeded; idnetityExist decides the outcome.
                // FLAG_ON is success, FLAG_OFF is a verification failure, and any other value
                // returns without a toast or hideLoading.
                if(identityModel != null && identityModel.errNo == 0){
                    if(identityModel.idnetityExist == FLAG_ON){
                        if(dialogListener != null){
                            // An ErrorListener gets onError with the channel id and the queried
                            // value before onSuccess; a plain PayListener only gets onSuccess.
                            if(dialogListener instanceof PayDialogFragment.ErrorListener){
                                ((PayDialogFragment.ErrorListener)dialogListener).onError(channelId,queryValue);
                            }
                            dialogListener.onSuccess();
                        }
                        view.showSignSuccess();
                        // 签约成功埋点
                        Map<String, Object> map = new HashMap<>();
                        // The tracking event tags its source as "no1" only for ProjectName.YCAR,
                        // and as "didi" for every other project.
                        if (projectName == ProjectName.YCAR){
                            map.put("source","no1");
                        } else {
                            map.put("source","didi");
                        }
                        Omega.trackEvent("tone_p_x_openpay_suc_ck",map);
                    } else if(identityModel.idnetityExist == FLAG_OFF){
                        ToastHelper.showLongCompleteMessage(context,context.getString(R.string.one_payment_cashier_verify_fail));
                        view.hideLoading();
                        if(dialogListener != null){
                            dialogListener.refresh();
                        }
                    }
                    return;
                }

                // Reached for a null model or for any errNo other than 0 and 101.
                ToastHelper.showLongCompleteMessage(context,context.getString(R.string.one_payment_cashier_verify_fail));
                view.hideLoading();
                if(dialogListener != null){
                    dialogListener.refresh();
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.refresh();
                view.hideLoading();
                ToastHelper.showShortCompleted(context, R.string.one_payment_net_work_fail);
                if(dialogListener != null){
                    dialogListener.onFailure();
                }
            }
        });
    }

    /**
     * 检查微信是否安装，未安装时提示并隐藏加载
     */
    @Override
    public void startSign(FragmentActivity activity, int requestCode) {
        if(activity == null) return;
        // If the WeChat app is installed, the method only runs PayPrefsInitializer.init; otherwise
        // a confirm dialog is shown and the loading state is cleared. requestCode is not read.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID");
        api.registerApp("WECHAT_APP_ID");
        if(api.isWXAppInstalled()){
            PayPrefsInitializer.init(activity);
        }else{
            PaymentDialogs.showConfirmDialog(activity, activity.getString(R.string.one_payment_cashier_wechat_not_installed));
            view.hideLoading();
        }
    }

    @Override
    public void startQuickSign(final FragmentActivity activity, int requestCode) {
        if(activity == null) return;
        view.showToast(activity.getString(R.string.one_payment_cashier_jump_text));
        //调用签约接口
        PayApi.getInstance().bindChannel(AUTH_CODE_REQUEST ,new RpcService.ResponseCallback<ChannelLinkModel>() {
            @Override
            public void onSuccess(ChannelLinkModel channelLinkModel) {
                view.refresh();
                if(channelLinkModel != null && channelLinkModel.errNo == 101){
                    view.showSignSuccess();
                    PayParamsHolder.getInstance().refresh(activity);
                    return;
                }
                if(channelLinkModel != null && channelLinkModel.errNo == 0 ){
                    view.showMessage(channelLinkModel.bindUrl);
                    return;
                }
                view.refresh();
                view.hideLoading();
                ToastHelper.showShortError(activity,R.string.one_payment_net_work_fail);
            }

            @Override
            public void onFailure(IOException e) {
                view.refresh();
                view.hideLoading();
                ToastHelper.showShortError(activity,R.string.one_payment_net_work_fail);
            }
        });

    }

    @Override
    public void pollResult(FragmentActivity activity, int type) {
    }

    /**
     * 请求渠道列表
     */
    @Override
    public void loadChannels(final FragmentActivity activity, final int module) {
        if(activity == null) return;

        view.showToast(activity.getString(R.string.one_payment_loading));
        PayApi.initContext(activity);
        // module is sent as unifiedProductId, and isFromSign decides whether PayApi attaches
        // businessChannelList.
        PayApi.getInstance().getChannelList(module,isFromSign, new RpcService.ResponseCallback<ChannelModel>() {
            @Override
            public void onSuccess(ChannelModel channelModel) {
                view.refresh();
                if(channelModel != null && channelModel.errNo == 101){
                    view.showSignSuccess();
                    PayParamsHolder.getInstance().refresh(activity);
                    return;
                }
                if(channelModel != null && channelModel.errNo == 0){

                    List<Integer> list = channelModel.channels;
                    // An errNo 0 reply with no channels shows the same network-failure toast.
                    // Otherwise the list and its defaultChannel are shown, followed by the sign
                    // dialog built from layerTitle, layerMsg and btnMsg.
                    if(list == null || list.size() == 0){
                        ToastHelper.showShortError(activity, R.string.one_payment_net_work_fail);
                        return;
                    }
                    view.showChannels(list,channelModel.defaultChannel);
                    view.showSignDialog(channelModel.layerTitle,channelModel.layerMsg,channelModel.btnMsg);
                    return;
                }
                ToastHelper.showShortError(activity, R.string.one_payment_net_work_fail);
            }

            @Override
            public void onFailure(IOException e) {
                view.refresh();
                ToastHelper.showShortError(activity, R.string.one_payment_net_work_fail);
            }
        });

    }

    @Override
    public void setResultListener(PayDialogFragment.PayListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void requestRecharge(Activity activity, int type, int module, int amount) {

    }

    @Override
    public void attachFragment(Fragment fragment, int requestCode) {
        // bindType is fixed at 5 and the fragment's result comes back under CREDIT_CARD_REQUEST
        // (150). The token, device id and suuid all come from the context field, not from the
        // fragment.
        DidiCreditCardData.Param param = new DidiCreditCardData.Param();
        param.token = CommonParams.getParam(context, "token");
        param.bindType = 5;
        param.deviceId = PackageUtils.getDeviceId(context);
        param.suuid = PackageUtils.getSuuid(context);
        PayServiceFactory.createService().payByCreditCardFragment(fragment,param, CREDIT_CARD_REQUEST);
    }
}
