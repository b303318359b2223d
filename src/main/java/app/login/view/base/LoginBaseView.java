/*
 * Declares what a login page exposes to presenters: state queries, toggles for enabling and
 * loading, error and dialog display, and setters for titles, texts, input and buttons.
 * SocialLoginPresenter, for one, drives loading and errors through showLoading, showInlineLoading
 * and showError. showActionDialog is the only method with a body. It takes its host from
 * getBaseActivity and passes it to LoginDialogUtil, so implementers must supply every other method
 * themselves.
 */
package app.login.view.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

import e.g.c1.c.dialog.LoginDialogUtil;

/**
 * 登录模块的View层基接口
 */
public interface LoginBaseView extends BaseView {

    boolean isLandscape();

    View createView(LayoutInflater inflater, ViewGroup container);

    void hideKeyboard();

    void goBack();

    void onBackPressed();

    boolean isActive();

    boolean isInputValid();

    boolean isFirstPage();

    boolean isEnabled();

    void setLoading(boolean isLoading);

    void setBackEnabled(boolean enabled);

    void setButtonEnabled(boolean enabled);

    void setInputEnabled(boolean enabled);

    /**
     * SocialLoginPresenter calls this instead of showLoading when the token result arrives on the
     * social one-key page.
     */
    void showInlineLoading();

    void refreshView();

    /**
     * SocialLoginPresenter passes null here, so implementations need to accept a missing text.
     */
    void showLoading(String text);

    void hideLoading();

    /**
     * SocialLoginPresenter passes resource strings here when getting a third-party or one-key
     * token fails.
     */
    void showError(String error);

    /**
     * Unlike showActionDialog, the host activity is passed in, and separate listeners cover the
     * positive, negative and cancel outcomes.
     */
    void showDialog(FragmentActivity activity, String title, String message,
                    LoginDialogUtil.DialogListener positiveListener,
                    LoginDialogUtil.DialogListener negativeListener,
                    LoginDialogUtil.DialogListener cancelListener);

    FragmentMessenger getMessenger();

    LoginState getCurrentState();

    FragmentBgStyle getBgStyle();

    /**
     * The default showActionDialog hands this result straight to LoginDialogUtil as the dialog
     * host.
     */
    AbsLoginBaseActivity getBaseActivity();

    /** A dialog with the message and one button. */
    default void showActionDialog(String message, String buttonText, android.view.View.OnClickListener listener) {
        // Implementers need not override this; the message, button text and listener are passed to
        // showSingleButtonDialog as given.
        e.g.c1.c.dialog.LoginDialogUtil.showSingleButtonDialog(getBaseActivity(), message, buttonText, listener);
    }

    /** A dialog with three choices. */
    void showConfirmDialog(FragmentActivity activity, String title, String message, e.g.c1.c.dialog.LoginDialogUtil.ButtonInfo first,
                           e.g.c1.c.dialog.LoginDialogUtil.ButtonInfo second, e.g.c1.c.dialog.LoginDialogUtil.ButtonInfo third);

    void setTitleBar(boolean visible, String left, String right);

    void setViewVisible(View view, boolean visible);

    void setCountryCode(String code);

    void setTitle(CharSequence title);

    void setToolbarText(String content);

    void setSubtitle(CharSequence subtitle);

    void setMessage(CharSequence message);


    void setPhoneText(String text);

    void setButtonText(String buttonText);

    void setHintText(String hint);

    void setDescription(String description);

    void setLinkText(String linkText);

    void setEmailText(String email);

    void setTipText(String tip);

    void setTipTextRes(int tipRes);

    void setLeftClickListener(View.OnClickListener leftClickListener);

    void setRightClickListener(View.OnClickListener rightClickListener);

    void setupLink(String text, String url, View.OnClickListener clickListener);

    void setupButtons(String buttonText, String optionText,
                      String optionUrlText, String abroadText,
                      View.OnClickListener clickListener, View.OnClickListener secondaryClickListener);

    /**
     * Takes a single click listener, where setupButtons takes a primary one and a secondary one.
     */
    void setupPrimaryAction(String buttonText, String optionText,
                            String optionUrlText, View.OnClickListener clickListener);


    void setInputType(int inputType);

    void setMaxLength(int maxLength);

    void setError(int error);

    void setErrorText(String errorText);

    void resetInput();

    void clearInput();

    void setStep(int index);

    

    /** The state whose page this is. */
    LoginState getLoginState();

    /**
     * Declared apart from getMessenger, which returns the same FragmentMessenger type.
     */
    FragmentMessenger getFragmentMessenger();

    /** Shows the error text of a string resource. */
    void setVisibility(int errorRes);

    void setErrorText(int errorRes);

    void clearErrors();

    /** Whether the user ticked the agreement (or none was shown). */
    boolean isAgreeChecked();

    boolean isShowingLoading();

    boolean isButtonLoading();

    void setSecondaryText(String text);

    /** Ends the page flow with the result (Activity.RESULT_OK ends a login that went through). */
    void setIconRes(int result);
}
