/*
 * Shows the detail screen for a signed payment method, displaying the email passed in by start()
 * and offering a remove action behind a confirmation dialog. onCreate applies theme and status bar
 * before super.onCreate, inflates the layout, then runs initData before initView, because initView
 * reads the email and wires handlers that use the presenter. Confirming removal calls
 * presenter.remove(), and the presenter reports back through the contract methods showLoading,
 * hideLoading, showMessage and onRemoveSuccess. Only onRemoveSuccess sets RESULT_OK, so the
 * caller's result callback can tell a removal from a plain back press.
 */
package com.didi.payment.paymethod.sign.channel.paypay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.paymethod.R;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;

import pay.base.launcher.ActivityLauncher;
import lib.common.payment.base.widget.LoadingHelper;
import lib.common.payment.base.widget.ToastUtil;
import lib.common.payment.paymethod.sign.channel.paypay.contract.PaySignContract;
import lib.common.payment.paymethod.sign.channel.paypay.presenter.PaySignPresenter;
import lib.common.payment.paymethod.track.PaySignTracker;
import lib.common.ui.util.StatusBarUtil2;

public class PayPaySignDetailActivity extends FragmentActivity implements PaySignContract.View {

    public TextView rightText;
    public TextView emailText;
    public TextView titleText;
    public ImageView backButton;
    public TextView contentTitleText;
    public PaySignContract.Presenter presenter;

    public String email;

    public static final String EXTRA_EMAIL = "email";

    /**
     * Reads the email extra; when there is no intent the screen cancels and finishes, yet the
     * presenter is still built in both branches so initView and the click handlers that follow
     * always have one.
     */
    private void initData() {
        Intent data = getIntent();
        if (data == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            email = data.getStringExtra(EXTRA_EMAIL);
        }
        presenter = new PaySignPresenter(this);
    }

    /**
     * Launches the screen for a result through ActivityLauncher; the callback sees RESULT_OK only
     * after a successful removal.
     */
    public static void start(Activity activity, String email, ActivityLauncher.ActivityResultCallback callback) {
        Intent intent = new Intent(activity, PayPaySignDetailActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        ActivityLauncher.forActivity(activity).startForResult(intent, callback);
    }

    private void setStatusBar() {
        StatusBarUtil2.setStatusBarColor(this, true, getResources().getColor(R.color.white));
    }

    /**
     * Must run before super.onCreate and setContentView, otherwise the inflated views would not
     * pick up this theme.
     */
    private void setAppTheme() {
        setTheme(com.didi.payment.base.R.style.GlobalActivityTheme);
    }

    /**
     * Builds the remove confirmation: cancel only dismisses and tracks, while confirm dismisses,
     * asks the presenter to remove, then tracks, so the presenter's loading and result callbacks
     * start after the dialog is gone.
     */
    private void showRemoveDialog(FragmentActivity fragmentActivity) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment.Builder(fragmentActivity)
                .setMessage(fragmentActivity.getString(R.string.one_payment_global_detail_page_paypay_dialog_remove_content))
                .setIcon(AlertController.IconType.INFO)
                .setDefaultStyle()
                .setNegativeButton(R.string.one_payment_global_detail_page_dialog_remove_negative, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment fusionDialogFragment, View view) {
                        fusionDialogFragment.dismiss();
                        PaySignTracker.trackRemoveCancel(PayPaySignDetailActivity.this);
                    }
                }).setPositiveButton(R.string.one_payment_global_detail_page_dialog_remove_positive, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment fusionDialogFragment, View view) {
                        fusionDialogFragment.dismiss();
                        presenter.remove();
                        PaySignTracker.trackRemoveConfirm(PayPaySignDetailActivity.this);
                    }
                }).create();
        alertDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "tag");
        // The dialog is only created after show() settles, so disable outside-touch cancel later
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (alertDialogFragment.getDialog() != null) {
                    alertDialogFragment.getDialog().setCanceledOnTouchOutside(false);
                }
            }
        }, 500);

    }

    /**
     * Needs setContentView to have run for findViewById to succeed, and initData to have run so
     * the email is set.
     */
    private void initView() {
        emailText = (TextView) findViewById(R.id.tv_email);
        titleText = (TextView) findViewById(R.id.tv_title);
        rightText = (TextView) findViewById(R.id.tv_right);
        backButton = (ImageView) findViewById(R.id.iv_left);
        contentTitleText = (TextView) findViewById(R.id.tv_content_title);
        titleText.setText(R.string.one_payment_global_detail_page_paypay_title);
        rightText.setText(R.string.one_payment_global_detail_page_remove_btn);
        contentTitleText.setText(R.string.one_payment_global_detail_page_paypay_content_title);

        emailText.setText(email);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySignTracker.trackRemoveClick(PayPaySignDetailActivity.this);
                showRemoveDialog(PayPaySignDetailActivity.this);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back without a result leaves the default RESULT_CANCELED for the caller.
                onBackPressed();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * Shows the server message, marks success for the caller of start(), and closes the screen.
     */
    @Override
    public void onRemoveSuccess(String message) {
        ToastUtil.showSuccessToast(this, message);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideLoading() {
        LoadingHelper.hide();
    }

    @Override
    public void showLoading() {
        // The loading indicator is tied to the title bar view from this layout.
        LoadingHelper.show(this, R.id.layout_title_bar, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Theme and status bar are applied ahead of super.onCreate so the window is configured
        // before the layout is inflated.
        setAppTheme();
        setStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymethod_activity_global_paypay_detail);
        initData();
        initView();
    }

    @Override
    public Activity getActivity() {
        return PayPaySignDetailActivity.this;
    }
}
