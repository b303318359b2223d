/*
 * Starts a payment from a loading screen and routes it once the order details arrive. onCreate
 * reads DcepPayParams from the intent, initialises DcepInitializer and creates a DcepPayPresenter
 * that loads the order, then shows a progress dialog. The presenter reports back through onResult,
 * onError and onTimeout, each keyed by an action code: 0 for the order result and 2 for the
 * wake-up link. The order either forwards to DcepPayInfoActivity or hands off to an external app.
 * Failures go through finishWithError, which reports to the shared DcepTask callback and clears
 * DcepTask.
 */
package com.garmetro.finance.dcep;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.garmetro.finance.dcep.net.response.DcepOrderInfo;
import com.garmetro.finance.dcep.net.response.DcepPayResponse;
import com.garmetro.finance.dcep.net.response.DcepUnifyResponse;

import vendor.finance.dcep.core.init.DcepInitializer;
import vendor.finance.dcep.core.presenter.DcepPayPresenter;
import vendor.finance.dcep.core.util.ActivityUtil;
import vendor.finance.dcep.core.util.InstallUtil;
import vendor.finance.dcep.core.view.DcepPayView;
import vendor.foundation.net.state.NetworkUtil;
import com.didi.sdk.util.SystemUtil;
import vendor.sdk.ui.statusbar.StatusBarUtil;
import app.core.base.util.ResourceUtil;

import java.util.List;

/**
 * Implements DcepPayView so the presenter it creates can call back into this screen; its fields
 * stay null until onCreate sets them.
 */
public class DcepPayLoadingActivity extends AppCompatActivity implements DcepPayView {

    /**
     * 页面上下文
     */
    public DcepPayLoadingActivity activity;
    /**
     * 请求参数
     */
    public DcepPayParams payParams;
    /**
     * 加载对话框
     */
    public ProgressDialogFragment progressDialog;

    /**
     * 收银台SDK
     */
    public DcepPayPresenter paymentHandler;

    /**
     * 失败
     */
    private void finishWithError(String errorMsg) {
        // The screen is closed first, then the callback gets the message with a null data map;
        // destroy() then clears callback, pay info and activity reference, so a repeated call
        // finds no callback and reports nothing.
        finishAndDismiss();
        DcepTask.CallBack callBack = DcepTask.getInstance().getCallback();
        if (callBack != null) {
            callBack.onFailure(errorMsg, null);
        }
        DcepTask.getInstance().destroy();
    }

    /**
     * 结束并取消弹窗
     */
    private void finishAndDismiss() {
        dismissProgress();
        this.finish();
    }

    /**
     * 消失loading
     */
    private void dismissProgress() {
        // The isAdded guard makes this a no-op when the dialog was never shown or is already gone;
        // dismissAllowingStateLoss avoids the state-loss exception if this runs after the activity
        // saved its state.
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 展示 ProgressLoading弹窗
     */
    private void showProgress() {
        // The dialog is created once and reused, and the isAdded check keeps the same fragment
        // from being shown twice.
        if (progressDialog == null) {
            this.progressDialog = new ProgressDialogFragment();
            String message = ResourceUtil.getString(activity, R.string.dcep_loading_);
            progressDialog.setContent(message, false);
        }
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onResult(Object data, int action) {
        // Presenter results can arrive after the screen is finishing or destroyed, so they are
        // dropped rather than touching a dead activity.
        if(!ActivityUtil.isActivityAlive(activity)){
            return;
        }
        if (action == 0) {
            //下单结果
            DcepOrderInfo dcepOrderInfo = null;
            // Null or any other payload type leaves dcepOrderInfo null and is passed to onError
            // with action 0, which shows the generic failure text unless the payload is a
            // DcepUnifyResponse carrying an errorMsg.
            if (data instanceof DcepOrderInfo) {
                dcepOrderInfo = (DcepOrderInfo) data;
            }
            if (dcepOrderInfo == null) {
                //解析不出来，直接按下单失败处理
                onError(data, action);
                return;
            }
            //存储下单信息
            DcepTask.getInstance().setPayInfo(dcepOrderInfo);
            //校验参数，根据下单信息判断，跳转唤起还是SDK路由
            DcepOrderInfo.PayMethodInfoBean dcepWalletMethod = null;
            DcepOrderInfo.PayMethodInfoBean dcepAppMethod = null;
            // The scan keeps the first "wallet" entry and the first "app" entry; later duplicates
            // of either are ignored.
            List<DcepOrderInfo.PayMethodInfoBean> payMethodInfoList = dcepOrderInfo.payMethodInfoList;
            if (payMethodInfoList != null && !payMethodInfoList.isEmpty()) {
                for (DcepOrderInfo.PayMethodInfoBean payMethodInfoBean : payMethodInfoList) {
                    if (TextUtils.equals(payMethodInfoBean.payMethod, "wallet")) {
                        //数币
                        if (dcepWalletMethod == null) {
                            dcepWalletMethod = payMethodInfoBean;
                        }
                    } else if (TextUtils.equals(payMethodInfoBean.payMethod, "app")) {
                        //APP
                        if (dcepAppMethod == null) {
                            dcepAppMethod = payMethodInfoBean;
                        }
                    }
                }
            }
            // Examples: [app] alone, or [wallet with empty walletInfoList, app], take the
            // external-app flow; [wallet with wallets, app] and a list with neither method both go
            // to the SDK wallet page, since invokeUnipaySdk stays false.
            boolean walletMissing = dcepWalletMethod == null
                    || dcepWalletMethod.walletInfoList == null
                    || dcepWalletMethod.walletInfoList.isEmpty();

            boolean invokeUnipaySdk = false;
            String payMethod = null;
            if (walletMissing && dcepAppMethod != null) {
                invokeUnipaySdk = true;
                payMethod = dcepAppMethod.payMethod;
            }

            if (invokeUnipaySdk) {
                //走APP唤起流程
                String scheme = buildUnipayScheme();
                if (InstallUtil.isAppInstalled(activity, "")) {
                    // With no presenter nothing is sent.
                    if (paymentHandler != null) {
                        paymentHandler.pay(null, null, scheme, payMethod);
                    }
                } else {
                    //App未安装
                    dismissProgress();
                    finishWithError(activity.getResources().getString(R.string.dcep_no_install));
                }
            } else {
                //走SDK钱包页流程
                dismissProgress();
                // The same params move on to DcepPayInfoActivity; no callback fires here, so
                // DcepTask keeps its callback and the stored order info for the next screen.
                Intent intent = new Intent(activity, DcepPayInfoActivity.class);
                intent.putExtra(DcepPayParams.DCEP_PARAMS, payParams);
                activity.startActivity(intent);
                activity.finish();
            }

        } else if (action == 2) {
            //跳转唤起链接
            dismissProgress();
            DcepUnifyResponse unifyResponse = null;
            if (data instanceof DcepUnifyResponse) {
                unifyResponse = (DcepUnifyResponse) data;
            }
            // A null response, null data or empty wakeUpUrl all end with the jump-link-empty
            // error; data is read as a DcepPayResponse.
            if (unifyResponse == null
                    || unifyResponse.data == null
                    || TextUtils.isEmpty(((DcepPayResponse) unifyResponse.data).wakeUpUrl)) {
                finishWithError(activity.getResources().getString(R.string.dcep_jump_link_empty));
                return;
            }
            if (InstallUtil.isAppInstalled(activity, "")) {
                // Any exception from parsing or launching the URL, such as no activity handling
                // it, becomes the app-version-not-supported error.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(((DcepPayResponse) unifyResponse.data).wakeUpUrl));
                    activity.startActivity(intent);
                    // After a successful launch the screen closes without calling the callback and
                    // without clearing DcepTask.
                    finishAndDismiss();
                } catch (Exception error) {
                    finishWithError(activity.getResources().getString(R.string.dcep_app_version_no_support));
                }
            } else {
                //App未安装
                finishWithError(activity.getResources().getString(R.string.dcep_no_install));
            }
        }
    }

    /**
     * This screen does not act on status, wallet selection, close or refresh events.
     */
    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onWalletSelected(DcepOrderInfo.PayWalletInfoInfoBean payWalletInfoInfoBean) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRefresh() {
    }

    public String buildUnipayScheme() {
        String sb = "exampleapp://unipay/" + SystemUtil.getPackageName(activity) +
                "/dcep";
        return sb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar mode is applied only from API 23 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarLightMode(this, true);
        }
        // Only API 26 gets an unspecified orientation; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.dcep_activity_loading_layout);
        // Must be set before showProgress and the callbacks run, since they read resources and
        // liveness through this field.
        activity = this;
        payParams = (DcepPayParams) getIntent().getSerializableExtra(DcepPayParams.DCEP_PARAMS);
        // Missing params end the screen silently: no callback fires and DcepTask keeps its
        // callback.
        if (isParamsMissing(payParams)) {
            this.finish();
            return;
        }
        // The window fills the screen and touches outside it do not close it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
        // The initializer receives the params before the presenter starts loading order info; the
        // dialog is shown after the request is started.
        DcepInitializer.getInstance().init(this, payParams);   //静默初始化
        paymentHandler = new DcepPayPresenter(this);
        paymentHandler.loadOrderInfo();
        showProgress();
    }

    /**
     * @param params
     * @return true表示参数缺失
     */
    private boolean isParamsMissing(DcepPayParams params) {
        // Only a null object counts as missing; empty field values pass.
        if (params == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The presenter is null when onCreate returned early for missing params.
        if (paymentHandler != null) {
            paymentHandler.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and reports onCancel while consuming the event; unlike
        // finishWithError it does not call DcepTask.destroy, so callback and pay info stay set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishAndDismiss();
            DcepTask.CallBack callBack = DcepTask.getInstance().getCallback();
            if(callBack != null){
                callBack.onCancel();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onTimeout(int action) {
        if(!ActivityUtil.isActivityAlive(activity)){
            return;
        }
        dismissProgress();
        String result = activity.getResources().getString(R.string.dcep_pay_timeout);
        // For actions 0 and 2 an offline device turns the timeout text into the network-error
        // text; other actions always get the timeout text.
        if (action == 0 || action == 2) {  //支付进行中回调支付超时
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                result = activity.getResources().getString(R.string.dcep_network_error);
            }
        }
        finishWithError(result);
    }

    @Override
    public void onError(Object data, int action) {
        if(!ActivityUtil.isActivityAlive(activity)){
            return;
        }
        // The generic failure text stays unless action is 0 and the payload carries a non-empty
        // errorMsg; action 2 always keeps it.
        String errorMsg = activity.getResources().getString(R.string.dcep_pay_failure);
        if (action == 0
                || action == 2) {
            if (action == 0) {
                try {
                    // A payload of another type throws here and is caught, keeping the default; a
                    // null payload passes the cast and is stopped by the null check.
                    DcepUnifyResponse result = (DcepUnifyResponse) data;
                    if (result != null && !TextUtils.isEmpty(result.errorMsg)) {
                        errorMsg = result.errorMsg;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        dismissProgress();
        finishWithError(errorMsg);
    }
}
