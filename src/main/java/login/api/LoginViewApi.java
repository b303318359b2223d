/*
 * Declares the hooks a caller uses to plug its own listeners and interceptors into the login UI.
 * Two patterns appear: set methods that take one listener each, and add/remove pairs. No method
 * returns a value. showAgreementTip and clearCountry are the only methods that take no argument.
 */
package login.api;

import android.view.View;

import app.login.session.QrLoginApi;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Every QrLoginApi method is inherited as well, so an implementation has to cover both interfaces.
 */
public interface LoginViewApi extends QrLoginApi {

    void setCancelListener(LoginListeners.CancelListener listener);

    void setCodeInputListener(LoginListeners.CodeInputListener listener);

    void setValidateListener(LoginListeners.ValidateListener listener);

    void setTouchListeners(Map<String, View.OnTouchListener> map);

    void setSwitchButtonListener(LoginListeners.SwitchButtonListener listener);

    void setPhoneLoginListener(LoginListeners.PhoneLoginListener listener);


    void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor);


    void showAgreementTip();

    void setAgreementDialogListener(LoginListeners.AgreementListener listener);

    void setAgreementCheckListener(LoginListeners.AgreementListener listener);

    void setRegisterVisibilityListener(LoginListeners.VisibilityListener listener);

    void setTokenListener(LoginListeners.TokenListener listener);

    /**
     * Takes the same TokenListener type as setTokenListener, and the two are distinct methods.
     */
    void setCodeTokenListener(LoginListeners.TokenListener l);

    void setCodeValidateListener(LoginListeners.ValidateListener listener);

    void setCodeCancelListener(LoginListeners.CancelListener l);


    void setClickListener(LoginListeners.ClickListener listener);

    void setStepListener(LoginListeners.StepListener l);

    void setPageVisibilityListener(LoginListeners.VisibilityListener l);

    void setPageListener(LoginListeners.PageListener l);

    /**
     * Takes the same s_2 type as addSessionListener and removeSessionListener.
     */
    void addLoginListener(LoginListeners.s_2 listener);

    void removeLoginListener(LoginListeners.s_2 listener);

    /**
     * Takes the same b_2 type as setEventListener.
     */
    void addEventListener(LoginListeners.b_2 listener);

    void removeStateListener(LoginListeners.StateListener listener);

    void addStateListener(LoginListeners.StateListener listener);

    void addStatusListener(LoginListeners.StatusListener listener);

    void removeStatusListener(LoginListeners.StatusListener listener);

    void addChangeListener(LoginListeners.ChangeListener listener);

    void removeChangeListener(LoginListeners.ChangeListener listener);

    void addSessionListener(LoginListeners.s_2 listener);

    void removeSessionListener(LoginListeners.s_2 listener);

    void addDialogListener(LoginListeners.d0 listener);

    void removeDialogListener(LoginListeners.d0 listener);

    void setBeforeLoginRegisterInterceptor(LoginListeners.BeforeLoginRegisterInterceptor listener);

    void setGlobalListener(LoginListeners.GlobalListener listener);

    void setAccountListener(LoginListeners.AccountListener listener);

    void setActionListener(LoginListeners.ActionListener listener);

    void setAuthListener(LoginListeners.AuthListener listener);

    void setEventListener(LoginListeners.b_2 listener);

    void clearCountry();
}
