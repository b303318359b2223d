/*
 * Screen that asks the user to approve a QR-code login. The confirm button sends a request through
 * the login service, built from the presenter's page type, the messenger's QR code sign and the
 * LoginStore ticket. Errno 0 finishes the screen with RESULT_OK, and cancel finishes it with
 * RESULT_CANCELED. initData hides the back button, so the screen closes only through confirm or
 * cancel.
 */
package com.didi.unifylogin.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.ConfirmQRParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;

import app.login.factory.LoginServiceFactory;
import app.login.presenter.LoginView;
import app.login.presenter.ThirdLoginPresenter;
import app.login.store.LoginStore;
import app.login.callback2.BaseNetCallback;

public class ConfirmQRCFragment extends AbsLoginBaseFragment {

    public TextView cancelView;

    /**
     * Static entry point that calls the private request method on the fragment it is given; the
     * next button routes through it.
     */
    public static void confirmFromFragment(ConfirmQRCFragment fragment) {
        fragment.sendConfirmQr();
    }

    private void sendConfirmQr() {
        // Loading is shown before the request is built, so it covers the whole network call.
        showLoading(null);
        LoginServiceFactory.create(context).confirmQRCodeLogin(new ConfirmQRParam(context, presenter.getPageType())
                        .setCodeSign(messenger.getQrCodeSign())
                        .setTicket(LoginStore.getInstance().getTicket()),
                new BaseNetCallback<BaseResponse>(this) {
                    @Override
                    public boolean handleResponse(BaseResponse baseResponse) {
                        // Only errno 0 counts as success: the screen closes with RESULT_OK and
                        // true is returned. Any other errno returns false and the screen stays
                        // open.
                        if (baseResponse.errno == 0) {
                            finishWithResult(Activity.RESULT_OK);
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public void initListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmFromFragment(ConfirmQRCFragment.this);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(Activity.RESULT_CANCELED);
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CONFIRM_QRC;
    }

    @Override
    public LoginView createPresenter() {
        return new ThirdLoginPresenter<>(this, context);
    }

    @Override
    public void initData() {
        super.initData();
        setBackVisible(false);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_confirm_qrc, container, false);
        nextButton = (LoginCustomButton) view.findViewById(R.id.btn_next);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        return view;
    }
}
