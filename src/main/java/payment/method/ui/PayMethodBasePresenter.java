/*
 * Drives the payment-method page: it keeps the host activity, a PayMethodRequest and a view, loads
 * page data and turns taps on items into navigation. loadPayMethods shows a loading indicator and
 * queries the server. A reply with errno 0 marks the data as loaded and goes to the subclass hook
 * onPayMethodsLoaded, while any other outcome dismisses loading and shows the error view. Card
 * actions and sign clicks branch on the item's status and channelId to start add, verify, delete,
 * sign or unsign flows, each with its own request code. The constructor does not set the view, so
 * setView must run before any method that uses it.
 */
package payment.method.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;
import com.didi.payment.paymethod.open.param.CancelSignParam;
import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.DidiGlobalPayPalData;
import com.didi.sdk.global.balance.activity.GlobalBalanceDetailActivity;
import com.didi.sdk.global.enterprise.activity.EnterprisePaymentActivity;
import com.didi.sdk.global.sign.activity.GlobalPayMethodSettingActivity;
import com.didi.sdk.global.sign.model.server.PayMethodPageResponse;
import com.didi.sdk.payment.R;

import lib.shared.payment.base.dialog.ToastUtil;
import org.foundation.kit.rpc.RpcService;
import e.g.pay.service.GlobalPayFactory;
import payment.card.CardSignRouter;
import payment.method.model.PayMethodItem;
import payment.method.model.PayMethodList;
import payment.method.request.PayMethodRequest;
import sdk.payment.core.global.sign.view.PayMethodView;
import lib.shared.payment.base.web.H5Navigator;
import pay.card.api.CardApiFactory;
import app.core.paybase.method.open.PaymentApiProvider;
import app.core.paybase.method.open.callback.PayCallback;

import java.io.IOException;

/**
 * 支付方式页面控制层
 */
public abstract class PayMethodBasePresenter {


    /**
     * 基类对当前activity的引用
     */
    public FragmentActivity activity;

    /**
     * 基类持有的api请求接口
     */
    public PayMethodRequest requestService;

    /**
     * 此外，基类还需要View的引用
     */
    public PayMethodView<PayMethodList> view;


    /**
     * 标记页面数据是否加载完毕
     */
    public boolean hasLoaded;

    /**
     * Only the activity and the request are created here, and the request is built with the
     * activity as its Context.
     */
    public PayMethodBasePresenter(FragmentActivity activity) {
        this.activity = activity;
        this.requestService = new PayMethodRequest(this.activity);
    }

    /**
     * @return 页面数据加载状态
     */
    public boolean isDataLoaded() {
        return hasLoaded;
    }

    /**
     * 显示加载对话框
     * 发起HTTP请求
     */
    public void loadPayMethods() {
        view.showLoading(activity.getString(R.string.one_payment_global_net_toast_loading));
        requestService.queryPayMethods(new RpcService.ResponseCallback<PayMethodPageResponse>() {
            @Override
            public void onSuccess(PayMethodPageResponse response) {
                view.dismissLoading();
                // A null response counts as failure just like a nonzero errno, so hasLoaded stays
                // unchanged and the subclass hook is not called.
                if (response != null && response.errno == 0) {
                    hasLoaded = true;
                    onPayMethodsLoaded(response);
                } else {
                    view.showError();
                    // errno 101 also toasts the server's errmsg on top of the error view, while
                    // other nonzero codes show the error view only.
                    if (response != null && response.errno == 101)
                        ToastUtil.show(activity, response.errmsg);
                }
            }

            @Override
            public void onFailure(IOException e) {

                // A transport failure takes the same path as a server error, minus the toast.
                view.dismissLoading();
                view.showError();

            }
        });
    }

    /**
     * network data arrived & previously get hold of initial param. so we are ready to proceed.
     *
     * @param response reference to network data
     */
    public abstract void onPayMethodsLoaded(PayMethodPageResponse response);

    public void setView(PayMethodView<PayMethodList> view) {
        this.view = view;
    }

    public void openWebPage(PayMethodItem item) {
        if (item == null) {
            return;
        }
        // A null or empty url falls back to about:blank, so a page is always opened for a non-null
        // item.
        final String url = TextUtils.isEmpty(item.url) ? "about:blank" : item.url;
        H5Navigator.open(activity, url, "");
    }

    public void openBalanceDetail(PayMethodItem item) {

        // The item is not used here, and the balance detail screen is launched with request code
        // 7.
        GlobalBalanceDetailActivity.launch(activity, 7);
    }

    /**
     * Chooses the card flow from item.status: PENDING verifies (request code 6), ACTIVE deletes
     * (2) and INACTIVE adds (1). Any other status does nothing.
     */
    public void onCardAction(PayMethodItem item, DidiGlobalPayMethodListData.PayMethodListParam param) {

        if (item == null) {
            return;
        }

        if (item.status == PayMethodItem.CardStateType.PENDING) {

            DidiGlobalVerifyCardData.VerifyCardParam data = new DidiGlobalVerifyCardData.VerifyCardParam();
            data.cardIndex = item.cardIndex;
            data.cardNo = item.cardNo;

            CardApiFactory.createCardFlow()
                    .verifyCardFromActivity(activity, 6, data);

        } else if (item.status == PayMethodItem.CardStateType.ACTIVE) {

            DidiGlobalDeleteCardData.DeleteCardParam data = new DidiGlobalDeleteCardData.DeleteCardParam();

            data.cardIndex = item.cardIndex;
            data.cardNo = item.cardNo;
            data.expiryDate = item.expiryDate;

            CardApiFactory.createCardFlow()
                    .deleteCard(activity, 2, data);

        } else if (item.status == PayMethodItem.CardStateType.INACTIVE) {

            DidiGlobalAddCardData.AddCardParam param2 = new DidiGlobalAddCardData.AddCardParam();

            // Add-card options are copied only when the caller passed both param and its
            // addCardParam; otherwise AddCardParam keeps its own defaults.
            if (param != null && param.addCardParam != null) {
                param2.bindType = param.addCardParam.bindType;
                param2.isSignAfterOrder = param.addCardParam.isSignAfterOrder;
                param2.productLine = param.addCardParam.productLine;
                param2.orderId = param.addCardParam.orderId;
            }

            CardApiFactory.createCardFlow().addCardFromActivity(activity, 1, param2);
        }
    }

    public void openAgreement(PayMethodItem item) {

        if (item == null) {
            return;
        }
        final String url = TextUtils.isEmpty(item.url) ? "about:blank" : item.url;
        H5Navigator.open(activity, url, "");
    }

    public void openEnterprisePayment() {
        EnterprisePaymentActivity.launch(activity, 5);
    }


    /**
     * ACTIVE items go to unsigning and every other status goes to signing. Channel 183 uses its
     * own cancel and bind calls with a callback, while other channels go through CardSignRouter
     * with request codes 4 (unsign) and 3 (sign).
     */
    public void onCardClick(PayMethodItem item) {
        if (item == null) {
            return;
        }
        if (item.status == PayMethodItem.CardStateType.ACTIVE) {
            if (item.channelId == 183) {
                CancelSignParam param = new CancelSignParam();
                param.channelId = 183;
                param.email = "";
                PaymentApiProvider.getInstance().cancelSign(activity, param, new PayCallback() {
                    @Override
                    public void onResult(int errorCode, @NonNull String result, @Nullable String extra) {
                        // The flow advances only on errorCode 0 with a
                        // GlobalPayMethodSettingActivity host; other results and hosts are
                        // ignored.
                        if (errorCode == 0) {
                            if (activity instanceof GlobalPayMethodSettingActivity) {
                                ((GlobalPayMethodSettingActivity) activity).proceedNext();
                            }
                        }
                    }
                });
            } else {
                CardSignRouter.openUnsign(activity, 4);
            }
        } else {
            if (item.channelId == 183) {
                DidiGlobalPayPalData.AddPayPalParam param = new DidiGlobalPayPalData.AddPayPalParam();
                // Bound with bindType 1 here, unlike the add-card path, which copies bindType from
                // the caller.
                param.bindType = 1;
                GlobalPayFactory.create().bindPayPalFromActivity(activity, param, new DidiGlobalPayPalData.AddPayPalCallback() {
                    @Override
                    public void onResult(int code, String returns) {
                        if (code == 0) {
                            if (activity instanceof GlobalPayMethodSettingActivity) {
                                ((GlobalPayMethodSettingActivity) activity).proceedNext();
                            }
                        }
                    }
                });
            } else {
                CardSignRouter.openSign(activity, 3, true);
            }
        }
    }

    public void openHelp(PayMethodItem item) {

        if (item == null) {
            return;
        }
        final String url = TextUtils.isEmpty(item.url) ? "about:blank" : item.url;
        H5Navigator.open(activity, url, "");
    }

    /**
     * Applies the same about:blank fallback as the item-based openers, for a url passed in
     * directly.
     */
    public void openUrl(String url) {
        final String urlReal = TextUtils.isEmpty(url) ? "about:blank" : url;
        H5Navigator.open(activity, urlReal, "");
    }
}
