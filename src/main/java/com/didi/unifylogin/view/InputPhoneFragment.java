/*
 * Runs the phone-number login home screen: createView looks up the views, dismissDialog wires the
 * input watchers and keyboard listener, and setupHomeView prefills the number and may start the
 * one-key prefetch check. When prefetching has finished, or finishes later without one-key being
 * excluded, refreshToOneKeyLogin shows a loading message and after one second asks the presenter
 * to switch to STATE_ONE_KEY. showRoles lets the user pick one of several roles and passes the
 * chosen login type to the presenter, and setPhone displays an error under the field with a shake.
 * While third-party login is visible, the keyboard listener slides the header and the third-party
 * area up and back.
 */
package com.didi.unifylogin.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.view.AbsLoginHomeFragment;
import com.didi.unifylogin.component.ThirdPartLoginView;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;
import com.didi.unifylogin.utils.customview.LoginTipView;
import com.didi.unifylogin.utils.customview.LoginTopInfoView;

import app.core.base.util.ThreadUtils;
import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.callback.LoginCallbacks;
import login.api.LoginConfig2;
import app.login.presenter3.LoginPhonePresenter;
import app.login.verify2.LoginPhoneContract;
import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import app.login.util.RoleDialogUtils;
import lib.core.login.util.KeyboardUtils;
import app.login.util.SoftKeyBoardUtil;
import app.login.util.TrackEvent;
import app.login.input.PhoneInputWatcher;
import app.login.input.PhoneUtils;
import app.login.view.RoleSelectView;
import app.onekey.channel.ChannelRegistry;
import passport.onekey.sdk.core.helper.BaseOneKeyHelper;
import passport.onekey.sdk.core.helper.OneKeyCallback;

import java.util.ArrayList;
import java.util.List;

public class InputPhoneFragment extends AbsLoginHomeFragment<LoginPhoneContract> implements RoleSelectView {

    public EditText phoneEdit;
    public LinearLayout phoneInputLayout;
    public View phoneInputShadow;
    public TextView phoneErrorText;
    /**
     * Last role list passed to showRoles, kept so the picker's click listener can bounds-check the
     * index.
     */
    public List<GateKeeperResponse.Role> roles;

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Text handling for nextButton lives in PhoneInputWatcher; this fragment only hands it the
        // button.
        phoneEdit.addTextChangedListener(new PhoneInputWatcher(nextButton));
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the error state that setPhone sets, hiding the message and
                // restoring the normal field background.
                phoneErrorText.setVisibility(View.INVISIBLE);
                phoneInputLayout.setBackgroundResource(R.drawable.login_unify_edit_layout_bg);
            }
        });

        // Registration depends on the same visibility check that onDestroyView uses to unregister,
        // so the two stay paired while the visibility stays unchanged.
        if (thirdPartLoginView.getVisibility() == View.VISIBLE) {
            SoftKeyBoardUtil.INSTANCE.registerKeyboardListener(softKeyboardListener);
        }
    }

    @Override
    public void showRoles(List<GateKeeperResponse.Role> roleList) {
        roles = roleList;
        // The loading indicator is dismissed before the picker opens; cancelling the picker calls
        // hideLoading and sends a cancel event.
        dismissLoading();
        RoleDialogUtils.showRolePicker(activity, RoleDialogUtils.toRoleItems(roles), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only an index inside the list stores the role; role id 0 and role id 2 each send
                // their own tracking event, and other ids send none.
                if (i < roles.size()) {
                    int role = roleList.get(i).id;
                    LoginStore.getInstance().setRole(role);
                    LoginLogUtils.log(logTag + " selectDoubleIdentity role:" + role);
                    if (role == 0) {
                        new TrackEvent("pub_login_double_role_taxi_ck").send();
                    } else if (role == 2) {
                        new TrackEvent("pub_login_double_role_pf_ck").send();
                    }
                }
                // The presenter then receives the chosen entry's login_type to continue the flow.
                presenter.onLoginTypeChosen(roleList.get(i).login_type);
            }
        }, v -> {
            hideLoading();
            new TrackEvent("pub_login_double_role_cancel_ck").send();
        });

        new TrackEvent("pub_login_double_role_sw").send();
    }


    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_INPUT_PHONE;
    }

    @Override
    public void clearInputFocus() {
        phoneEdit.clearFocus();
    }

    @Override
    public boolean isInputValid() {
        // Valid only when ChannelRegistry reports no channels, either null or an empty list.
        return ChannelRegistry.getChannels() == null || ChannelRegistry.getChannels().size() <= 0;
    }

    @Override
    public LoginPhoneContract createPresenter() {
        LoginLogUtils.log(logTag + " bindPresenter preScene:" + messenger.getLoginScene());
        return new LoginPhonePresenter(this, context);
    }

    /**
     * Returns null before createView has assigned the field; otherwise the field text after
     * PhoneUtils.stripSpaces.
     */
    @Override
    public String getPhone() {
        if (phoneEdit != null) {
            return PhoneUtils.stripSpaces(phoneEdit.getText().toString());
        } else {
            return null;
        }
    }

    @Override
    public void setupHomeView() {
        super.setupHomeView();
        // Prefills the field only when the messenger holds a non-empty number, so an existing
        // entry is never replaced by an empty one.
        if (!TextUtils.isEmpty(messenger.getCell())) {
            phoneEdit.setText(messenger.getCell());
        }
        setViewEnabled(phoneEdit, false);
        // Registered here and cleared in onDestroy, so the shared holder stops pointing at this
        // fragment once it is destroyed.
        LoginCallbacks.CallbacksHolder.setSuccessCallback(this::showThirdPartLoginList);
        if (LoginConfig2.getShowTip()) {
            LoginLogUtils.log(logTag + " can prefetch-refresh be executed : " + LoginStore.getInstance().canPrefetchRefresh());
            // The flag is reset right after use, so the prefetch check runs once until something
            // elsewhere sets it back to true.
            if (LoginStore.getInstance().canPrefetchRefresh()) {
                prefetchOneKeyNumber();
                LoginStore.getInstance().setCanPrefetchRefresh(false);
            }
        }
    }

    @Override
    public void setSmsCode(String smsCode) {
        // Writes the given value into the phone field, and only once createView has run.
        if (phoneEdit != null) {
            phoneEdit.setText(smsCode);
        }
    }

    @Override
    public void onLoginConfirmed() {
        if (getContext() != null) {
            KeyboardUtils.hideSoftInput(getContext(), phoneEdit);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.login_unify_fragment_phone, group, false);
        topInfoView = (LoginTopInfoView) view.findViewById(R.id.login_top_view);
        dividerView = view.findViewById(R.id.login_home_content_view);
        phoneInputLayout = (LinearLayout) view.findViewById(R.id.input_phone_layout);
        phoneInputShadow = view.findViewById(R.id.phone_input_shadow_layout);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        phoneErrorText = (TextView) view.findViewById(R.id.login_unify_phone_error_text);
        policyContainer = (RelativeLayout) view.findViewById(R.id.law_layout);
        policyRow = (RelativeLayout) view.findViewById(R.id.rl_law);
        policyToggleArea = (LinearLayout) view.findViewById(R.id.ll_cb_extend);
        policyCheckBox = (CheckBox) view.findViewById(R.id.cb_law);
        agreementTextView = (TextView) view.findViewById(R.id.tv_law);
        lawTipView = (LoginTipView) view.findViewById(R.id.law_tip_view);
        progressLayout = (RelativeLayout) view.findViewById(R.id.rl_optional_law);
        secondaryToggleArea = (LinearLayout) view.findViewById(R.id.ll_cb_optional_extend);
        secondaryCheckBox = (CheckBox) view.findViewById(R.id.cb_optional_law);
        secondaryText = (TextView) view.findViewById(R.id.tv_optional_law);
        nextButton = (LoginCustomButton) view.findViewById(R.id.btn_next);
        problemsView = (TextView) view.findViewById(R.id.txt_login_with_problem);
        mThirdPartLayout = (LinearLayout) view.findViewById(R.id.ll_third_part_login);
        thirdPartLoginView = (ThirdPartLoginView) view.findViewById(R.id.third_part_login);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the success callback registered in setupHomeView.
        LoginCallbacks.CallbacksHolder.setSuccessCallback(null);
    }

    @Override
    public void onDestroyView() {
        if (thirdPartLoginView.getVisibility() == View.VISIBLE) {
            SoftKeyBoardUtil.INSTANCE.unregisterKeyboardListener(softKeyboardListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on pause; the global layout listener is removed here and attached
        // again in onResume, keeping the two calls paired.
        KeyboardUtils.hideSoftInput(context, inputView);
        LoginLogUtils.logWithTag(logTag, "onPause, SoftKeyBoardUtil removeOnGlobalLayoutListener");
        SoftKeyBoardUtil.INSTANCE.removeLayoutListener(getBaseActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginLogUtils.logWithTag(logTag, "onResume, SoftKeyBoardUtil addOnGlobalLayoutListener");
        SoftKeyBoardUtil.INSTANCE.attachLayoutListener(getBaseActivity());
        // Setting the text to itself makes the TextWatchers added in dismissDialog run again, and
        // the next line moves the cursor to the end of the text.
        phoneEdit.setText(phoneEdit.getText());
        phoneEdit.setSelection(phoneEdit.getText().length());
    }

    @Override
    public void setPhone(String phone) {
        // The parameter is the error message itself: it is shown under the field, the background
        // switches to the error drawable and the shadow view shakes from its current translation.
        phoneErrorText.setVisibility(View.VISIBLE);
        phoneErrorText.setText(phone);
        phoneInputLayout.setBackgroundResource(R.drawable.login_unify_edit_error_layout_bg);
        LoginDialogUtil.shakeView(phoneInputShadow, phoneInputShadow.getTranslationX(), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onAgreementTextReady(SpannableStringBuilder text) {
        super.onAgreementTextReady(text);
        // A null text leaves the container as it is; an empty text hides it and any non-empty text
        // shows it.
        if (text == null) {
            return;
        }
        policyContainer.setVisibility(text.toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * There are three outcomes: no helper or a helper that is neither done nor busy does nothing;
     * a finished prefetch switches at once; a prefetch still running registers a callback whose
     * onFinish decides later.
     */
    private void prefetchOneKeyNumber() {
        final BaseOneKeyHelper oneKeyHelper = ChannelRegistry.getOneKeyHelper();
        LoginLogUtils.logWithTag(logTag, "prefetchNumber oneKeyLogin is " + oneKeyHelper);
        if (oneKeyHelper != null) {
            if (oneKeyHelper.isPrefetchCompleted()) {
                LoginLogUtils.log(logTag + " prefetchPhone has been completed");
                refreshToOneKeyLogin();
            } else if (oneKeyHelper.isPrefetching()) {
                LoginLogUtils.log(logTag + " is prefetching number");
                oneKeyHelper.addCallback(new OneKeyCallback() {
                    @Override
                    public RequestOneKeyScene getScene() {
                        return RequestOneKeyScene.SCENE_ONE_KEY_INIT;
                    }

                    @Override
                    public void onFailure(String msg) {
                        // 忽略
                    }

                    @Override
                    public void onFinish() {
                        // onFinish does not carry the result, so completion is read back from the
                        // helper; a failed prefetch leaves the screen unchanged.
                        boolean isSuccess = oneKeyHelper.isPrefetchCompleted();
                        LoginLogUtils.log(logTag + " prefetch number success: " + isSuccess);
                        if (isSuccess) {
                            // When login methods are restricted and the supported list lacks
                            // "onekey", the screen stays on phone input.
                            if (LoginStore.getInstance().isLoginMethodRestricted()
                                    && !LoginStore.getInstance().getSupportedLoginMethods().contains("onekey")) {
                                LoginLogUtils.log(logTag + " onekey is not available, no transform");
                            } else {
                                refreshToOneKeyLogin();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(OneKeyPhoneModel model) {
                        // 忽略
                    }
                });
            }
        }
    }

    private void refreshToOneKeyLogin() {
        // The messenger flag is set before the delay, and the loading message stays visible for
        // the full 1000 ms until the presenter changes state.
        messenger.setRefreshToOneKey(true);
        showLoading(context.getString(R.string.login_unify_prefetch_success_refresh));
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.updateLoginState(LoginState.STATE_ONE_KEY);
                LoginLogUtils.log(logTag + " transform to OneKeyLoginFragment");
                new TrackEvent("pub_pas_one_click_login_refresh_sw").send();
            }
        }, 1000);
    }

    // Moves the header and the third-party login area up while the soft keyboard is shown.
    public final SoftKeyBoardUtil.KeyboardListener softKeyboardListener = new SoftKeyBoardUtil.KeyboardListener() {
        // Distance from the top of the third-party container to the top of the login view inside
        // it; translating by its negative lifts the view to the container's top.
        public int offset;

        public int topInfoHeight;

        public int logoHeight;

        public int subTitleOffset;

        public boolean keepTitle;

        // Measurements are taken on the first keyboard show only and cached in the fields above
        // for every later show and hide.
        public boolean firstLayout = true;

        @Override
        public void onKeyboardShown(int keyboardHeight) {
            // Ignores keyboard events once the fragment's view is no longer active.
            if (!InputPhoneFragment.this.isViewActive()) {
                return;
            }
            if (firstLayout) {
                Rect thirdPartLayoutRect = new Rect();
                mThirdPartLayout.getGlobalVisibleRect(thirdPartLayoutRect);
                LoginLogUtils.logWithTag("SoftKeyBoardUtil", "mThirdPartLayout top: " + thirdPartLayoutRect.top);
                Rect thirdPartLoginViewRect = new Rect();
                thirdPartLoginView.getGlobalVisibleRect(thirdPartLoginViewRect);
                LoginLogUtils.logWithTag("SoftKeyBoardUtil", "mThirdPartLoginView top: " + thirdPartLoginViewRect.top);
                int height = thirdPartLoginViewRect.bottom - thirdPartLoginViewRect.top;
                LoginLogUtils.logWithTag("SoftKeyBoardUtil", "mThirdPartLoginView height: " + height);
                offset = thirdPartLoginViewRect.top - thirdPartLayoutRect.top;
                LoginLogUtils.logWithTag("SoftKeyBoardUtil", "mThirdPartLoginView offset: " + offset);
                topInfoHeight = topInfoView.getHeight();
                LoginLogUtils.logWithTag("SoftKeyBoardUtil", "mLoginTopInfoView height: " + topInfoHeight);
                logoHeight = topInfoView.getLogoImage().getHeight();
                LoginLogUtils.logWithTag("SoftKeyBoardUtil", "mLogoImage height: " + logoHeight);
                // getDimension returns pixels, and the cast drops any fraction.
                subTitleOffset = (int) getResources().getDimension(R.dimen.login_unify_dimen_20dp);
                LoginLogUtils.logWithTag("SoftKeyBoardUtil", "mSubTitleText offset: " + subTitleOffset);
                // Keeps the logo and title when the space left below the lifted content still
                // exceeds the keyboard: with top 1200, height 200, logo 150, offset 60 and
                // keyboard 900, 1200+200-150-60=1190>900, so keepTitle is true and the divider
                // moves up by topInfoHeight.
                keepTitle = (thirdPartLayoutRect.top + height - logoHeight - subTitleOffset) > keyboardHeight;
                firstLayout = false;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            List<Animator> animList = new ArrayList<>();
            // When the title is not kept, the logo fades out, title and subtitle rise by
            // logoHeight, and the divider rises by logoHeight plus subTitleOffset.
            if (!keepTitle) {
                animList.add(ObjectAnimator.ofFloat(topInfoView.getLogoImage(), "alpha", 1.0f, 0.0f));
                animList.add(ObjectAnimator.ofFloat(topInfoView.getTitle(), "translationY", 0f, -logoHeight));
                animList.add(ObjectAnimator.ofFloat(topInfoView.getSubTitle(), "translationY", 0f, -logoHeight));
            }
            animList.add(ObjectAnimator.ofFloat(dividerView, "translationY", 0, -(keepTitle ? topInfoHeight : (logoHeight + subTitleOffset))));
            animList.add(ObjectAnimator.ofFloat(thirdPartLoginView, "translationY", 0, -offset));
            animatorSet.playTogether(animList);
            animatorSet.start();
        }

        @Override
        public void onKeyboardHidden() {
            // Plays the same animations in reverse using the cached values, returning every view
            // to alpha 1 or translation 0.
            AnimatorSet animatorSet = new AnimatorSet();
            List<Animator> animList = new ArrayList<>();
            if (!keepTitle) {
                animList.add(ObjectAnimator.ofFloat(topInfoView.getLogoImage(), "alpha", 0.0f, 1.0f));
                animList.add(ObjectAnimator.ofFloat(topInfoView.getTitle(), "translationY", -logoHeight, 0f));
                animList.add(ObjectAnimator.ofFloat(topInfoView.getSubTitle(), "translationY", -logoHeight, 0f));
            }
            animList.add(ObjectAnimator.ofFloat(dividerView, "translationY", -(keepTitle ? topInfoHeight : (logoHeight + subTitleOffset)), 0));
            animList.add(ObjectAnimator.ofFloat(thirdPartLoginView, "translationY", -offset, 0));
            animatorSet.playTogether(animList);
            animatorSet.start();
        }
    };
}
