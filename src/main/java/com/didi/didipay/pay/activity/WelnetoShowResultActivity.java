/*
 * Shows the outcome of a payment request. The intent supplies page parameters, an optional title
 * and a callback code; the page then builds its layout and asks a lifecycle-aware view model to
 * fetch data for those parameters. The view model's loading and state LiveData drive the screen:
 * loading hides both panels, success with a result shows the result view and starts its countdown,
 * and failure shows an error panel whose buttons fetch again. On finish, the latest state code is
 * reported to the callback registered under the intent's code, and that registration is removed on
 * destroy.
 */
package com.didi.didipay.pay.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.didi.didipay.R;
import com.didi.didipay.pay.DiDiPayCompleteCallBack;
import com.didi.didipay.pay.manger.DidipayCallbackManger;
import com.didi.didipay.pay.model.WelnetoResultInfo;
import com.didi.didipay.pay.model.WelnetoStatusModel;
import com.didi.didipay.pay.model.pay.DDPSDKPayParams;
import com.didi.didipay.pay.presenter.impl.DidipayShowResultViewModel;
import com.didi.didipay.pay.util.ViewUtil;
import com.didi.didipay.pay.view.errorstate.DidipayErrorStateView;
import com.didi.didipay.pay.view.widget.DidipayShowResultView;
import com.didi.didipay.pay.view.widget.DidipayTitleView;
import com.didi.drouter.annotation.Router;
import com.mfe.ui.loadingstate.WelnetoLoadingStateView;

import java.util.HashMap;

@Router(path = "/activity/result")
public class WelnetoShowResultActivity extends WelnetoBaseActivity {
    public DidipayShowResultViewModel viewModel;
    public DiDiPayCompleteCallBack callBack;
    public ConstraintLayout container;
    public DidipayTitleView titleView;
    public DidipayShowResultView resultView;
    public DDPSDKPayParams params;
    public DidipayErrorStateView errorView;
    public String title;
    public View mRootView;
    /**
     * Zero, the intent default, means no callback was registered; only a nonzero code is looked
     * up.
     */
    public int callbackCode;

    @Override
    public void initContentView() {
        // initViewModel later passes params to getData, so if this method has not run by then the
        // first fetch receives null.
        params = (DDPSDKPayParams) getIntent().getSerializableExtra("extraPageParams");
        title = getIntent().getStringExtra("ddp_result_page_title");
        callbackCode = getIntent().getIntExtra("extra_callback_code", 0);
        if (callbackCode != 0) {
            callBack = DidipayCallbackManger.getCallBack(callbackCode);
        }
        initView();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewUtil.setLayoutParams(this, mRootView);
    }

    private void initView() {
        final View rootView = LayoutInflater.from(this).inflate(R.layout.welneto_activity_show_result, null);
        setContentView(rootView);
        mRootView = rootView;
        container = (ConstraintLayout) findViewById(R.id.welneto_main_content_container);
        titleView = (DidipayTitleView) findViewById(R.id.welneto_main_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        } else {
            titleView.setTitle("\u661f\u6cb3\u94b1\u5305");
        }
        titleView.setRightIcon(R.drawable.welneto_title_close);
        // The close icon goes through the overridden finish, so closing here still reports to the
        // callback.
        titleView.setRightIconClickListener(view -> finish());
        resultView = (DidipayShowResultView) findViewById(R.id.welneto_main_show_result);
        errorView = (DidipayErrorStateView) findViewById(R.id.welneto_main_errlayout_view);
        // The error panel starts hidden and is shown only by showError.
        errorView.setVisibility(View.GONE);
        // onConfigurationChanged applies this same adjustment to the stored root view again.
        ViewUtil.setLayoutParams(this, rootView);
    }

    private void initViewModel() {
        final ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        viewModel  = new ViewModelProvider(this, factory).get(DidipayShowResultViewModel.class);
        // As a lifecycle observer, the view model receives the activity's lifecycle events without
        // further forwarding.
        getLifecycle().addObserver(viewModel);
        viewModel.getLoadingLiveData().observe(this, loadingStatus -> handleLoading(loadingStatus));
        viewModel.getStateLiveData().observe(this, statusModelState -> handleState(statusModelState));
        // Both observers are attached before the first fetch, so the loading and state values it
        // produces reach this page.
        viewModel.getData(params);
    }

    /**
     * Only LOADING_STATE and HIDE_LOADING have an effect; any other state is ignored.
     */
    private void handleLoading(WelnetoLoadingStateView.State state) {
        if (WelnetoLoadingStateView.State.LOADING_STATE == state) {
            showLoading();
        }
        if (WelnetoLoadingStateView.State.HIDE_LOADING == state) {
            dismissLoading();
        }
    }

    /**
     * A null model is ignored, and codes other than success and failure leave the screen
     * unchanged.
     */
    private void handleState(WelnetoStatusModel model) {
        if (model == null) {
            return;
        }
        switch (model.getCode()){
            case DDPSDKCodeSuccess:
                errorView.setVisibility(View.GONE);
                // A result is shown only when the info map has a "data" entry. That value must be
                // a WelnetoResultInfo, otherwise the cast throws.
                final HashMap<String, Object> info = model.getInfo();
                if (info != null) {
                    if (info.containsKey("data")) {
                        final WelnetoResultInfo result = (WelnetoResultInfo) info.get("data");
                        showResult(result);
                    }
                }
                break;
            // A failure replaces whatever is shown with the error panel and its message.
            case DDPSDKCodeFail:
                showError(model.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * The container check requires initView to have run. Both the cancel and the confirm handlers
     * refetch with the same params, so either button acts as a retry.
     */
    private void showError(String msg) {
        if (container != null) {
            errorView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            DidipayErrorStateView.Config config = new DidipayErrorStateView.Config();
            config.message = msg;
            config.singleButton = true;
            config.cancelText = getString(R.string.welneto_error_cancel);
            config.confirmText = getString(R.string.welneto_error_retry);
            config.listener = new DidipayErrorStateView.ClickListener() {
                @Override
                public void onCancel() {
                    viewModel.getData(params);
                }

                @Override
                public void onConfirm() {
                    viewModel.getData(params);
                }
            };
            errorView.setupView(config);
        }

    }

    /**
     * A null result, or a result view that is not yet bound, leaves the screen unchanged. The
     * result view's callback closes the page through finish, which then reports the state code.
     */
    private void showResult(WelnetoResultInfo info) {
        if (resultView != null && info != null) {
            resultView.setVisibility(View.VISIBLE);
            resultView.showData(info);
            resultView.setIResult(() -> finish());
            resultView.startCountDown();
        }
    }

    /**
     * Hides both panels while a request runs. No loading indicator is drawn here.
     */
    private void showLoading() {
        if (container != null) {
            errorView.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
        }
    }

    private void dismissLoading() {

    }

    /**
     * Reports only when a callback exists and a state has been posted. The code comes from the
     * latest state, with an empty message and no extra data. It is sent before super.finish, so
     * closing before any state arrives reports nothing.
     */
    @Override
    public void finish() {
        if (null != callBack && viewModel != null && viewModel.getStateLiveData() != null
                && viewModel.getStateLiveData().getValue() != null) {
            callBack.onComplete(viewModel.getStateLiveData().getValue().getCode(), "", null);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Runs for every instance, including when callbackCode is zero.
        DidipayCallbackManger.removeCallBack(callbackCode);
        super.onDestroy();
    }
}
