/*
 * Drives a ride-payment cashier screen on top of an IUniversalPayBizManager. Each constructor gets
 * the business manager from UniversalBizManagerFactory, registers mBusinessResult as its callback,
 * and init wires viewListener, billListener and goodsListener into the PayView. User actions on
 * the view reach the business manager through these listeners, and any new page is started through
 * mInterceptor. Results come back through mBusinessResult, which renders view models, reports
 * success or cancel to mCallBack, and turns errors into dialogs chosen by action and error code.
 * Pages started for a result return through onActivityResult, and the expected order is construct,
 * setInterceptor and addCallBack, startPay, then release.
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

import shared.lib.common.util.ResUtils;
import shared.lib.common.util.StringUtils;
import shared.lib.pay.core.biz.manager.IUniversalPayManager;
import shared.lib.pay.core.biz.manager.PushManager;
import shared.lib.pay.core.biz.record.DialogRecord;
import shared.lib.pay.core.biz.ui.view.BillListener;
import shared.lib.pay.core.biz.ui.view.BillView;
import shared.lib.pay.core.biz.ui.view.GoodsListener;
import shared.lib.pay.core.biz.ui.view.PayView;
import shared.lib.pay.core.biz.ui.view.ViewListener;
import shared.lib.pay.core.data.model.bill.BillDetail;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Holds the pay params, the view pair, the interceptor and the business manager as shared state,
 * so every listener and callback below reads the same fields.
 */
@Keep
public class UniversalPayOneCarManager implements IUniversalPayManager, Serializable {
    //view 和 交互数据
    public UniversalViewModel mViewModel;
    /**
     * The constructors set terminalId and isNewPayView on the caller's object before the factory
     * sees it, and oid is the key for the once-per-order dialog record.
     */
    public UniversalPayParams mPayParams;
    /**
     * Set in init to context.getApplicationContext(), so string lookups do not depend on the
     * hosting Activity or Fragment staying alive.
     */
    public Context mContext;

    /**
     * Holds a single callback, so a second addCallBack replaces the first one instead of adding to
     * it.
     */
    public IUniversalPayPsngerManager.PayCallback mCallBack;
    public PayView mView;
    /**
     * Taken from the PayView in init, and filled through billListener.loadBillDetail.
     */
    public BillView mBillView;

    /**
     * Registered under TAG in init and unregistered under the same TAG in release.
     */
    public PushManager mPushManager;
    public static final String TAG = UniversalPayOneCarManager.class.getSimpleName();

    //业务 manager
    public IUniversalPayBizManager mBusinessManager;
    /**
     * Every page start in this class goes through this field, so while it is null no page opens;
     * it can also take over error handling and third-party pay completion.
     */
    public IUniversalPayPsngerManager.Interceptor mInterceptor;


    /**
     * Turns clicks on the main pay view into business-manager calls or page starts.
     */
    public ViewListener viewListener = new ViewListener() {
        @Override
        public void onOpenUrl(String url) {
            // Opened with FLAG_ACTIVITY_NEW_TASK and without a result code, so nothing comes back
            // through onActivityResult.
            WebActivityIntent intent = new WebActivityIntent();
            intent.setWebUrl(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mInterceptor != null) {
                mInterceptor.startActivity(intent);
            }
        }

        @Override
        public void onCancelClick() {
            getBusinessManager().doQuit(true);
            if (mCallBack != null) {
                mCallBack.onCancel();
            }
        }

        @Override
        public void onSwitchCoupon(int payType, int couponType, String url) {
            // payType 1 starts with request 3, payType 5 or 6 with request 4, and any other
            // payType starts plainly with no result; for payType 6 only couponType 4, 1 or 5 log
            // an extra event.
            getBusinessManager().doOmegaEvent("payCard_switchCoupon_ck");
            UniversalCouponsIntent intent = new UniversalCouponsIntent();
            intent.setWebUrl(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // request codes 3 and 4 are handled in onActivityResult
            if (payType == 1) {
                if (mInterceptor != null) mInterceptor.startActivityForResult(intent, 3);
            } else if (payType == 5 || payType == 6) {
                if (mInterceptor != null) {
                    mInterceptor.startActivityForResult(intent, 4);
                }
                if (payType == 6) {
                    if (couponType == 4) {
                        getBusinessManager().doOmegaEvent("c_reward_pay_zfy_bky_ck");
                    } else if (couponType == 1 || couponType == 5) {
                        getBusinessManager().doOmegaEvent("c_reward_pay_zfy_ck");
                    }
                }
            } else {
                if (mInterceptor != null) mInterceptor.startActivity(intent);
            }
        }

        @Override
        public void onPayMethodChanged(int payMethod, boolean isTwo) {
            // Method 121 also sets the enterprise sub-type, so payMethod 121 with isTwo true gives
            // type 21 and then changePayInfo(3); with isTwo false it gives type 20 and
            // changePayInfo(4).
            if (payMethod == 121) {
                getBusinessManager().setEnterprisePayType(isTwo ? 21 : 20);
            }
            getBusinessManager().setPayMethod(payMethod, "");
            getBusinessManager().changePayInfo(isTwo ? 3 : 4);
        }

        @Override
        public void onEnterprisePayClick(int payMethod, String url) {
            AbsPlatformWebPageProxy intent = new UniversalEnterprisePayIntent();
            intent.setWebUrl(url);
            int action;
            // Request 7 makes onActivityResult fetch pay info again; request 8 has no case there,
            // so it falls to default and goes to the business manager.
            if (payMethod == 121) {
                action = 7;
            } else {
                action = 8;
            }
            if (mInterceptor != null) mInterceptor.startActivityForResult(intent, action);
        }


        @Override
        public void onPayClick() {
            getBusinessManager().doPay(IUniversalPayView.Action.CLICK_PAY_BTN);
        }

        @Override
        public void doOmegaEvent(String event) {
            getBusinessManager().doOmegaEvent(event);
        }

        @Override
        public void doOmegaEvent(String event, Map<String, Object> map) {
            getBusinessManager().doOmegaEvent(event, map);
        }
    };

    public BillListener billListener = new BillListener() {
        @Override
        public void loadBillDetail(boolean firstGet) {
            // Only the first load shows the spinner; startPay passes false because init has
            // already shown loading on the bill view.
            if (firstGet) {
                mBillView.showLoading();
            }
            getBusinessManager().getBillDetail(new IUniversalPayBizManager.BillDetailCallback() {
                @Override
                public void onSuccess(BillDetail entity) {
                    mBillView.showBillDetail(entity);
                }

                @Override
                public void onFail() {
                    mBillView.showLoadFail();
                }
            });
        }

        @Override
        public void onBillDetailClick() {
            getBusinessManager().doOmegaEvent("Paycard_bill_details_ck");
        }
    };

    public GoodsListener goodsListener = new GoodsListener() {
        @Override
        public void onGoodSelectClick(GoodList goodInfo) {
            // selected == 1 means the good is selected now, so the click deselects it:
            // changePayInfo(602) and the uncheck event; otherwise changePayInfo(601) and the check
            // event.
            boolean isSelect = goodInfo.selected == 1;
            getBusinessManager().changePayInfo(isSelect ? 602 : 601);
            String event = isSelect ? "cashier_pkgsug_uncheck_ck" : "cashier_pkgsug_check_ck";
            getBusinessManager().doOmegaEvent(event);
        }

        @Override
        public void onGoodMoreClick(GoodList goodInfo) {
            WebActivityIntent intent = new WebActivityIntent();
            intent.setWebUrl(goodInfo.goods_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mInterceptor != null) {
                mInterceptor.startActivity(intent);
            }
            getBusinessManager().doOmegaEvent("cashier_pkgsug_more_ck");
        }
    };


    /**
     * Receives results from the business manager; this is the only object passed to addCallBack in
     * both constructors.
     */
    public IUniversalPayBizManager.BusinessResultCallback mBusinessResult = new IUniversalPayBizManager.BusinessResultCallback() {
        @Override
        public void startActivity(Intent i) {
            if (mInterceptor != null) mInterceptor.startActivity(i);
        }

        @Override
        public void startActivityForResult(Intent i, int r_code) {
            if (mInterceptor != null) mInterceptor.startActivityForResult(i, r_code);
        }

        // The interceptor sees the model first, then it is cached and rendered; addSomeOmega reads
        // the cached mViewModel, so the assignment must come before that call.
        @Override
        public void onViewModelUpdate(UniversalViewModel model) {
            if (mInterceptor != null) {
                mInterceptor.onViewModelUpdate(model);
            }
            mViewModel = model;
            mView.update(model);

            addSomeOmega();
        }

        @Override
        public void onPayStatusChanged(IUniversalPayBizManager.Action action, PayStatusModel model) {

        }

        @Override
        public void onThirdPayComplete(int channel) {
            LogUtil.fi("psngerManager onThirdPayComplite channelID: " + channel);
            // If the interceptor returns true it handles the completion itself; otherwise the
            // result is polled with the view's last action.
            if (mInterceptor == null || !mInterceptor.interceptThirdPayComplete()) {
                getBusinessManager().doPoll(mView.getLastAction());
            }
        }

        @Override
        public void onPaySuccess() {
            LogUtil.fi("payProcess", "psngerManager onPaySuccess");
            mView.showSuccess();
            if (mCallBack != null) mCallBack.onSuccess();
        }

        @Override
        public void onError(IUniversalPayBizManager.Action action, Error error) {
            // The interceptor gets the first chance at every error and stops all handling below by
            // returning true.
            if (mInterceptor != null && mInterceptor.interceptError(action, error)) {
                return;
            }
            if (action == IUniversalPayBizManager.Action.PREPAY) {
                doPrepayError(error);
            } else if (action == IUniversalPayBizManager.Action.PAY) {
                doPayError(error);
            } else if (action == IUniversalPayBizManager.Action.GET_PAY_INFO && error.code == 4) {
                // the dialog is shown only once per order
                if (!DialogRecord.getInstance().isShown(mPayParams.oid) && !StringUtils.isEmpty(error.msg)) {
                    // The order is marked only when the confirm button is tapped, so the dialog
                    // can appear again on a later code-4 error until it has been confirmed.
                    showOneButtonErrorDialog(error.code, error.msg, ResUtils.getString(getApplicationContext(), R.string.universal_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mView.showContent();
                            DialogRecord.getInstance().markShown(mPayParams.oid);
                        }
                    });
                } else {
                    mView.showContent();
                }
            } else if (action == IUniversalPayBizManager.Action.CLOSED) {
                showClosedDialog(error);
            } else {

                // Covers every other action, and the dialog's retry button calls doGetPayInfo
                // again.
                doGetPayInfoError(error);
            }
        }
    };


    /**
     * Logs one event per fee entry of type 1 or 5, so a model with two such entries logs it twice;
     * it runs after each view model update.
     */
    private void addSomeOmega() {
        if(mViewModel==null) return;
        if(mViewModel.mTotalFeeList!=null){
            for (UniversalViewModel.TotalFee totalFee: mViewModel.mTotalFeeList){
                if(totalFee.type==1||totalFee.type==5){
                    getBusinessManager().doOmegaEvent("c_reward_pay_zfy_sw");
                }
            }
        }

    }

    private void doGetPayInfoError(Error error) {
        showReGetPayInfoErrorDialog(error.code, error.msg, getApplicationContext().getResources().getString(R.string.universal_retry));
    }


    /**
     * Codes 2, 4 and 5 show a confirm dialog with the server message or a fallback string, code 1
     * returns to content with no dialog, code 3 offers to poll again, code 6 treats the order as
     * closed, and all other codes offer to pay again.
     */
    private void doPayError(Error error) {
        switch (error.code) {
            case 1:
                mView.showContent();
                break;
            case 2:
                if (StringUtils.isEmpty(error.msg)) {
                    showConfirmErrorDialog(error.code, getApplicationContext().getResources().getString(R.string.universal_pay_not_support), null);
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;
            case 4:
                if (StringUtils.isEmpty(error.msg)) {
                    showConfirmErrorDialog(error.code, getApplicationContext().getResources().getString(R.string.universal_select_channel), null);
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;
            case 3:
                showRePollingErrorDialog(error.code, error.msg);
                break;
            case 5:
                if (!TextUtils.isEmpty(error.msg)) {
                    showConfirmErrorDialog(error.code, error.msg, null);
                } else {
                    showConfirmErrorDialog(error.code, getApplicationContext().getResources().getString(R.string.universal_pay_fail_title), null);
                }
                break;
            case 6:
                showClosedDialog(error);
                break;
            default:
                if (StringUtils.isEmpty(error.msg)) {
                    showRepayErrorDialog(error.code, ResUtils.getString(getApplicationContext(), R.string.universal_pay_fail_title), ResUtils.getString(getApplicationContext(), R.string.universal_retry));
                } else {
                    showRepayErrorDialog(error.code, error.msg, ResUtils.getString(getApplicationContext(), R.string.universal_retry));
                }
                break;
        }
    }


    /**
     * Confirming treats the closed order as finished: the success state is shown and
     * mCallBack.onSuccess is called, just as in onPaySuccess.
     */
    private void showClosedDialog(Error error) {
        showOneButtonErrorDialog(error.code, error.msg, getApplicationContext().getResources().getString(R.string.universal_iknow), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.showSuccess();
                if (mCallBack != null) {
                    mCallBack.onSuccess();
                }
            }
        });
    }


    private void doPrepayError(Error error) {
        switch (error.code) {
            case 500101:
            case 82153:
                showReGetPayInfoErrorDialog(error.code, error.msg, getApplicationContext().getResources().getString(R.string.universal_iknow));
                break;
            case 11:
                mView.showContent();
                break;
            default:
                showConfirmErrorDialog(error.code, error.msg, null);
                break;
        }
    }


    /**
     * Order matters: params are changed before the factory reads them, and mBusinessResult is
     * registered before init wires the view.
     */
    public UniversalPayOneCarManager(Activity activity, UniversalPayParams payParams, PayView payView) {
        super();
        payParams.terminalId = 1;
        payParams.isNewPayView = true;
        mBusinessManager = UniversalBizManagerFactory.get(activity, payParams, payView);
        mBusinessManager.addCallBack(mBusinessResult);
        init(activity, payParams, payView);
    }


    public UniversalPayOneCarManager(Fragment fragment, UniversalPayParams payParams, PayView payView) {
        super();
        payParams.terminalId = 1;
        payParams.isNewPayView = true;
        mBusinessManager = UniversalBizManagerFactory.get(fragment, payParams, payView);
        mBusinessManager.addCallBack(mBusinessResult);
        // The fragment must be attached, because init calls getApplicationContext() on the context
        // returned here.
        init(fragment.getContext(), payParams, payView);
    }


    private void init(Context context, UniversalPayParams payParams, PayView payView) {
        mContext = context.getApplicationContext();
        mPayParams = payParams;
        mView = payView;
        mBillView = payView.getBillView();
        mView.setViewListener(viewListener);
        mView.setBillListener(billListener);
        mView.setGoodsListener(goodsListener);

        // Registered with the original context, not the application context stored in mContext.
        mPushManager = PushManager.getInstance();
        mPushManager.register(context, TAG);
        // Gives the bill view its spinner before startPay; this is why startPay passes firstGet as
        // false.
        mBillView.showLoading();
    }


    @Override
    public void startPay() {
        // Bill detail and pay info are requested one after the other without waiting; each result
        // arrives through its own callback.
        billListener.loadBillDetail(false);
        mBusinessManager.doGetPayInfo();
    }


    /**
     * Builds an ErrorMessage with one confirm button and hands it to the view, which shows it; the
     * Button is an inner class, so it is created through errorInfo.
     */
    public void showOneButtonErrorDialog(int code, String msg, String content, View.OnClickListener confirmListener) {
        ErrorMessage errorInfo = new ErrorMessage();
        errorInfo.message = msg;
        errorInfo.errorCode = code;
        errorInfo.confirmBtn = errorInfo.new Button(content, confirmListener);
        mView.showError(errorInfo);
    }

    /**
     * With a null listener, confirm just returns the view to its content; every caller in this
     * class passes null.
     */
    private void showConfirmErrorDialog(int code, String msg, final View.OnClickListener listener) {
        showOneButtonErrorDialog(code, msg, ResUtils.getString(getApplicationContext(), R.string.universal_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    mView.showContent();
                } else {
                    listener.onClick(view);
                }
            }
        });
    }


    /**
     * The retry button logs the retry event and then calls doPay again with the error-dialog
     * action.
     */
    private void showRepayErrorDialog(int code, String msg, String content) {
        showOneButtonErrorDialog(code, msg, content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBusinessManager().doOmegaEvent("payCard_ab_retry");
                getBusinessManager().doPay(IUniversalPayView.Action.CLICK_ERROR_DIALOG);
            }
        });
    }


    /**
     * The retry button fetches pay info again instead of paying, so it suits failures that happen
     * before a pay attempt.
     */
    private void showReGetPayInfoErrorDialog(int code, String msg, String content) {
        showOneButtonErrorDialog(code, msg, content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBusinessManager().doOmegaEvent("payCard_ab_retry");
                getBusinessManager().doGetPayInfo();
            }
        });
    }


    /**
     * Two buttons: cancel returns to content, and retry polls the pay result again and does not
     * pay a second time.
     */
    private void showRePollingErrorDialog(int code, String msg) {
        String cancelBtn = ResUtils.getString(getApplicationContext(), R.string.universal_fail_state_cancel);
        String confirmBtn = ResUtils.getString(getApplicationContext(), R.string.universal_retry);
        ErrorMessage errorInfo = new ErrorMessage();
        errorInfo.message = msg;
        errorInfo.errorCode = code;
        errorInfo.cancelBtn = errorInfo.new Button(cancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.showContent();
                getBusinessManager().doOmegaEvent("payCard_ab_cancel");
            }
        });
        errorInfo.confirmBtn = errorInfo.new Button(confirmBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBusinessManager().doPoll(IUniversalPayView.Action.CLICK_ERROR_DIALOG);
                getBusinessManager().doOmegaEvent("payCard_ab_retry");
            }
        });
        mView.showError(errorInfo);
    }


    /**
     * Calls doQuit(false), while the cancel button calls doQuit(true); startPay reads
     * billListener, which is cleared here, so startPay must not follow release.
     */
    @Override
    public void release() {
        getBusinessManager().doQuit(false);
        mPushManager.unregister(TAG);
        viewListener = null;
        billListener = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // data is null when the started page returns no intent, so every case checks bundle before
        // reading extras.
        Bundle bundle = data != null ? data.getExtras() : null;
        switch (requestCode) {
            // coupon page
            case 3:
                // Applied whenever there is a bundle, whatever the resultCode; the id is null if
                // the extra is missing.
                if (bundle != null) {
                    String id = bundle.getString("para_coupons_select");
                    getBusinessManager().setCouponID(id);
                    getBusinessManager().changePayInfo(2);
                }
                break;
            // deduction (dachejin) page
            case 4:
                if (resultCode == Activity.RESULT_OK && bundle != null) {

                    String id = "";
                    int asserts = 0;
                    // The extra is JSON for a DachejinModel: canceled leaves id "" and asserts 0;
                    // otherwise type 5 sends deduction_id and type 6 sends asserts 1, so a
                    // non-canceled type 6 becomes setMonthlyCardIDandDeduction("", 1).
                    String params = bundle.getString("param_change_dachejin");

                    if (TextUtils.isEmpty(params)) return;
                    DachejinModel dachejin = JsonUtil.objectFromJson(params, DachejinModel.class);
                    if (dachejin == null) return;
                    if (dachejin.canceled) {
                        //不使用
                        int selected = dachejin.type;
                    } else {

                        int selected = dachejin.type;

                        if (dachejin.type == 5) {
                            id = dachejin.deduction_id;
                        } else if (dachejin.type == 6) {
                            asserts = 1;
                        }


                    }

                    // Called once here after the branch, so both canceled and chosen results
                    // refresh pay info with reason 2.
                    getBusinessManager().setMonthlyCardIDandDeduction(id, asserts);
                    getBusinessManager().changePayInfo(2);
                }
                break;

            // Request 5 refreshes pay info with reason 5 and never reads the returned intent.
            case 5:
                getBusinessManager().changePayInfo(5);
                break;
            case 7:
                getBusinessManager().doGetPayInfo();
                break;
            // Covers request 8 from the enterprise page and any request code not listed, passing
            // the raw result on to the business manager.
            default:
                getBusinessManager().onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * Returns the manager that was set in the constructor; every listener and callback goes
     * through this method.
     */
    @Override
    public IUniversalPayBizManager getBusinessManager() {
        return mBusinessManager;
    }

    /**
     * Returns the application context stored in init, which the dialog helpers use for string
     * resources.
     */
    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Replaces any earlier interceptor; passing null turns off page starts and interception.
     */
    @Override
    public void setInterceptor(IUniversalPayPsngerManager.Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    /**
     * Stores the single callback told about success (onPaySuccess and the closed dialog) and about
     * cancel (the cancel button).
     */
    @Override
    public void addCallBack(IUniversalPayPsngerManager.PayCallback callback) {
        mCallBack = callback;
    }


}
