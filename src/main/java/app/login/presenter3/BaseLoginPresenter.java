/*
 * Shared base for presenters whose view tracks agreement consent. The continue action goes through
 * checkLoginAndProceed, which reaches the subclass's onNextClick only once the view reports
 * agreement, either directly or after the user accepts the verify-type prompt.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.config.ConfigType;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.ThirdLoginPresenter;
import app.login.verify2.BaseLoginContract;
import app.login.verify2.UtilBinder;
import app.login.view.VerifyView;
import login.api.LoginConfig2;

public abstract class BaseLoginPresenter<V extends VerifyView> extends ThirdLoginPresenter<V> implements BaseLoginContract {

    public BaseLoginPresenter(@NonNull V view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void checkLoginAndProceed() {
        // Without agreement, the secondary config chooses between two paths: a prompt whose accept
        // callback marks agreement and continues, or a plain onVerifyStart that stops here.
        if (!view.isAgreed()) {
            if (LoginConfig2.getSecondaryConfig() == ConfigType.TREATMENT) {
                view.showVerifyType(() -> {
                    view.setAgreed(true);
                    onNextClick();
                });
            } else {
                view.onVerifyStart();
            }
            return;
        }
        onNextClick();
    }

    @Override
    public void onProblemClick() {
        updateLoginState(LoginState.STATE_LOGIN_PROBLEM);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 没有待返回的请求时，取消加载动画
        if (ThirdLoginPresenter.sOneKeyInitStateOk) {
            view.hideLoading();
        }
    }

    @Override
    public void onAttachUtil() {
        UtilBinder.bind(this);
    }
}
