/*
 * Runs the payment-information sheet, anchored to the bottom of the screen. It needs a
 * DcepPayParams extra under "dcep_pay_params" and finishes at once without it. Otherwise it
 * initialises DcepPayManager with those parameters and shows the info fragment. Fragments and the
 * verify-code dialog call back through DcepPayInfoListener. These calls open the pay-method
 * fragment on the back stack, pop it, show the dialog, or pass a wallet choice or reload request
 * to the info fragment, which is looked up by TAG_PAY_INFO.
 */
package com.garmetro.finance.dcep;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.garmetro.finance.dcep.fragment.DcepBaseFragment;
import com.garmetro.finance.dcep.fragment.DcepPayInfoFragment;
import com.garmetro.finance.dcep.fragment.DcepPayMethodFragment;
import com.garmetro.finance.dcep.net.response.DcepOrderInfo;
import com.garmetro.finance.dcep.net.response.DcepPrepayResponse;

import lib.common.ui.util.StatusBarUtil;
import lib.dcep.finance.pay.listener.DcepPayInfoListener;
import lib.dcep.finance.pay.net.DcepPayManager;
import lib.dcep.finance.pay.view.dialog.DcepVerifyCodeDialog;

import java.util.List;

public class DcepPayInfoActivity extends AppCompatActivity implements DcepPayInfoListener{
    public FragmentManager fragmentManager;
    public static final String TAG_VERIFY_CODE = "verify_code";
    public static final String TAG_PAY_METHOD = "pay_method";
    public static final String TAG_PAY_INFO = "pay_info";
    public List<DcepOrderInfo.PayWalletInfoInfoBean> walletInfoList;
    public DcepOrderInfo.PayMethodInfoBean payMethodInfo;
    /**
     * Passed unchanged to the verify-code dialog, together with the security info and phone
     * number.
     */
    public String payToken;
    public String channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the bottom; the matching slide-out is applied when the back key finishes
        // the activity.
        overridePendingTransition(R.anim.dcep_anim_bottom_in,0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightStatusBar(this, true);
        }
        // API 26 gets an unspecified orientation; every other version is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.dcep_activity_pay_info);
        DcepPayParams payParams=(DcepPayParams) getIntent().getSerializableExtra("dcep_pay_params");
        if(isPayParamsMissing(payParams)){
            finish();
            return;
        }
        channelId=payParams.getChannelId();
        Window window = getWindow();
        // Full width but only as tall as its content, pinned to the bottom; taps outside the
        // window do not close it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(false);
        // The manager is initialised with the parameters before the first fragment is added.
        DcepPayManager.getInstance().init(this,payParams);
        fragmentManager =getSupportFragmentManager();
        DcepBaseFragment fragment=DcepPayInfoFragment.newInstance();
        fragment.setListener(this);
        // commitAllowingStateLoss lets the commit go ahead even after the state has been saved, at
        // the risk of losing this transaction on restore.
        fragmentManager.beginTransaction().add(R.id.container,fragment,TAG_PAY_INFO).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops any pushed pay-method fragment; only at the root does it close the sheet
        // with the slide-out. Either way the event is consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            if(fragmentManager.getBackStackEntryCount()>=1){
                fragmentManager.popBackStack();
            }else{
                finish();
                overridePendingTransition(0,R.anim.dcep_anim_bottom_out);
            }
            return true;
        }
        // Non-back keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private boolean isPayParamsMissing(DcepPayParams payParams){
        return payParams==null;
    }

    @Override
    public void showVerifyCodeDialog(DcepPrepayResponse.SecurityInfo securityInfo, String phoneNum, String hintMsg) {
        // A new dialog is built on each call, with this activity as its listener.
        DcepVerifyCodeDialog rootView=new DcepVerifyCodeDialog(this);
        rootView.setListener(this);
        rootView.setData(phoneNum, hintMsg,securityInfo,payToken);
        rootView.show();
    }

    @Override
    public void showPayMethod(String payMethodId) {
        // The fragment is added on top of the info fragment, not swapped for it, so the info
        // fragment stays findable by tag. Because of the back stack entry, back or popFragment can
        // remove it using the pop animations.
        DcepBaseFragment dcepBaseFragment=DcepPayMethodFragment.newInstance(payMethodId);
        dcepBaseFragment.setListener(this);
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.dcep_slide_right_in,R.anim.dcep_slide_left_out,
                R.anim.dcep_slide_left_in,R.anim.dcep_slide_right_out)
                .add(R.id.container,dcepBaseFragment,TAG_PAY_METHOD)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void popFragment() {
        fragmentManager.popBackStack();
    }

    @Override
    public void refreshPayInfo() {
        DcepPayInfoFragment dcepPayInfoFragment=(DcepPayInfoFragment) fragmentManager.findFragmentByTag(TAG_PAY_INFO);
        // A fragment that was never found, has not been added or has been detached is skipped
        // silently, so the reload request is dropped.
        if(dcepPayInfoFragment!=null&&dcepPayInfoFragment.isAdded()&&!dcepPayInfoFragment.isDetached()){
            dcepPayInfoFragment.getPresenter().reloadPayInfo();
        }
    }

    @Override
    public void onWalletSelected(DcepOrderInfo.PayWalletInfoInfoBean wallet) {
        DcepPayInfoFragment dcepPayInfoFragment=(DcepPayInfoFragment) fragmentManager.findFragmentByTag(TAG_PAY_INFO);
        if(dcepPayInfoFragment!=null&&dcepPayInfoFragment.isAdded()&&!dcepPayInfoFragment.isDetached()){
            // A wallet chosen while the presenter is not yet available is ignored.
            if(dcepPayInfoFragment.getPresenter()!=null){
                dcepPayInfoFragment.getPresenter().selectWallet(wallet);
            }
        }
    }

    @Override
    public String getChannelId() {
        // Channel id copied from the launch parameters in onCreate; it stays null if that step
        // never ran.
        return channelId;
    }

}
