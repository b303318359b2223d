package com.didi.unifylogin.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;
import com.didi.unifylogin.utils.customview.LoginTopInfoView;

import app.login.presenter.LoginView;
import app.login.store.LoginStore;
import app.login.view.base.LoginBaseView;
import e.g.c1.c.dialog.LoginDialogUtil;

/**
 * A page of the login flow, hosted by an AbsLoginBaseActivity. The page builds its views (createView) and its
 * presenter (createPresenter); the presenter moves the flow on through the page: errors, loading, the next state,
 * the end of the flow. The main button is the page's nextButton, also read as button and confirmButton.
 */
public abstract class AbsLoginBaseFragment<P extends LoginView> extends Fragment implements LoginBaseView {

    public final String logTag = getClass().getSimpleName();

    public AbsLoginBaseActivity activity;
    public Context context;
    public FragmentMessenger messenger;
    /** The messenger, as the phone pages call it. */
    public FragmentMessenger loginManager;
    public com.didi.unifylogin.base.net.LoginScene loginScene;
    public TextView subTitleText;
    public P presenter;

    public View rootView;
    public LoginTopInfoView topInfoView;
    /** The icon and title of a page without the login head. */
    public ImageView infoImage;
    /** The page's own picture and title views, when its layout has them. */
    public ImageView iconView;
    public TextView titleView;
    public TextView titleText;
    /** The title and subtitle of a page with its own head. */
    public TextView titleTextView;
    public TextView subTitleTextView;
    public TextView subTitle;
    /** The scene of the flow the page opened in. */
    public com.didi.unifylogin.base.net.LoginScene scene;
    public LoginStore loginStore = LoginStore.getInstance();
    public LoginCustomButton nextButton;
    public LoginCustomButton button;
    public View confirmButton;
    public View cancelView;
    public View inputView;
    public LinearLayout mThirdPartLayout;
    /** The page's error line, when its layout has one; errors are toasts otherwise. */
    public TextView errorView;

    public abstract P createPresenter();

    @Override
    public abstract LoginState getLoginState();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        activity = (AbsLoginBaseActivity) getActivity();
        context = ctx;
        messenger = activity.getMessenger();
        loginManager = messenger;
        loginScene = messenger.getLoginScene();
        scene = loginScene;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        if (button == null) {
            button = nextButton;
        }
        if (confirmButton == null) {
            confirmButton = nextButton;
        }
        if (cancelView == null) {
            cancelView = new View(context);
        }
        if (presenter == null) {
            // The page keeps its presenter while it waits on the back stack (a password page behind its captcha).
            presenter = createPresenter();
        }
        initTitleBar();
        setupHomeView();
        setupView();
        initView();
        initData();
        dismissDialog();
        initListeners();
        initListener();
        return rootView;
    }

    /** A page whose form scrolls sets its scroll view up here. */
    public void setupScrollView(android.widget.ScrollView scrollView) {
    }

    /** Sets up the page's head. */
    public void initTitleBar() {
    }

    /** Fills the views with the flow's values. */
    public void setupHomeView() {
    }

    /** Fills the page with the data the flow handed on. */
    public void initData() {
    }

    /** Whether the page shows a way back. */
    public boolean isBackVisible() {
        return !isFirstPage();
    }

    /** Whether the page has a field the user types in. */
    public boolean hasInput() {
        return false;
    }

    /** Sets up the views of a page that fills in a step after login. */
    public void setupView() {
    }

    /** Sets up the views of a page of the login form. */
    public void initView() {
    }

    /** Attaches the listeners of a page of the login form. */
    public void initListener() {
    }

    public void setIconDrawable(Drawable drawable) {
        setCustomIcon(drawable);
    }

    public void setCustomIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
        setInfoImage(drawable);
    }

    public void setInfoImage(Drawable drawable) {
        if (infoImage != null) {
            infoImage.setImageDrawable(drawable);
        }
    }

    /** Attaches the views' listeners. */
    public void dismissDialog() {
    }

    /** Attaches the listeners of a page that is no login home page. */
    public void initListeners() {
    }

    /** Ends the page flow with the result. */
    public void finishWithResult(int result) {
        setIconRes(result);
    }

    public boolean isViewActive() {
        return isAdded() && getView() != null;
    }

    /** The first page of the flow, with nothing to go back to. */
    public boolean isAttached() {
        return isFirstPage();
    }

    /** Puts the cursor in the field, with the keyboard when asked. */
    public void setViewEnabled(EditText edit, boolean showKeyboard) {
        if (edit == null) {
            return;
        }
        edit.requestFocus();
        if (showKeyboard) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void clearInputFocus() {
        if (inputView != null) {
            inputView.clearFocus();
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        setButtonEnabled(enabled);
    }

    public void setBackVisible(boolean visible) {
    }

    @Override
    public boolean isValid() {
        return isViewActive();
    }

    @Override
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void hideKeyboard() {
        View focus = activity == null ? null : activity.getCurrentFocus();
        InputMethodManager imm = context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public boolean isActive() {
        return isViewActive();
    }

    @Override
    public boolean isInputValid() {
        return true;
    }

    @Override
    public boolean isFirstPage() {
        return activity == null || activity.getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public boolean isEnabled() {
        return isViewActive();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    @Override
    public void setBackEnabled(boolean enabled) {
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
        }
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        if (inputView != null) {
            inputView.setEnabled(enabled);
        }
    }

    @Override
    public void showInlineLoading() {
        showLoading(null);
    }

    @Override
    public void refreshView() {
        setupHomeView();
    }

    @Override
    public void showLoading(String text) {
        if (activity != null) {
            activity.showLoadingDialog(text, true);
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void showError(String error) {
        if (error == null || context == null) {
            return;
        }
        if (errorView != null) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        LoginDialogUtil.showToast(context, error);
    }

    @Override
    public void showDialog(FragmentActivity activity, String title, String message,
                           LoginDialogUtil.DialogListener positiveListener,
                           LoginDialogUtil.DialogListener negativeListener,
                           LoginDialogUtil.DialogListener cancelListener) {
        LoginDialogUtil.showBoldTwoButtonDialog(activity, title, message, activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel),
                positiveListener == null ? null : positiveListener::onClick,
                negativeListener == null ? null : negativeListener::onClick);
    }

    @Override
    public FragmentMessenger getMessenger() {
        return messenger;
    }

    @Override
    public FragmentMessenger getFragmentMessenger() {
        return messenger;
    }

    @Override
    public LoginState getCurrentState() {
        return getLoginState();
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    @Override
    public AbsLoginBaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public void setTitleBar(boolean visible, String left, String right) {
    }

    @Override
    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCountryCode(String code) {
    }

    @Override
    public void setTitle(CharSequence title) {
        if (topInfoView != null) {
            topInfoView.setTitle(title);
        }
        if (titleText != null) {
            titleText.setText(title);
        }
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setToolbarText(String content) {
        showError(content);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (topInfoView != null) {
            topInfoView.setSubTitle(subtitle);
        }
        if (subTitleTextView != null) {
            subTitleTextView.setText(subtitle);
        }
        if (subTitleText != null) {
            subTitleText.setText(subtitle);
        }
        if (subTitle != null) {
            subTitle.setText(subtitle);
        }
    }

    /** The page's title and the line under it; the agreement row shows only when asked. */
    public void setAgreementState(boolean showAgreement, String title, String subtitle) {
        setTitle(title);
        if (subtitle != null) {
            setSubtitle(subtitle);
        }
    }

    /** The page's headline. */
    public void showMessage(CharSequence message) {
        setTitle(message);
    }

    /** Whether the page's field takes the focus (and the keyboard) when it opens. */
    public void setAutoFocus(boolean autoFocus) {
        if (autoFocus && inputView != null) {
            inputView.requestFocus();
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        setSubtitle(message);
    }

    @Override
    public void setIconRes(int result) {
        if (activity != null) {
            activity.onFragmentResult(result, messenger);
        }
    }

    @Override
    public void setPhoneText(String text) {
        setSubtitle(text);
    }

    @Override
    public void setButtonText(String buttonText) {
        if (nextButton != null) {
            nextButton.setBtnText(buttonText);
        }
    }

    @Override
    public void setHintText(String hint) {
        showError(hint);
    }

    @Override
    public void setDescription(String description) {
        setSubtitle(description);
    }

    @Override
    public void setLinkText(String linkText) {
    }

    @Override
    public void setEmailText(String email) {
    }

    @Override
    public void setTipText(String tip) {
        showError(tip);
    }

    @Override
    public void setTipTextRes(int tipRes) {
        setVisibility(tipRes);
    }

    @Override
    public void setLeftClickListener(View.OnClickListener leftClickListener) {
    }

    @Override
    public void setRightClickListener(View.OnClickListener rightClickListener) {
    }

    public void setRightVisible(boolean visible) {
    }

    public void setRightText(String text) {
    }

    /** Skips this page (debug builds): the flow goes on to its next step. */
    public void onJump() {
        presenter.handleLoginState(getLoginState());
    }

    @Override
    public void showConfirmDialog(FragmentActivity activity, String title, String message, LoginDialogUtil.ButtonInfo first,
                                  LoginDialogUtil.ButtonInfo second, LoginDialogUtil.ButtonInfo third) {
        LoginDialogUtil.showThreeButtonDialog(activity, title, message, first, second, third);
    }

    @Override
    public void setupLink(String text, String url, View.OnClickListener clickListener) {
    }

    /** A dialog with the title, the message and two buttons. */
    @Override
    public void setupButtons(String buttonText, String optionText, String optionUrlText, String abroadText,
                             View.OnClickListener clickListener, View.OnClickListener secondaryClickListener) {
        if (activity != null) {
            LoginDialogUtil.showBoldTwoButtonDialog(activity, buttonText, optionText, optionUrlText, abroadText,
                    clickListener, secondaryClickListener);
        }
    }

    @Override
    public void setupPrimaryAction(String buttonText, String optionText, String optionUrlText, View.OnClickListener clickListener) {
        setupButtons(buttonText, optionText, optionUrlText, null, clickListener, null);
    }

    @Override
    public void setInputType(int textRes) {
        setVisibility(textRes);
    }

    @Override
    public void setMaxLength(int maxLength) {
        if (inputView instanceof EditText) {
            ((EditText) inputView).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    public void setError(int error) {
        setVisibility(error);
    }

    @Override
    public void setErrorText(String errorText) {
        showError(errorText);
    }

    @Override
    public void setErrorText(int errorRes) {
        setVisibility(errorRes);
    }

    @Override
    public void setVisibility(int errorRes) {
        if (context != null) {
            showError(context.getString(errorRes));
        }
    }

    @Override
    public void clearErrors() {
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resetInput() {
        clearInput();
    }

    @Override
    public void clearInput() {
        if (inputView instanceof EditText) {
            ((EditText) inputView).setText("");
        }
    }

    @Override
    public void setStep(int index) {
    }

    @Override
    public boolean isAgreeChecked() {
        return LoginStore.getInstance().isLawChecked();
    }

    @Override
    public boolean isShowingLoading() {
        return activity != null && activity.isLoadingShown();
    }

    @Override
    public boolean isButtonLoading() {
        return nextButton != null && nextButton.isLoading();
    }

    @Override
    public void setSecondaryText(String text) {
        showError(text);
    }

}
