package com.didi.sdk.fastframe.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.client.sdk.base.view.LoadingView;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.didi.sdk.payment.R;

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

    public abstract void initData(Bundle savedInstanceState);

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
            progress.show(getSupportFragmentManager(), "progress");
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
}
