/*
 * Drives the verification screen: it queries the available payment methods and turns an action
 * code into adding a card, binding through Alipay, opening a WeChat mini program or closing. It
 * checks identity either with a code or by pay way. Every network call shows a loading state, then
 * handles the response the same way: a null body gives an error or empty view, the login-expired
 * code closes the view and hands off to re-login, zero proceeds, and other codes report failure.
 * Results go to the listener stored by setParams, which must run before any method that reads
 * verifyParam.
 */
package pay.auth.verify.presenter;

import com.didi.payment.auth.R;
import com.didi.payment.auth.api.verify.bean.BindUrlBean;
import com.didi.payment.auth.api.verify.bean.IdentityBean;
import com.didi.payment.auth.api.verify.bean.VerifyBean;
import com.didi.payment.auth.open.feature.param.ProjectName;
import com.didi.payment.auth.open.feature.param.VerifyParam;
import com.didi.payment.creditcard.open.feature.DidiAddCardData;

import org.foundation.kit.rpc.RpcService;
import app.pay.api.PayBridge;
import app.pay.api.PayFactory;
import app.pay.api.PayGateway;
import app.pay.api.WxPayCallback;
import app.pay.wxpay.WxBaseResp;

import pay.auth.api.VerifyApiFactory;
import pay.auth.api.entry.callback.VerifyResultListener;
import pay.auth.api.net.VerifyApi;
import pay.auth.verify.contract.VerifyContract;
import pay.auth.verify.track.OmegaTracker;
import pay.auth.verify.track.VerifyTrackConstants;
import pay.card.api.CardApiFactory;
import pay.common.CommonParams;
import pay.config.PayConfig;
import pay.config.WxAppIds;
import pay.util.DialogUtil;
import pay.util.ToastUtil;

import java.io.IOException;

public class VerifyPresenter implements VerifyContract.Presenter {
    public VerifyContract.View2 view;
    public VerifyApi verifyApi;
    /**
     * Set only by setParams and null until then; nearly every action dereferences it.
     */
    public VerifyParam verifyParam;
    public VerifyResultListener resultListener;
    /**
     * Cleared when the mini program launch starts and set again when its result arrives; exposed
     * through isReady.
     */
    public boolean ready = true;

    public VerifyPresenter(VerifyContract.View2 view) {
        this.view = view;
        // The API client is built from the view's context, so the view must already supply a
        // context while the presenter is being constructed.
        verifyApi = VerifyApiFactory.createVerifyApi(view.getContext());
    }

    @Override
    public void loadVerifyInfo(final int productline, boolean withRange) {
        view.showLoading(view.getContext().getString(R.string.auth_loading));
        // The source comes from getSourceName, which returns null for any project it does not
        // list.
        verifyApi.queryVerifyInfo(getSourceName(verifyParam.projectName), verifyParam.productLine, verifyParam.isSupportCash, verifyParam.estimatePrice, new RpcService.ResponseCallback<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean result) {
                view.hideLoading();
                // A null body, a non-zero errNo and an empty method list all lead to the same
                // no-methods view; only a non-empty list shows content.
                if (result == null) {
                    view.showNoMethods();
                } else {
                    // Login expiry is checked before the zero test, so it closes the screen
                    // instead of showing an empty state.
                    if (result.errNo == PayConfig.loginExpiredCode) {
                        view.close();
                        CommonParams.handleLoginExpired(view.getContext());
                    } else if (result.errNo == 0 && result.payMethods != null && result.payMethods.size() != 0) {
                        view.showContent();
                        view.showVerifyInfo(result);
                    } else {
                        view.showNoMethods();
                    }
                }
            }

            @Override
            public void onFailure(IOException exception) {
                view.hideLoading();
                // A network failure shows the no-methods view here, not the error view that the
                // other calls use.
                view.showNoMethods();
            }
        });
    }

    @Override
    public void handleAction(int code) {
        // Both add-card codes reach openAddCard with their own value; codes that match no case are
        // ignored.
        switch (code) {
            case PayConfig.addCardCode:
            case PayConfig.addCardCodeAlt:
                openAddCard(code);
                break;
            case PayConfig.channelAlipayCode:
                bindAlipay();
                break;
            case PayConfig.channelWechatCode:
                launchWxMiniProgram(getWxAppId(verifyParam.projectName));
                break;
            case PayConfig.closeCode:
                cancelVerify();
                break;
        }
    }

    private String getWxAppId(ProjectName projectName) {
        // DIDI and every project name not listed here resolve to the default app id.
        switch (projectName) {
            case DIDI:
                return WxAppIds.defaultAppId;
            case SODA:
                return WxAppIds.sodaAppId;
            case BLORD:
                return WxAppIds.blordAppId;
            case DIENTERPRISE:
                return WxAppIds.dienterpriseAppId;
            case LOVEOLD:
                return WxAppIds.loveoldAppId;
            default:
                return WxAppIds.defaultAppId;
        }
    }

    // 查询支付方式时传给接口的项目来源，DIENTERPRISE 为全小写，与埋点的 source 不同
    private String getSourceName(ProjectName projectName) {
        String sourceName = null;
        switch (projectName) {
            case DIDI:
                sourceName = VerifyTrackConstants.ProjectSource.didiSource;
                break;
            case SODA:
                sourceName = VerifyTrackConstants.ProjectSource.sodaSource;
                break;
            case BLORD:
                sourceName = VerifyTrackConstants.ProjectSource.blordSource;
                break;
            case DIENTERPRISE:
                sourceName = "dienterprise";
                break;
        }
        return sourceName;
    }

    /**
     * Closing is reported through onVerifySuccess with closeCode and an empty string, so listeners
     * tell it apart by the code.
     */
    private void cancelVerify() {
        if (resultListener != null) {
            resultListener.onVerifySuccess(PayConfig.closeCode, "");
        }
        view.close();
    }

    private void openAddCard(int code) {
        DidiAddCardData.Param param = new DidiAddCardData.Param();
        // String concatenation turns the int into its decimal text; for example, 260 becomes
        // "260".
        param.productLine = "" + verifyParam.productLine;
        param.channelId = code;
        // The action code is used both as the param's channelId and as the last addCard argument.
        CardApiFactory.createAddCardApi().addCard(view.getFragment(), param, code);
    }

    @Deprecated
    private void launchWxLegacy() {
        PayBridge wxPayBridge = PayFactory.createWxPayBridge(view.getContext());
        wxPayBridge.registerApp(WxAppIds.defaultAppId);

        if (!wxPayBridge.isVerifiable()) {
            DialogUtil.showMessage(view.getFragment(), view.getContext().getString(R.string.auth_wechat_not_installed));
            return;
        }

        wxPayBridge.verify(PayConfig.fallbackMiniProgramId, 0, "didi");
    }

    private void launchWxMiniProgram(String appid) {
        // 在收到微信小程序的结果之前不处于就绪状态
        ready = false;

        PayBridge payBridge = PayFactory.createWxPayBridge(view.getContext());
        payBridge.registerApp(appid);

        // If the bridge cannot verify, the user gets a not-installed message and no mini program
        // opens.
        if (!payBridge.isVerifiable()) {
            DialogUtil.showMessage(view.getFragment(), view.getContext().getString(R.string.auth_wechat_not_installed));
            return;
        }
        // The callback is registered before the launch so that it can receive the result. Any
        // result sets ready again. On errCode 0 the listener gets success and the view closes; on
        // any other value the listener gets failure with that errCode and the view stays open.
        payBridge.setCallback(new WxPayCallback() {
            @Override
            public void onWxPayResult(WxBaseResp resp) {
                ready = true;
                if (resp.errCode == 0) {
                    if (resultListener != null) {
                        resultListener.onVerifySuccess(PayConfig.channelWechatCode, "");
                    }
                    view.close();
                } else {
                    if (resultListener != null) {
                        resultListener.onVerifyFailed(PayConfig.channelWechatCode, resp.errCode);
                    }
                }
            }
        });

        // product_line 与 unifiedProductId 都取 productLine
        String token = CommonParams.getCommonParam(view.getContext(), "token");
        int productLine = verifyParam.productLine;
        // Example: token "t1" and productLine 260 give
        // "pages/wallet/checkPay?token=t1&product_line=260&unifiedProductId=260".
        String url = String.format("pages/wallet/checkPay?token=%s&product_line=%d&unifiedProductId=%d", token, productLine, productLine);
        payBridge.verifyWithMiniApp(PayConfig.miniProgramId, 0, url);
    }

    private void bindAlipay() {
        // Asks the server for a bind URL for the Alipay channel code, then opens that URL through
        // PayGateway if it is available; this path never notifies resultListener.
        view.showLoading(view.getContext().getString(R.string.auth_verify_jumping));
        verifyApi.requestBindUrl(PayConfig.channelAlipayCode, new RpcService.ResponseCallback<BindUrlBean>() {
            @Override
            public void onSuccess(BindUrlBean result) {
                view.hideLoading();
                if (result == null) {
                    view.showLoadError();
                } else {
                    if (result.errNo == PayConfig.loginExpiredCode) {
                        view.close();
                        CommonParams.handleLoginExpired(view.getContext());
                    } else if (result.errNo != 0) {
                        view.showLoadError();
                    } else {
                        PayGateway gateway = PayFactory.createGateway(view.getContext());
                        if (gateway.isAvailable()) {
                            // The gateway gets the view's context and the server-supplied bind
                            // URL.
                            gateway.initWithContext(view.getContext(), result.bindUrl);
                        } else {
                            DialogUtil.showMessage(view.getFragment(), view.getContext().getString(R.string.auth_alipay_not_installed));
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException exception) {
                view.hideLoading();
                view.showLoadError();
            }
        });
    }


    @Override
    public void setParams(VerifyParam params, VerifyResultListener listener) {
        // Both values are stored as given. A null listener is allowed because every call site
        // checks it before use.
        verifyParam = params;
        resultListener = listener;
    }

    @Override
    public void verifyWithCode(int verifyChanel, int productLine, final String code) {
        view.showLoading(view.getContext().getString(R.string.auth_verify_querying));
        verifyApi.requestVerifyCode(verifyChanel, verifyParam.productLine, productLine, code, new RpcService.ResponseCallback<IdentityBean>() {
            @Override
            public void onSuccess(IdentityBean data) {
                view.hideLoading();
                if (data == null) {
                    view.showLoadError();
                } else {
                    if (data.errNo == PayConfig.loginExpiredCode) {
                        view.close();
                        CommonParams.handleLoginExpired(view.getContext());
                    } else if (data.errNo == 0) {
                        // errNo 0 with idnetityExist other than 1 means no match was found. It is
                        // reported as errIdentityMismatch, and the view stays open.
                        if (data.idnetityExist == 1) {
                            OmegaTracker.trackEvent(VerifyTrackConstants.ToneEvent.successEvent);
                            if (resultListener != null) {
                                resultListener.onVerifySuccess(verifyChanel, code);
                            }
                            view.close();
                        } else {
                            ToastUtil.show(view.getContext(), R.string.auth_verify_failed);
                            if (resultListener != null) {
                                resultListener.onVerifyFailed(verifyChanel, PayConfig.errIdentityMismatch);
                            }
                        }
                    } else {
                        // Any other server error is forwarded with the server's own errNo.
                        ToastUtil.show(view.getContext(), R.string.auth_verify_failed);
                        if (resultListener != null) {
                            resultListener.onVerifyFailed(verifyChanel, data.errNo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException exception) {
                view.hideLoading();
                view.showLoadError();
                if (resultListener != null) {
                    // Transport failures report errNetwork, which is negative and so distinct from
                    // the codes this presenter compares errNo against.
                    resultListener.onVerifyFailed(verifyChanel, PayConfig.errNetwork);
                }
            }
        });
    }

    @Override
    public void verifyIdentity(final int payWay) {
        view.showLoading(view.getContext().getString(R.string.auth_verify_querying));
        verifyApi.queryIdentity(payWay, verifyParam.productLine, new RpcService.ResponseCallback<IdentityBean>() {
            @Override
            public void onSuccess(IdentityBean data) {
                view.hideLoading();
                if (data == null) {
                    view.showLoadError();
                } else {
                    if (data.errNo == PayConfig.loginExpiredCode) {
                        view.close();
                        CommonParams.handleLoginExpired(view.getContext());
                    } else if (data.errNo == 0) {
                        if (data.idnetityExist == 1) {
                            OmegaTracker.trackEvent(VerifyTrackConstants.ToneEvent.successEvent);
                            if (resultListener != null) {
                                resultListener.onVerifySuccess(payWay, "");
                            }
                            view.close();
                        } else {
                            ToastUtil.show(view.getContext(), R.string.auth_verify_failed);
                            if (resultListener != null) {
                                resultListener.onVerifyFailed(payWay, PayConfig.errIdentityMismatch);
                            }
                        }
                    } else {
                        ToastUtil.show(view.getContext(), R.string.auth_verify_failed);
                        if (resultListener != null) {
                            resultListener.onVerifyFailed(payWay, data.errNo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException exception) {
                view.hideLoading();
                view.showLoadError();
                if (resultListener != null) {
                    resultListener.onVerifyFailed(payWay, PayConfig.errNetwork);
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
