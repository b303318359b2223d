/*
 * Connects a passenger payment view to a payment business manager. Clicks on the view arrive
 * through viewListener and goodsListener and become business-manager calls. Results come back
 * through mBusinessResult, which updates the view, reports success or cancel to mCallBack, or
 * turns errors into one- or two-button dialogs. No intent is launched here: each is handed to
 * mInterceptor, either started directly or with a request code. Results for those request codes
 * return through onActivityResult, which handles codes 3, 4, 5 and 7 itself and forwards every
 * other code to the business manager. release() ends the session by quitting the business manager
 * and unregistering push.
 */
package com.didi.universal.pay.onecar.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;
import com.didi.universal.pay.biz.hybird.UniversalCouponsIntent;
import com.didi.universal.pay.biz.hybird.UniversalEnterprisePayIntent;
import com.didi.universal.pay.biz.manager.UniversalBizManagerFactory;
import com.didi.universal.pay.biz.manager.listener.IUniversalPayBizManager;
import com.didi.universal.pay.biz.model.ErrorMessage;
import com.didi.universal.pay.biz.model.PayStatusModel;
import com.didi.universal.pay.biz.model.UniversalViewModel;
import com.didi.universal.pay.biz.ui.IUniversalPayView;
import com.didi.universal.pay.onecar.R;
import com.didi.universal.pay.onecar.manager.IUniversalPayPsngerManager;
import com.didi.universal.pay.sdk.method.model.DachejinModel;
import com.didi.universal.pay.sdk.method.model.GoodList;
import com.didi.universal.pay.sdk.model.UniversalPayParams;
import com.didi.universal.pay.sdk.net.model.Error;
import com.didi.universal.pay.sdk.util.JsonUtil;
import com.didi.universal.pay.sdk.util.LogUtil;
import com.didi.universal.pay.sdk.web.WebActivityIntent;

import lib.base.sdk.util.ResourcesHelper;
import lib.base.sdk.util.TextUtil;
import lib.base.pay.universal.onecar.push.PushManager;
import lib.base.pay.universal.onecar.record.ErrorDialogRecorder;
import lib.base.pay.universal.onecar.ui.view.GoodsListener;
import lib.base.pay.universal.onecar.ui.view.PayViewListener;
import lib.base.pay.universal.onecar.ui.view.PsngerPayView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public class UniversalPayPsngerManager implements IUniversalPayPsngerManager {

    /**
     * Also used as the key for push registration in init and for unregistering in release, so both
     * calls must use the same value.
     */
    public static final String TAG = UniversalPayPsngerManager.class.getSimpleName();
    /**
     * Context
     */
    public Context mContext;

    /**
     * 支付页面
     */
    public PsngerPayView mView;

    /**
     * 支付参数
     */
    public UniversalPayParams mPayParams;

    /**
     * 返回UI
     */
    public UniversalViewModel mViewModel;

    /**
     * 业务管理类
     */
    public IUniversalPayBizManager mBusinessManager;

    /**
     * 推送管理
     */
    public PushManager mPushManager;

    /**
     * 支付结果回调
     */
    public PayCallback mCallBack;

    /**
     * 拦截器
     */
    public Interceptor mInterceptor;

    /**
     * Overwrites terminalId and isNewPayView on the caller's params object before the factory sees
     * it. The listener fields are initialized before this body runs, so mBusinessResult is already
     * non-null when it is registered. init runs last and assigns mView, mContext and mPayParams.
     */
    public UniversalPayPsngerManager(Activity act, UniversalPayParams payParams, PsngerPayView view) {
        payParams.terminalId = 1;
        payParams.isNewPayView = false;
        mBusinessManager = UniversalBizManagerFactory.get(act, payParams, view);
        mBusinessManager.addCallBack(mBusinessResult);
        init(act, payParams, view);
    }

    /**
     * Same sequence as the Activity constructor. The fragment must already have a context, because
     * init calls getApplicationContext on it.
     */
    public UniversalPayPsngerManager(Fragment fragment, UniversalPayParams payParams, PsngerPayView view) {
        payParams.terminalId = 1;
        payParams.isNewPayView = false;
        mBusinessManager = UniversalBizManagerFactory.get(fragment, payParams, view);
        mBusinessManager.addCallBack(mBusinessResult);
        init(fragment.getContext(), payParams, view);
    }

    @Override
    public void setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    /**
     * Each view action becomes an intent for the interceptor, a business-manager call, or both.
     * Request codes used here must match the cases in onActivityResult.
     */
    public PayViewListener viewListener = new PayViewListener() {
        @Override
        public void openWebPage(String url) {
            // The intent is only handed to the interceptor, so nothing opens when mInterceptor is
            // null.
            WebActivityIntent intent = new WebActivityIntent();
            intent.setWebUrl(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mInterceptor != null) {
                mInterceptor.onIntentStart(intent);
            }
        }

        @Override
        public void onSwitchCoupon(int jumpType, int apolloType, String url) {
            getBusinessManager().doOmegaEvent("payCard_switchCoupon_ck");

            UniversalCouponsIntent intent = new UniversalCouponsIntent();
            intent.setWebUrl(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (jumpType == 1) {
                if (mInterceptor != null) {
                    mInterceptor.onIntentResult(intent, 3);
                }
            } else if (jumpType == 5 || jumpType == 6) {
                if (mInterceptor != null) {
                    mInterceptor.onIntentResult(intent, 4);
                }
                if (jumpType == 6) {
                    if (apolloType == 4) {
                        getBusinessManager().doOmegaEvent("c_reward_pay_zfy_bky_ck");
                    } else if (apolloType == 1 || apolloType == 5) {
                        getBusinessManager().doOmegaEvent("c_reward_pay_zfy_ck");
                    }
                }
            } else {
                if (mInterceptor != null) {
                    mInterceptor.onIntentStart(intent);
                }
            }
        }

        @Override
        public void onPayClick() {
            getBusinessManager().doPay(IUniversalPayView.Action.CLICK_PAY_BTN);
        }

        @Override
        public void onClose() {
            // Passes true to doQuit, unlike release, which passes false. Only this path reports
            // onCancel to the callback.
            getBusinessManager().doQuit(true);
            if (mCallBack != null) {
                mCallBack.onCancel();
            }
        }

        @Override
        public void onAboveFeeClick(String couponText) {
            WebActivityIntent mWebIntent = new WebActivityIntent();
            // Relies on onUpdateView having already stored a model with mAboveFeeMessage. Request
            // code 5 leads to changePayInfo(5) when the page returns.
            mWebIntent.setWebUrl(mViewModel.mAboveFeeMessage.url);
            mWebIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (mInterceptor != null) {
                mInterceptor.onIntentResult(mWebIntent, 5);
            }
            getBusinessManager().doOmegaEvent("payCard_coupon_ck");
        }

        @Override
        public void doOmegaEvent(String name) {
            getBusinessManager().doOmegaEvent(name);
        }

        @Override
        public void doOmegaEvent(String name, Map<String, Object> value) {
            getBusinessManager().doOmegaEvent(name, value);
        }

        @Override
        public void onLinkClick(String url) {

        }

        @Override
        public void onPayMethodChecked(int payType, boolean state) {
            // Only pay type 121 also sets the enterprise pay type: 21 when checked, 20 when
            // unchecked. changePayInfo then gets 3 for checked and 4 for unchecked. Example:
            // unchecking type 121 calls setEnterprisePayType(20), setPayMethod(121, "") and
            // changePayInfo(4).
            if (payType == 121) {
                getBusinessManager().setEnterprisePayType(state ? 21 : 20);
            }
            getBusinessManager().setPayMethod(payType, "");
            getBusinessManager().changePayInfo(state ? 3 : 4);
        }

        @Override
        public void onEnterprisePayClick(int payType, String url) {
            AbsPlatformWebPageProxy intent = new UniversalEnterprisePayIntent();
            intent.setWebUrl(url);
            // Code 7 (type 121) makes onActivityResult re-fetch pay info. Code 8 has no case
            // there, so it reaches the business manager's own onActivityResult.
            int requestCode = payType == 121 ? 7 : 8;
            if (mInterceptor != null) {
                mInterceptor.onIntentResult(intent, requestCode);
            }
            // Type 161 additionally logs an event carrying the current channel mode.
            if (payType == 161) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("channelMode", getBusinessManager().getChannelMode());
                getBusinessManager().doOmegaEvent("payCard_orangeCard", paramMap);
            }
        }

    };

    public GoodsListener goodsListener = new GoodsListener() {
        @Override
        public void onGoodsCheckChanged(GoodList goodItem) {
            // A goods item with selected == 1 sends changePayInfo(602) and logs
            // "cashier_pkgsug_uncheck_ck". Any other value sends 601 and logs the check event.
            boolean set = (goodItem.selected == 1);
            getBusinessManager().changePayInfo(set ? 602 : 601);
            String omegaName = set ? "cashier_pkgsug_uncheck_ck" : "cashier_pkgsug_check_ck";
            getBusinessManager().doOmegaEvent(omegaName);
        }

        @Override
        public void onGoodsMoreClick(GoodList goodItem) {
            // Built as a plain Intent with an action string and a "url" extra, not a
            // WebActivityIntent, and started without a result code.
            Intent intent = new Intent("didi.passenger.intent.action.WebActivity");
            intent.putExtra("url", goodItem.goods_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mInterceptor != null) {
                mInterceptor.onIntentStart(intent);
            }
            getBusinessManager().doOmegaEvent("cashier_pkgsug_more_ck");
        }
    };

    public IUniversalPayBizManager.BizCallback mBusinessResult = new IUniversalPayBizManager.BizCallback() {
        @Override
        public void onUpdateView(UniversalViewModel model) {
            if (mInterceptor != null) {
                mInterceptor.onViewModelUpdate(model);
            }
            mViewModel = model;
            mView.update(model);
            addSomeOmega();
        }

        @Override
        public void onThirdPayComplete(int channelId) {
            LogUtil.fi("psngerManager onThirdPayComplite channelID: " + channelId);
            // Polling starts from the view's last action unless an interceptor is present and asks
            // to intercept.
            if (mInterceptor == null || !mInterceptor.shouldIntercept()) {
                getBusinessManager().doPoll(mView.getLastAction());
            }
        }

        @Override
        public void onPayStatus(IUniversalPayBizManager.Action action, PayStatusModel payStatusModel) {

        }

        @Override
        public void onPaySuccess() {
            LogUtil.fi("payProcess", "psngerManager onPaySuccess");
            // The view switches to success before the callback is told.
            mView.showSuccess();
            if (mCallBack != null) {
                mCallBack.onSuccess();
            }
        }

        @Override
        public void onError(IUniversalPayBizManager.Action action, Error error) {
            // An interceptor that returns true from handleBizError takes over completely.
            // Otherwise the error is routed by which action failed.
            if (mInterceptor != null && mInterceptor.handleBizError(action, error)) {
                return;
            }
            if (action == IUniversalPayBizManager.Action.PREPAY) {
                doPrepayError(error);
            } else if (action == IUniversalPayBizManager.Action.PAY) {
                doPayError(error);
            } else if (action == IUniversalPayBizManager.Action.GET_PAY_INFO) {
                // Code 4 while fetching pay info shows its dialog at most once per order id. The
                // order is marked only when the user presses confirm. An empty message skips the
                // dialog and returns to content.
                if (error.code == 4) {
                    // 同一订单只弹一次提示
                    if (ErrorDialogRecorder.getInstance().isShown(mPayParams.oid) || TextUtil.isEmpty(error.msg)) {
                        mView.showContent();
                    } else {
                        showOneButtonErrorDialog(error.code, error.msg, ResourcesHelper.getString(getApplicationContext(), R.string.universal_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mView.showContent();
                                        ErrorDialogRecorder.getInstance().markShown(mPayParams.oid);
                                    }
                                });
                    }
                } else {
                    doGetPayInfoError(error);
                }
            } else if (action == IUniversalPayBizManager.Action.CLOSED) {
                // A closed order shows a dialog whose button treats the order as paid; see
                // showClosedDialog.
                showClosedDialog(error);
            } else {
                // Any other action gets the same retry dialog that re-fetches pay info.
                doGetPayInfoError(error);
            }
        }

        @Override
        public void onStartActivityForResult(Intent intent, int requestCode) {
            // Forwards business-manager requests to open pages. They are dropped when no
            // interceptor is set.
            if (mInterceptor != null) {
                mInterceptor.onIntentResult(intent, requestCode);
            }
        }

        @Override
        public void onStartActivity(Intent data) {
            if (mInterceptor != null) {
                mInterceptor.onIntentStart(data);
            }
        }
    };


    /**
     * Logs "c_reward_pay_zfy_sw" once per fee item of type 1 or 5. Two matching items log it
     * twice. A null model or null list logs nothing.
     */
    private void addSomeOmega() {
        if (mViewModel == null) return;
        List<UniversalViewModel.TotalFeeItem> mTotalFeeList = mViewModel.mTotalFeeList;
        if (mTotalFeeList != null) {
            for (UniversalViewModel.TotalFeeItem item : mTotalFeeList) {
                if (item.type == 1 || item.type == 5) {
                    getBusinessManager().doOmegaEvent("c_reward_pay_zfy_sw");
                }
            }
        }
    }

    /**
     * Retry dialog whose button re-fetches pay info instead of paying again.
     */
    private void doGetPayInfoError(Error error) {
        String confirmBtn = getApplicationContext().getResources().getString(R.string.universal_retry);
        showReGetPayInfoErrorDialog(error.code, error.msg, confirmBtn);
    }

    /**
     * Maps pay error codes to UI. 1 returns to content. 2, 4 and 5 show a confirm dialog, using a
     * fallback string when the message is empty. 3 offers to poll again. 6 is handled as a closed
     * order. Anything else offers to pay again. Example: code 3 with message "m" shows "m" with
     * cancel and retry buttons.
     */
    private void doPayError(Error error) {
        int code = error.code;
        switch (code) {
            case 1:
                mView.showContent();
                break;

            case 2:
                if (TextUtil.isEmpty(error.msg)) {
                    showConfirmErrorDialog(
                            error.code,
                            getApplicationContext()
                                    .getResources()
                                    .getString(R.string.universal_pay_not_support), null
                    );
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;

            case 3:
                showRePollingErrorDialog(code, error.msg);
                break;

            case 4:
                if (TextUtil.isEmpty(error.msg)) {
                    showConfirmErrorDialog(
                            error.code,
                            getApplicationContext()
                                    .getResources()
                                    .getString(R.string.universal_select_channel),
                            null
                    );
                } else {
                    showConfirmErrorDialog(
                            error.code,
                            error.msg,
                            null
                    );
                }
                break;

            case 5:
                if (TextUtils.isEmpty(error.msg)) {
                    showConfirmErrorDialog(
                            error.code,
                            getApplicationContext().getResources().getString(R.string.universal_pay_fail_title),
                            null
                    );
                } else {
                    showConfirmErrorDialog(
                            error.code,
                            error.msg,
                            null);
                }
                break;

            case 6:
                showClosedDialog(error);
                break;

            default:
                if (TextUtil.isEmpty(error.msg)) {
                    showRepayErrorDialog(error.code,
                            ResourcesHelper.getString(getApplicationContext(), R.string.universal_pay_fail_title),
                            ResourcesHelper.getString(getApplicationContext(), R.string.universal_retry));
                } else {
                    showRepayErrorDialog(error.code, error.msg,
                            ResourcesHelper.getString(getApplicationContext(), R.string.universal_retry));
                }
        }
    }

    /**
     * Retry here calls doPay again with the error-dialog action, unlike the re-poll dialog, which
     * polls.
     */
    private void showRepayErrorDialog(int code, String msg, String confirmBtnMessage) {
        showOneButtonErrorDialog(code, msg, confirmBtnMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBusinessManager().doOmegaEvent("payCard_ab_retry");
                getBusinessManager().doPay(IUniversalPayView.Action.CLICK_ERROR_DIALOG);
            }

        });
    }

    /**
     * The only two-button dialog. Cancel returns to content, and retry polls the result again
     * instead of submitting a new payment. Both buttons log an event.
     */
    private void showRePollingErrorDialog(int code, String msg) {
        String cancelBtnMessage = ResourcesHelper.getString(getApplicationContext(), R.string.universal_fail_state_cancel);
        String confirmBtnMessage = ResourcesHelper.getString(getApplicationContext(), R.string.universal_retry);
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = msg;
        errorMessage.errorCode = code;
        errorMessage.cancelBtn = errorMessage.new Button(cancelBtnMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.showContent();
                        getBusinessManager().doOmegaEvent("payCard_ab_cancel");
                    }
                });
        errorMessage.confirmBtn = errorMessage.new Button(confirmBtnMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBusinessManager().doPoll(IUniversalPayView.Action.CLICK_ERROR_DIALOG);
                        getBusinessManager().doOmegaEvent("payCard_ab_retry");
                    }
                });
        mView.showError(errorMessage);
    }

    /**
     * With a null listener, confirm just returns to the content view. Every caller shown here
     * passes null.
     */
    private void showConfirmErrorDialog(int code, String msg, final View.OnClickListener listener) {
        String confirmBtnMessage = ResourcesHelper.getString(getApplicationContext(), R.string.universal_confirm);
        showOneButtonErrorDialog(code, msg, confirmBtnMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    mView.showContent();
                } else {
                    listener.onClick(v);
                }
            }
        });
    }

    private void showReGetPayInfoErrorDialog(int code, String msg, String confirmBtnMessage) {
        showOneButtonErrorDialog(code, msg, confirmBtnMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBusinessManager().doOmegaEvent("payCard_ab_retry");
                        getBusinessManager().doGetPayInfo();
                    }
                });
    }

    /**
     * Confirming this dialog shows success and reports onSuccess, the same outcome as a completed
     * payment.
     */
    private void showClosedDialog(Error error) {
        String confirmBtnMessage = getApplicationContext().getResources().getString(R.string.universal_iknow);
        showOneButtonErrorDialog(error.code, error.msg, confirmBtnMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.showSuccess();
                        if (mCallBack != null) {
                            mCallBack.onSuccess();
                        }
                    }
                });
    }

    /**
     * Prepay code 11 returns to content. 82153 and 500101 show a dialog that re-fetches pay info.
     * All other codes show a plain confirm dialog.
     */
    private void doPrepayError(Error error) {
        int code = error.code;
        switch (code) {
            case 11:
                mView.showContent();
                break;
            case 82153:
            case 500101:
                showReGetPayInfoErrorDialog(error.code, error.msg,
                        getApplicationContext().getResources().getString(R.string.universal_iknow));
                break;
            default:
                showConfirmErrorDialog(code, error.msg, null);
        }
    }

    /**
     * Returns the application context stored by init, not the activity or fragment context.
     */
    public Context getApplicationContext() {
        return mContext;
    }


    /**
     * Keeps only the application context, while push registration gets the original context. The
     * view listeners are attached here, so view events can reach this manager only after
     * construction finishes.
     */
    private void init(Context context, UniversalPayParams payParams, PsngerPayView view) {
        mContext = context.getApplicationContext();
        mPayParams = payParams;
        mView = view;
        mView.setViewListener(viewListener);
        mView.setGoodsListener(goodsListener);
        mPushManager = PushManager.getInstance();
        mPushManager.register(context, TAG);
    }


    @Override
    public IUniversalPayBizManager getBusinessManager() {
        return mBusinessManager;
    }

    /**
     * Quits with false, so unlike onClose no onCancel is reported. Push is unregistered under the
     * same TAG used in init.
     */
    @Override
    public void release() {
        getBusinessManager().doQuit(false);
        mPushManager.unregister(TAG);
    }

    /**
     * Single confirm button and no cancel button. What happens on dismissal depends on the
     * listener passed in.
     */
    public void showOneButtonErrorDialog(int code, String msg, String buttonMessage, View.OnClickListener listener) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = msg;
        errorMessage.errorCode = code;
        errorMessage.confirmBtn = errorMessage.new Button(buttonMessage, listener);
        mView.showError(errorMessage);
    }

    @Override
    public void addCallBack(PayCallback callback) {
        mCallBack = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundleExtras = null;
        if (data != null) {
            bundleExtras = data.getExtras();
        }
        switch (requestCode) {
            // 选券返回
            case 3:
                if (bundleExtras == null) {
                    return;
                }
                // Bundle.getString returns null when the key is absent, and that null is passed to
                // setCouponID unchanged.
                String couponsID = bundleExtras.getString("para_coupons_select");
                getBusinessManager().setCouponID(couponsID);
                getBusinessManager().changePayInfo(2);
                break;
            case 7:
                getBusinessManager().doGetPayInfo();
                break;
            // 打车金选择返回
            case 4:
                // Continues only for RESULT_OK (-1) with extras present. Cancelled or empty
                // results leave pay info untouched.
                if (resultCode != -1 || bundleExtras == null) {
                    return;
                }
                String change_dachejin = bundleExtras.getString("param_change_dachejin");
                if (TextUtils.isEmpty(change_dachejin)) {
                    return;
                }
                DachejinModel mDachejinModel = JsonUtil.objectFromJson(change_dachejin, DachejinModel.class);
                if (mDachejinModel == null) {
                    return;
                }
                // Defaults are an empty id and type 0, which is what a canceled model or an
                // unhandled type sends. Type 5 sends its deduction_id with type 0. Type 6 sends an
                // empty id with type 1. Example: {type:6, canceled:false} becomes ("", 1) followed
                // by changePayInfo(2).
                String deduction_id = "";
                int deduction_type = 0;
                if (mDachejinModel.canceled) {
                    int type = mDachejinModel.type;
                } else {
                    int type = mDachejinModel.type;
                    if (type == 5) {
                        deduction_id = mDachejinModel.deduction_id;
                    } else if (type == 6) {
                        deduction_type = 1;
                    }
                }
                getBusinessManager().setMonthlyCardIDandDeduction(deduction_id, deduction_type);
                getBusinessManager().changePayInfo(2);
                break;
            case 5:
                getBusinessManager().changePayInfo(5);
                break;
            // Covers request codes not handled above, including 8 from onEnterprisePayClick and
            // any code the business manager started through onStartActivityForResult.
            default:
                getBusinessManager().onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
