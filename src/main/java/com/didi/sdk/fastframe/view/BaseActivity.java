package com.didi.sdk.fastframe.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.client.sdk.base.view.LoadingView;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.didi.sdk.login.view.CommonDialog;
import com.didi.sdk.payment.R;

import java.lang.reflect.Constructor;

/**
 * Base of the old pay SDK's pages: the title in the page's toolbar, a progress dialog, and short notices.
 */
public abstract class BaseActivity extends FragmentActivity implements LoadingView {

    private ProgressDialogFragment progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    /** Reads the page's intent; the old pay pages do it here, the payment page in onCreate. */
    public void initData(Bundle savedInstanceState) {
    }

    /** A page that plays an entry animation goes on here once it has ended. */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Dims what lies behind a page shown as a sheet, in tenths (8: 0.8). */
    public void setDimAmount(int tenths) {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(tenths / 10f);
    }

    /** Loads the page's data, fresh or after a restore. */
    public void loadData(Bundle savedInstanceState) {
    }

    /** Makes the page's presenter: a class whose constructor takes the page twice, as its context and as its view. */
    public <T> T bindPresenter(Class<T> type) {
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 2 && params[0].isInstance(this) && params[1].isInstance(this)) {
                try {
                    return type.cast(constructor.newInstance(this, this));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("no presenter " + type.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException("no presenter " + type.getName());
    }

    /** Shows or hides the title bar (the row of one_payment_title_text) of a page whose layout holds one. */
    public void setTitleBarVisibility(int visibility) {
        View title = findViewById(R.id.one_payment_title_text);
        if (title != null) {
            ((View) title.getParent()).setVisibility(visibility);
        }
    }

    public void setTitleBarText(String title) {
        setToolbarTitle(title);
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void showProgress(String msg, boolean cancelable) {
        if (progress == null) {
            progress = new ProgressDialogFragment();
        }
        progress.setContent(msg, cancelable);
        if (!progress.isAdded()) {
            progress.showNow(getSupportFragmentManager(), "progress");
        }
    }

    public void hideProgress() {
        if (progress != null && progress.isAdded()) {
            progress.dismissAllowingStateLoss();
        }
    }

    public void showTip(String msg) {
        showToast(msg);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {
        showProgress(msg, cancelable);
    }

    @Override
    public void dismissLoading() {
        hideProgress();
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHint(String msg) {
        showToast(msg);
    }

    // The title bar of a page whose layout holds one (one_payment_title_bar: back, simple title, custom title,
    // right button) and the page's content root (one_payment_root).

    public View getRootLayout() {
        return findViewById(R.id.one_payment_root);
    }

    public ViewGroup getTitleContainer() {
        return findViewById(R.id.one_payment_title_custom);
    }

    /** Puts a custom title view in the title bar. */
    public void setTitle(View customTitle) {
        ViewGroup container = getTitleContainer();
        container.removeAllViews();
        container.addView(customTitle);
    }

    public void setTitleText(String title) {
        setTitle(title);
        ((TextView) findViewById(R.id.one_payment_title_text)).setText(title);
    }

    public void setCustomTitleVisible(boolean visible) {
        getTitleContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSimpleTitleVisible(boolean visible) {
        findViewById(R.id.one_payment_title_text).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleRightButton(String text, View.OnClickListener listener) {
        TextView right = findViewById(R.id.one_payment_title_right);
        right.setText(text);
        right.setOnClickListener(listener);
        right.setVisibility(View.VISIBLE);
    }

    /** Shows the back button (which closes the page) or hides it. */
    public void setBackVisible(boolean visible) {
        View back = findViewById(R.id.one_payment_title_back);
        back.setVisibility(visible ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> onBackPressed());
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        showProgress(msg, cancelable);
    }

    public void dismissProgressDialog() {
        hideProgress();
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        showProgress(msg, cancelable);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            showProgress(getString(R.string.one_payment_loading), false);
        } else {
            hideProgress();
        }
    }

    public void hideLoading() {
        hideProgress();
    }

    /** Back to the page's first state after a failed load: nothing to undo on the base page. */
    public void resetState() {
    }

    /**
     * A message dialog: the first button confirms (submit), the second one, when the type is TWO, answers cancel.
     */
    public void showCommonDialog(String title, String message, String firstButton, String secondButton,
                                 CommonDialog.ButtonType type, CommonDialog.CommonDialogListener listener) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleContent(title, message);
        dialog.setButtonType(type);
        dialog.setSubmitBtnText(firstButton);
        dialog.setCancelBtnText(secondButton);
        dialog.setListener(listener);
        dialog.show();
    }
}
