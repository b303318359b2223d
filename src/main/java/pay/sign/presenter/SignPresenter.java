/*
 * Turns sign requests into UI flows. sign, retrySign and signWithCode all go through requestSign,
 * which shows a progress dialog, checks connectivity and sends the request through SignManager; on
 * errNo 0 the response is stored in signResult and routeResult picks the next screen by request
 * code, such as a web page, a view intent to another app or a card activity, while other errNo
 * values show dialogs or reach the ErrorListener. The optional listeners and the dialog fields are
 * read at the moment a response or click is handled, so listeners set before sign are seen, and
 * each new dialog overwrites the field the previous one used.
 */
package pay.sign.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.didipay.pay.model.pay.DidipayWebParams;
import com.didi.didipay.pay.model.pay.PageType;
import com.didi.didipay.web.WelnetoWebActivity;
import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.pay.sign.model.SignResult;
import com.didi.sdk.payment.DIdiNoPasswordData;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.DidiZftSignData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.creditcard.view.CreditCardActivity;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import e.g.w0.c0.f.sign.SignManager;
import e.g.w0.c0.f.payment.PayChannelHelper;
import pay.sign.payment.PayDialogHelper;
import base.common.util.CommonParams;
import device.info2.PackageUtils;
import e.g.w0.pay.params.PayParamsHolder;
import pay.sign.SignCallback;
import app.common.util.StringUtils;
import prirerex.NetworkUtils2;
import app.base.sdk.log.Logger;
import app.core.base.widget.dialog.DialogBuilder;
import payment.flow.web.WebNavigator;
import app.pay.config.PayServiceFactory;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

/**
 * Starts sign requests and handles their results.
 */
@Deprecated
public class SignPresenter {

    /**
     * Every path dereferences this activity for resources, dialogs or launches; only showLoading
     * checks it for null.
     */
    public FragmentActivity mActivity;
    /**
     * Set through setFragment; when non-null, the 162 branch opens its page from this fragment
     * instead of from mActivity.
     */
    public Fragment fragment;
    /**
     * Package checked by the 134 branch; this field is separate from PayConstants.ALIPAY_PACKAGE.
     */
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public static final int DEFAULT_THIRD_PART = 1;

    public SignManager signRepository;
    /**
     * Last response with errNo 0; stays null until one arrives and is not cleared by later
     * failures.
     */
    public SignResult signResult;
    /**
     * Most recent DialogBuilder from showAlipayDownloadDialog, showOneButtonDialog or
     * showBindFailDialog; their click handlers dismiss whatever this holds when the click happens.
     */
    public DialogBuilder dialogFragmentHolder;
    /**
     * Zero unless signWithCode set it; read only by the 162 branch.
     */
    public int cardType;
    public ActionListener actionListener;
    public SuccessListener successListener;
    public ErrorListener errorListener;
    /**
     * Set by showRefreshDialog and showBindTipDialog; their buttons dismiss the alert held here at
     * click time.
     */
    public AlertDialogFragment currentAlert = null;
    public ProgressDialogFragment progressDialog;
    /**
     * True only while a progress dialog shown by showLoading is up; it blocks a second one.
     */
    public boolean loading;
    public PayChannelHelper wxPayHelper;

    /**
     * mActivity must be assigned before initWxApi, which builds SignManager and the WeChat API
     * from it.
     */
    public SignPresenter(FragmentActivity activity) {
        this.mActivity = activity;
        initWxApi();
    }

    /**
     * The action listener receives onCancel or onConfirm from the WeChat check, the download
     * dialog and the 161 branch.
     */
    public SignPresenter(FragmentActivity activity, ActionListener actionListener) {
        this.mActivity = activity;
        initWxApi();
        this.setActionListener(actionListener);
    }

    /**
     * Creates the request sender and a WeChat API registered under the app id; wxPayHelper gets
     * the application context plus that API.
     */
    private void initWxApi() {
        signRepository = new SignManager(mActivity);
        IWXAPI wxiApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        wxiApi.registerApp("YOUR_WX_APP_ID");
        wxPayHelper = new PayChannelHelper(mActivity.getApplicationContext(), wxiApi);
    }

    /**
     * A null result returns early. Status -2 or -1 reports onCancel(133) and shows
     * showWeixinNotInstalledDialog or showWeixinVersionTooLowDialog; 1 opens the sign page with
     * the result; any other status does nothing.
     */
    private void handleWxResult(SignResult result) {
        if (result == null) {
            return;
        }
        int status = wxPayHelper.checkWeixinSupport();
        switch (status) {
            case -2:
                if (actionListener != null) {
                    actionListener.onCancel(133);
                }
                PayDialogHelper.showWeixinNotInstalledDialog(mActivity);
                break;
            case -1:
                if (actionListener != null) {
                    actionListener.onCancel(133);
                }
                PayDialogHelper.showWeixinVersionTooLowDialog(mActivity);
                break;
            case 1:
                wxPayHelper.openWeixinSignPage(result);

                break;
        }
    }

    /**
     * Loading is shown before the network check, so the offline path must hide it again before the
     * toast. reqCode is final because the callback routes by it; SignManager.sign takes thirdPart
     * first, then reqCode and productId, a different order from these parameters.
     */
    private void requestSign(final int reqCode, int productId, int thirdPart) {
        showLoading(mActivity.getResources().getString(R.string.one_payment_loading));
        if (!NetworkUtils2.isNetworkConnected(mActivity)) {
            hideLoading();
            ToastHelper.showShortInfo(mActivity, mActivity.getString(R.string.one_payment_sign_network_error));
            return;
        }

        signRepository.sign(thirdPart, reqCode, productId, null, new RpcService.ResponseCallback<SignResult>() {
            @Override
            public void onSuccess(final SignResult result) {
                // Loading is dismissed before any branch, so a null result ends with no dialog and
                // no callback.
                dismissLoading(SignPresenter.this);
                if (result == null) {
                    return;
                }
                // Only errNo 0 stores signResult and routes. For example, 10608 with a non-empty
                // signUrl shows nothing, and an unlisted errNo such as 500 shows the retry dialog
                // for the same reqCode.
                switch (result.errNo) {
                    case 0:
                        SignPresenter.this.signResult = result;
                        handleResult(SignPresenter.this, reqCode, result);
                        break;
                    case 101:
                        PayDialogHelper.showMessageDialog(getActivity(SignPresenter.this), result.errMsg);
                        break;
                    case 10006:
                        PayDialogHelper.showTipDialog(getActivity(SignPresenter.this), result.errMsg, false);
                        break;
                    case 10600:
                        // Without an ErrorListener, an errNo 10600 response produces no visible
                        // effect.
                        if (getErrorListener(SignPresenter.this) != null) {
                            getErrorListener(SignPresenter.this).onError(result.errNo, result.errMsg);
                        }
                        break;

                    case 10608:
                        if (TextUtils.isEmpty(result.signUrl)) {
                            PayDialogHelper.showTipDialog(getActivity(SignPresenter.this), getActivity(SignPresenter.this).getResources().getString(R.string.one_payment_wxagent_binded), false);
                        }
                        break;
                    default:
                        showBindFailDialog(null, getActivity(SignPresenter.this).getResources().getString(R.string.one_payment_wxagent_binded_fail), reqCode);
                        break;
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A transport failure ends in the same retry dialog as an unlisted errNo.
                dismissLoading(SignPresenter.this);
                showBindFailDialog(null, getActivity(SignPresenter.this).getResources().getString(R.string.one_payment_wxagent_binded_fail), reqCode);
            }
        });
    }

    /**
     * Static bridge that lets the anonymous callback reach the private routeResult.
     */
    public static void handleResult(SignPresenter presenter, int reqCode, SignResult result) {
        presenter.routeResult(reqCode, result);
    }

    /**
     * Dispatches on the request code only; a code with no case, such as 135, does nothing after
     * signResult was stored. Branches that call successListener do so right after their launch
     * step, before the outcome of the signing itself is known.
     */
    private void routeResult(int reqCode, SignResult result) {
        switch (reqCode) {
            case 136:
                // If openSign throws, the exception is logged and onSuccess is skipped.
                try {
                    String signParam = result.signParam;
                    String signUrl = result.signUrl;
                    WebNavigator.openSign(mActivity, signUrl, signParam, reqCode);
                    if (successListener != null) {
                        successListener.onSuccess();
                    }
                } catch (Exception e) {
                    Logger.info(e.toString());
                }
                break;
            case 134:
                // Without the package, a download dialog for result.downLoadUrl is shown instead
                // and onSuccess is not called.
                if (!SystemUtil.isAppInstalled(mActivity, ALIPAY_PACKAGE)) {
                    showAlipayDownloadDialog(reqCode, result.downLoadUrl);
                } else {
                    try {
                        // Uri.parse throws on a null newSginUrl, and startActivity throws when no
                        // app handles the URI; both reach the catch below and skip onSuccess.
                        Uri uri = Uri.parse(result.newSginUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mActivity.startActivity(intent);
                        if (successListener != null) {
                            successListener.onSuccess();
                        }
                    } catch (Exception e) {
                        Logger.info(e.toString());
                    }
                }
                break;
            case 133:
                handleWxResult(result);
                if (successListener != null) {
                    successListener.onSuccess();
                }
                break;
            case 144:
                // Returns instead of breaking, so an unavailable QQ payment shows the dialog and
                // never calls onSuccess.
                if (!PayDialogHelper.isQqPayAvailable(mActivity)) {
                    String alertStr = mActivity.getString(R.string.one_payment_the_one_dialog_qq_not_install_content);
                    showOneButtonDialog(alertStr);
                    return;
                }
                try {
                    Uri uri = Uri.parse(result.newSginUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                    if (successListener != null) {
                        successListener.onSuccess();
                    }
                } catch (Exception e) {
                    Logger.info(e.toString());
                }
                break;
            case 150:
                // Builds card-binding extras from locally stored token, device id and suuid; the
                // server result is not read in this branch.
                DidiCreditCardData.Param param = new DidiCreditCardData.Param();
                param.token = CommonParams.getParam(mActivity, "token");
                param.bindType = 5;
                param.deviceId = PackageUtils.getDeviceId(mActivity);
                param.suuid = PackageUtils.getSuuid(mActivity);
                Intent intent5 = new Intent(mActivity, CreditCardActivity.class);
                intent5.putExtra("credit_card_param_token", param.token);
                intent5.putExtra("credit_card_param_device_id", param.deviceId);
                intent5.putExtra("credit_card_param_suuid", param.suuid);
                intent5.putExtra("credit_card_param_bind_type", param.bindType);
                // originId is not assigned in this branch, so this extra carries the Param's
                // initial value.
                intent5.putExtra("credit_card_param_origin_id", param.originId);
                mActivity.startActivity(intent5);
                if (successListener != null) {
                    successListener.onSuccess();
                }
                break;

            case 162:
                DidiZftSignData data = new DidiZftSignData();
                data.signUrl = result.signUrl;
                data.signParam = result.signParam;
                data.backUrl = result.backUrl;
                data.cancelUrl = result.cancelUrl;
                // a card type set through signWithCode() replaces the default request code
                int thirdPart = cardType == 0 ? 162 : cardType;
                if (fragment != null) {
                    WebNavigator.openZftFromFragment(fragment, data, thirdPart);
                } else {
                    WebNavigator.openZft(mActivity, data, thirdPart);
                }

                if (successListener != null) {
                    successListener.onSuccess();
                }
                break;
            case 152:
                DIdiNoPasswordData.Param paramNoPassword = new DIdiNoPasswordData.Param();
                paramNoPassword.bindType = 1;
                paramNoPassword.token = PayParamsHolder.getInstance().getCountry(mActivity);
                paramNoPassword.originId = "5";
                paramNoPassword.deviceId = PayParamsHolder.getInstance().getPhoneNumber(mActivity);
                paramNoPassword.suuid = PayParamsHolder.getInstance().getTimezone(mActivity);
                // No success listener call here. 152 is passed to startNoPasswordActivity as its request
                // code.
                PayServiceFactory.createService().startNoPasswordActivity(mActivity, paramNoPassword, 152);
                break;
            case 161:
                // Uses no result fields: it shows a completion toast and reports onConfirm(161) to
                // the action listener.
                ToastHelper.showShortCompleted(mActivity, R.string.one_payment_didi_credit_pay_open);
                if (actionListener != null) {
                    actionListener.onConfirm(161);
                }
                break;


            case 169:
                try {
                    // The query is appended only when signParam is non-empty; for example signUrl
                    // "u" and signParam "a=1" give "u?a=1", while an empty signParam leaves "u".
                    String url = result.signUrl;
                    if (!TextUtils.isEmpty(result.signParam)) {
                        url += "?" + result.signParam;
                    }
                    DidipayWebParams webParams = new DidipayWebParams();
                    webParams.pageType = PageType.BINDCARD;
                    webParams.url = url;
                    webParams.ticket = PayParamsHolder.getInstance().getCountry(mActivity);
                    Intent intent = new Intent(mActivity, WelnetoWebActivity.class);
                    intent.putExtra("welneto_extra_key_model", webParams);
                    // The outcome comes back through the activity's onActivityResult with request
                    // code 169; this branch does not call successListener, and exceptions are only
                    // printed.
                    mActivity.startActivityForResult(intent, 169);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Confirm dismisses, reports onConfirm(code), then opens downloadUrl in a browser; cancel
     * dismisses and reports onCancel(code). Listeners are read through the static getters at click
     * time.
     */
    private void showAlipayDownloadDialog(final int code, final String downloadUrl) {

        dialogFragmentHolder = new DialogBuilder(mActivity);
        dialogFragmentHolder.setContent(null, mActivity.getString(R.string.one_payment_alipay_not_installed));
        dialogFragmentHolder.setButtonType(CommonDialog.ButtonType.TWO);
        dialogFragmentHolder.setPositiveButton(mActivity.getString(R.string.one_payment_to_download));
        dialogFragmentHolder.setNegativeButton(mActivity.getResources().getString(R.string.cancel));
        dialogFragmentHolder.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                if (getDialogHolder(SignPresenter.this) != null) {
                    getDialogHolder(SignPresenter.this).dismiss();
                }
                if (getActionListener(SignPresenter.this) != null)
                    getActionListener(SignPresenter.this).onConfirm(code);
                PayChannelHelper.openInBrowser(getActivity(SignPresenter.this), downloadUrl);
            }

            @Override
            public void cancel() {
                if (getDialogHolder(SignPresenter.this) != null) {
                    getDialogHolder(SignPresenter.this).dismiss();
                }
                if (getActionListener(SignPresenter.this) != null)
                    getActionListener(SignPresenter.this).onCancel(code);
            }
        });
        dialogFragmentHolder.show();
    }

    /**
     * Only onDismiss is overridden; it runs the default handling, then dismisses whatever builder
     * dialogFragmentHolder holds.
     */
    private void showOneButtonDialog(String alertStr) {
        dialogFragmentHolder = new DialogBuilder(mActivity);
        dialogFragmentHolder.setContent(null, alertStr);
        dialogFragmentHolder.setButtonType(CommonDialog.ButtonType.ONE);
        dialogFragmentHolder.setPositiveButton(mActivity.getString(R.string.confirm));
        dialogFragmentHolder.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onDismiss() {
                super.onDismiss();
                if (getDialogHolder(SignPresenter.this) != null) {
                    getDialogHolder(SignPresenter.this).dismiss();
                }
            }
        });
        dialogFragmentHolder.show();
    }

    public static void dismissLoading(SignPresenter presenter) {
        presenter.hideLoading();
    }

    /**
     * Clears the flag even when no dialog exists, so the next showLoading is not blocked.
     */
    private void hideLoading() {
        loading = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns at once while loading is set. Each call replaces progressDialog with a new fragment;
     * loading turns true only after the dialog was shown, so with a null mActivity it stays false.
     */
    private void showLoading(String message) {
        if (loading) return;
        progressDialog = new ProgressDialogFragment();
        progressDialog.setContent(message, true);
        if (!progressDialog.isAdded() && mActivity != null) {
            progressDialog.show(mActivity.getSupportFragmentManager(), "");
            loading = true;
        }
    }

    /**
     * Public entry: reqCode selects the routeResult branch (for example 136 opens the sign web
     * page), while productId and thirdPart go into the request.
     */
    public void sign(int reqCode, int productId, int thirdPart) {
        requestSign(reqCode, productId, thirdPart);
    }

    public SignResult getSignResult() {
        return this.signResult;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    public interface SuccessListener {
        void onSuccess();
    }


    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Receives only errNo 10600 responses, with the server's errMsg.
     */
    public interface ErrorListener {
        void onError(int errorCode, String message);
    }

    /**
     * Static accessors used by the anonymous listeners; each reads the field when called, so it
     * sees listeners or dialogs replaced after the listener was created.
     */
    public static ActionListener getActionListener(SignPresenter presenter) {
        return presenter.actionListener;
    }

    public static SuccessListener getSuccessListener(SignPresenter presenter) {
        return presenter.successListener;
    }

    public static ErrorListener getErrorListener(SignPresenter presenter) {
        return presenter.errorListener;
    }

    public static DialogBuilder getDialogHolder(SignPresenter presenter) {
        return presenter.dialogFragmentHolder;
    }

    public static FragmentActivity getActivity(SignPresenter signPresenter) {
        return signPresenter.mActivity;
    }

    public static AlertDialogFragment getCurrentAlert(SignPresenter signPresenter) {
        return signPresenter.currentAlert;
    }

    /**
     * payType carries a request code: 133 after a failed WeChat check, 161 after the credit-pay
     * branch, or the code given to the download dialog.
     */
    public interface ActionListener {

        public void onCancel(int payType);

        public void onConfirm(int payType);
    }

    /**
     * Both buttons dismiss via getCurrentAlert, that is whatever alert currentAlert holds at click
     * time; refresh then calls callback.onResult if a callback was given. Failure to show is
     * caught and printed, leaving currentAlert set to the unshown alert.
     */
    public void showRefreshDialog(final String title, final String errMsg, final SignCallback callback) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(mActivity).setIcon(AlertController.IconType.INFO);
        builder.setTitle(title);
        builder.setMessage(errMsg);
        builder.setPositiveButtonDefault();
        builder.setButtonTextColor(R.color.one_payment_orange);
        builder.setPositiveButton(mActivity.getResources().getString(R.string.one_payment_str_refresh_result),
                new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment dialog, View which) {
                        getCurrentAlert(SignPresenter.this).dismiss();
                        if (callback != null) {
                            callback.onResult();
                        }
                    }
                });
        builder.setNegativeButton(mActivity.getResources().getString(R.string.one_payment_pay_close_txt), new AlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(AlertDialogFragment dialog, View which) {
                getCurrentAlert(SignPresenter.this).dismiss();
            }
        });
        currentAlert = builder.create();
        try {
            currentAlert.show(mActivity.getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * subTitle is split on '&' into separate content lines, so "a&b" shows "a" and "b"; a null or
     * empty subTitle goes in unsplit. Retry dismisses, shows a global loading dialog, re-requests
     * through retrySign with the same reqCode, then calls onSuccess.
     */
    public void showBindFailDialog(String title, String subTitle, final int reqCode) {
        dialogFragmentHolder = new DialogBuilder(mActivity);
        if (!StringUtils.isEmpty(subTitle)) {
            String[] lines = subTitle.split("&");
            dialogFragmentHolder.setContentLines(title, lines);
        } else {
            dialogFragmentHolder.setContent(title, subTitle);
        }
        dialogFragmentHolder.setButtonType(CommonDialog.ButtonType.TWO);
        dialogFragmentHolder.setPositiveButton(mActivity.getResources().getString(R.string.one_payment_wxagent_binded_fail_retry));
        dialogFragmentHolder.setNegativeButton(mActivity.getResources().getString(R.string.one_payment_pay_close_txt));
        dialogFragmentHolder.setClickListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                if (getDialogHolder(SignPresenter.this) != null) {
                    getDialogHolder(SignPresenter.this).dismiss();
                }
                DialogBuilder.showLoading(getActivity(SignPresenter.this), getActivity(SignPresenter.this).getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
                retrySign(reqCode);
                if (getSuccessListener(SignPresenter.this) != null) {
                    getSuccessListener(SignPresenter.this).onSuccess();
                }
            }

            @Override
            public void cancel() {
                super.cancel();
                if (getDialogHolder(SignPresenter.this) != null) {
                    getDialogHolder(SignPresenter.this).dismiss();
                }
            }
        });
        dialogFragmentHolder.show();
    }

    /**
     * Only the text before the first '&' is shown, so "a&b" shows "a". The alert is built
     * non-cancelable, the title is set only when non-empty, and the confirm button retries the
     * same way as showBindFailDialog's retry.
     */
    public void showBindTipDialog(String title, String subTitle, final int reqCode, boolean listenBack) {
        if (subTitle != null) {
            String[] lines = subTitle.split("&");
            subTitle = lines[0];
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(mActivity);
        builder.setCancelable(false);
        builder.setMessage(subTitle);
        builder.setNegativeButton(mActivity.getResources().getString(R.string.one_payment_pay_close_txt), new AlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(AlertDialogFragment dialog, View which) {
                if (getCurrentAlert(SignPresenter.this) != null) {
                    getCurrentAlert(SignPresenter.this).dismiss();
                }

            }
        });
        builder.setPositiveButton(mActivity.getResources().getString(R.string.one_payment_wxagent_pay_bind_tips_confirm), new AlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(AlertDialogFragment dialog, View which) {
                if (getCurrentAlert(SignPresenter.this) != null) {
                    getCurrentAlert(SignPresenter.this).dismiss();
                }
                DialogBuilder.showLoading(getActivity(SignPresenter.this), getActivity(SignPresenter.this).getResources().getString(R.string.one_payment_driver_info_loading_txt), false, null);
                retrySign(reqCode);
                if (getSuccessListener(SignPresenter.this) != null) {
                    getSuccessListener(SignPresenter.this).onSuccess();
                }

            }
        });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        currentAlert = builder.create();
        try {
            currentAlert.show(mActivity.getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the request code but sends productId 0 and thirdPart 1, not the values of the first
     * call.
     */
    public void retrySign(final int retryCode) {
        requestSign(retryCode, 0, 1);
    }

    /**
     * Sends the request, then stores payChannel in cardType; it is read only when a 162 response
     * is routed and stays set for later requests on this presenter. A payChannel of 0 keeps 162.
     */
    public void signWithCode(int reqCode, int payChannel) {
        requestSign(reqCode, 0, 1);
        this.cardType = payChannel;
    }
}
