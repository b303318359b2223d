/*
 * Drives the shared login home screen: it wires the confirm, help, policy and secondary checkbox
 * listeners, builds the clickable agreement text, and fills the third-party channel grid.
 * setupHomeView runs the setup in a fixed order and ends by building agreementText, which both the
 * agreement row and the policy dialog in showVerifyType display. Checkbox state is mirrored into
 * the LoginStore singleton on each toggle and again on resume. isAgreed gates third-party logins;
 * when it fails, the secondary config decides whether the policy dialog or the shake animation in
 * onVerifyStart is shown.
 */
package com.didi.unifylogin.base.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.component.ThirdPartLoginView;
import com.didi.unifylogin.config.ConfigType;
import com.didi.unifylogin.utils.customview.LoginTipView;

import app.login.thirdparty.channel.LoginChannel;
import lib.login.unify.base.popup.PopupHelper;
import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.callback.LoginCallbacks;
import login.api.LoginConfig2;
import login.api.LoginPageDelegate;
import e.g.c1.listener.ListenerRegistry;
import app.login.view.VerifyView;
import app.login.verify2.BaseLoginContract;
import app.login.presenter2.SocialLoginPresenter;
import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import app.login.util.RealNameUtils;
import app.login.util.TrackEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsLoginHomeFragment<P extends BaseLoginContract> extends AbsLoginExtendedFragment<P> implements VerifyView {
    public TextView problemsView;
    public ThirdPartLoginView thirdPartLoginView;
    public LinearLayout policyToggleArea;
    public RelativeLayout policyContainer;
    public CheckBox policyCheckBox;
    public TextView agreementTextView;
    public LinearLayout secondaryToggleArea;
    public CheckBox secondaryCheckBox;
    public TextView secondaryText;
    public View dividerView;
    public RelativeLayout progressLayout;
    public LinearLayout lawContainer;
    public RelativeLayout policyRow;
    public LoginTipView lawTipView;
    /**
     * Built by initAgreementText and reused by the policy dialog in showVerifyType, so it is set
     * only once setupHomeView has run.
     */
    public SpannableStringBuilder agreementText;

    @Override
    public void setAgreed(boolean agreed) {
        // The store receives the box's resulting state rather than the argument, so it always
        // matches what the checkbox shows.
        policyCheckBox.setChecked(agreed);
        LoginStore.getInstance().setLawChecked(policyCheckBox.isChecked());
    }

    @Override
    public boolean isAgreed() {
        // Counts as agreed when the policy checkbox or its container is not visible, so a hidden
        // policy never blocks login; for example, a GONE container with an unchecked box returns
        // true.
        return policyCheckBox.getVisibility() != View.VISIBLE || policyContainer.getVisibility() != View.VISIBLE
                || policyCheckBox.isChecked();
    }

    @Override
    public void dismissDialog() {
        // The confirm click logs an event and notifies the registered nav callback. It then runs
        // the onLoginConfirmed hook before the presenter checks and proceeds.
        confirmButton.setOnClickListener(v -> {
            new TrackEvent("pub_login_confirm_ck")
                    .add("login_type", PopupHelper.isPopupLogin() ? "popuplogin" : "normal")
                    .add("policy_state", isAgreed() ? "1" : "0")
                    .add("source", LoginStore.getInstance().getSource())
                    .send();
            LoginPageDelegate loginPageDelegate = LoginConfig2.getPageHelper(messenger);
            // The nav callback fires only when a page delegate exists, supplies both a non-empty
            // nav button and a non-empty subtitle, and a callback is registered.
            if (loginPageDelegate != null
                    && !TextUtils.isEmpty(loginPageDelegate.getNavButton(context))
                    && !TextUtils.isEmpty(loginPageDelegate.getNavSubtitle(context))
                    && ListenerRegistry.getCallbackA02() != null) {
                ListenerRegistry.getCallbackA02().onNavConfirm();
            }

            // The hook runs before the presenter call, so subclasses act before the presenter
            // takes over.
            onLoginConfirmed();
            presenter.checkLoginAndProceed();

        });
        // An optional external touch listener is taken from the registry under the key "home".
        if (ListenerRegistry.getTouchListeners() != null && ListenerRegistry.getTouchListeners().get("home") != null) {
            confirmButton.setOnTouchListener(ListenerRegistry.getTouchListeners().get("home"));
        }

        problemsView.setOnClickListener(v -> {
            new TrackEvent("pub_problems_encountered_ck")
                    .add("login_type", PopupHelper.isPopupLogin() ? "popuplogin" : "normal")
                    .add("source", LoginStore.getInstance().getSource())
                    .send();
            presenter.onProblemClick();
        });
        // Tapping the surrounding area toggles the box. The store gets the negated pre-toggle
        // state, which equals the new checked value.
        policyToggleArea.setOnClickListener(v -> {
            LoginStore.getInstance().setLawChecked(!policyCheckBox.isChecked());
            policyCheckBox.setChecked(!policyCheckBox.isChecked());
        });
        policyCheckBox.setOnClickListener(v -> {
            // Once the box becomes checked, a visible law tip is hidden; INVISIBLE keeps its
            // layout space.
            if (policyCheckBox.isChecked() && lawTipView != null) {
                if (lawTipView.getVisibility() == View.VISIBLE) {
                    lawTipView.setVisibility(View.INVISIBLE);
                }
            }
            LoginStore.getInstance().setLawChecked(policyCheckBox.isChecked());
        });
        secondaryToggleArea.setOnClickListener(v -> {
            // Same toggle pattern as the policy area: the store receives the negated pre-toggle
            // value, which matches the box after the toggle.
            LoginStore.getInstance().setSecondaryChecked(!secondaryCheckBox.isChecked());
            secondaryCheckBox.setChecked(!secondaryCheckBox.isChecked());
        });
        secondaryCheckBox.setOnClickListener(v -> LoginStore.getInstance().setSecondaryChecked(secondaryCheckBox.isChecked()));
    }

    /**
     * 确认按钮回调
     */
    public void onLoginConfirmed() {

    }


    /**
     * 向父依赖注册通知协议文字生成结果
     */
    public void onAgreementTextReady(SpannableStringBuilder text) {
    }

    /**
     * Builds "<agree> <errorStr>" with the second part tinted in the theme color and made
     * clickable. When the error code is -1 and no default phone is set, the builder stays empty
     * but is still passed to the hook and the view.
     */
    private void initAgreementText() {
        boolean errorCodeIsNegativeOne = LoginConfig2.getErrorCode() == -1 && TextUtils.isEmpty(LoginConfig2.getDefaultPhone());
        String agreeStr = getString(R.string.login_unify_str_agree);
        agreementText = new SpannableStringBuilder();
        if (!errorCodeIsNegativeOne) {
            // errorStr prefers the default phone value; otherwise the error code is passed to
            // getString as a string resource id.
            String errorStr = TextUtils.isEmpty(LoginConfig2.getDefaultPhone()) ? getString(LoginConfig2.getErrorCode()) : LoginConfig2.getDefaultPhone();
            // 拼接最后的注册协议协议文字
            agreementText.append(agreeStr).append(" ").append(errorStr);
            // 给errorstr文字添加链接
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the listener's law URL when one is given. Otherwise it falls back to
                    // the non-empty getAppName value as the URL; when both are empty, nothing
                    // opens.
                    new TrackEvent("tone_p_x_login_law_ck").send();
                    if (LoginConfig2.getLoginListener() != null) {
                        String lawUrl = LoginConfig2.getLoginListener().getLawUrl();
                        if (!TextUtils.isEmpty(lawUrl)) {
                            LoginLogUtils.log(logTag + " click LawUrl");
                            RealNameUtils.openWebUrl(getActivity(), lawUrl);
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(LoginConfig2.getAppName())) {
                        LoginLogUtils.log(logTag + " click LawUrl");
                        RealNameUtils.openWebUrl(getActivity(), LoginConfig2.getAppName());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Drops the default link underline, so only the color span marks the clickable
                    // part.
                    ds.setUnderlineText(false);
                }
            };
            // 让errorString文字不唯一颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    getResources().getColor(LoginConfig2.getThemeColor()));
            // Both spans run from the end of agreeStr to the end of the text, covering the space
            // and errorStr. With agreeStr "Agree" and errorStr "Terms", the text is "Agree Terms"
            // and the spans cover indices 5 to 11.
            agreementText.setSpan(colorSpan, agreeStr.length(), agreementText.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setSpan(clickableSpan, agreeStr.length(),
                    agreementText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The hook fires before the view is filled, even when the text is empty.
        onAgreementTextReady(agreementText);

        if (agreementTextView != null) {
            // LinkMovementMethod makes the ClickableSpan react to taps; the transparent highlight
            // color hides the tap highlight.
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            agreementTextView.setText(agreementText);
        }
    }

    public void showThirdPartLoginList() {
        // Works on a copy, so the reordering below leaves the presenter's own list untouched.
        List<LoginChannel> loginChannels = new ArrayList<>();
        List<LoginChannel> channels = presenter.getAvailableAccounts();
        if (channels != null && (!channels.isEmpty())) {
            loginChannels.addAll(channels);
        }

        if (thirdPartLoginView != null) {
            // 展示第三方列表
            if (loginChannels.size() == 0) {
                // With no channels the grid is hidden and no presenter is bound, so
                // onSocialItemClick is never reached.
                thirdPartLoginView.setVisibility(View.GONE);
                return;
            }
            String[] SORTED_BRIDE_LIST = new String[]{"alipay", "wechat", "ctdid",
                    "oneKeyAli", "OneKeyPhoneLogin"};
            // 已知渠道按固定顺序排在前面，其余渠道保持原顺序排在后面
            List<LoginChannel> sortChannels = new ArrayList<>();
            // Each listed name moves only its first matching channel. For example, [x, wechat,
            // alipay] becomes [alipay, wechat, x].
            for (int i = 0; i < SORTED_BRIDE_LIST.length; i++) {
                LoginChannel channel = null;
                for (LoginChannel loginChannel : loginChannels) {
                    if (loginChannel.getChannel().equals(SORTED_BRIDE_LIST[i])) {
                        channel = loginChannel;
                        break;
                    }
                }
                if (channel != null) {
                    sortChannels.add(channel);
                }
            }
            // removeAll drops the moved channels from the remainder, so none is listed twice after
            // the append.
            loginChannels.removeAll(sortChannels);
            sortChannels.addAll(loginChannels);
            loginChannels = sortChannels;
            LoginLogUtils.log("getThirdPartyLoginList size " + loginChannels.size());
            final List<LoginChannel> finalLoginChannels = loginChannels;
            // The presenter is bound before items are set, because onSocialItemClick reads it back
            // from the view.
            thirdPartLoginView.bindPresenter(this);
            thirdPartLoginView.setLoginItems(loginChannels, i -> {
                LoginChannel item = finalLoginChannels.get(i);
                // A click proceeds when the policy is agreed, the channel is law exempt, or it is
                // the one-key phone channel. Otherwise TREATMENT shows the policy dialog, whose
                // agree button checks the box and continues the login; any other config shakes the
                // policy row instead.
                if (isAgreed() || item.isLawExempt() || "OneKeyPhoneLogin".equals(item.getChannel())) {
                    onSocialItemClick(item);
                } else {
                    if (LoginConfig2.getSecondaryConfig() == ConfigType.TREATMENT) {
                        showVerifyType(() -> {
                            setAgreed(true);
                            onSocialItemClick(item);
                        });
                    } else {
                        onVerifyStart();
                    }
                }
            });
            thirdPartLoginView.setVisibility(View.VISIBLE);
        }
    }

    public void hideThirdPartLoginView() {
        if (thirdPartLoginView != null) {
            thirdPartLoginView.setVisibility(View.GONE);
        }
    }

    private void onSocialItemClick(LoginChannel item) {
        new TrackEvent("pub_p_x_login_social_ck", item)
                .add("social", item.getChannel())
                .add("source", LoginStore.getInstance().getSource())
                .send();
        // If bindPresenter has not run, the click is only logged and the login does not start.
        SocialLoginPresenter socialPresenter = thirdPartLoginView.getPresenter();
        if (socialPresenter == null) {
            LoginLogUtils.log(logTag + "ThirdPartLoginView item click but ThirdPartLoginPresenter is null");
            return;
        }
        socialPresenter.handleTokenResult(item, false);
    }

    @Override
    public void showVerifyType(LoginCallbacks.FailureCallback callback) {
        // Inflates the policy dialog and shows agreementText in it with working links.
        View lawDialogView = LayoutInflater.from(context).inflate(R.layout.login_unify_view_law_dialog,
                null);
        TextView titleTextView = lawDialogView.findViewById(R.id.tv_law_title);
        titleTextView.setText(context.getString(R.string.login_unify_law_dialog_title));
        TextView lawTextView = lawDialogView.findViewById(R.id.tv_law_message);
        lawTextView.setMovementMethod(LinkMovementMethod.getInstance());
        lawTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        lawTextView.setText(agreementText);
        // The first listener (agree label) runs callback.onFailure(), which the third-party caller
        // uses to check the box and log in. The second listener only logs the refusal and leaves
        // the box unchecked.
        LoginDialogUtil.showDialogForView(getBaseActivity(), lawDialogView, context.getString(R.string.login_unify_law_dialog_agree), context.getString(R.string.login_unify_law_dialog_disagree),
                view -> {
                    callback.onFailure();
                    new TrackEvent("pub_popup_policy_agree_ck").send();
                },
                view -> {
                    new TrackEvent("pub_popup_policy_disagree_ck").send();
                }, "login_unify_law_dialog");
        new TrackEvent("pub_popup_policy_sw").send();
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.LOGIN_STYLE;
    }

    @Override
    public void onVerifyStart() {
        // announceForAccessibility exists from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lawTipView.announceForAccessibility(context.getString(R.string.login_unify_tip_need_accept_law));
        }
        float originX = policyRow.getTranslationX();
        // Shakes the row: each run goes origin, +20, origin, -20, origin over 200 ms. A repeat
        // count of 2 gives three runs, about 600 ms, after which onAnimationEnd shows the law tip.
        ObjectAnimator lawAnimator = ObjectAnimator.ofFloat(policyRow, "translationX", new float[]{originX, 20F, originX, -20f, originX});
        lawAnimator.setInterpolator(new LinearInterpolator());
        lawAnimator.setDuration(200);
        lawAnimator.setRepeatCount(2);
        lawAnimator.start();
        lawAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lawTipView.showTip();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        LoginLogUtils.log("lawCheckbox is not selected");
        new TrackEvent("tone_p_x_law_confm_sw").send();
    }

    @Override
    public void setupHomeView() {
        // Runs the home setup in order. initAgreementText comes after the checkbox state is set,
        // and the progress layout is hidden last.
        super.setupHomeView();
        showThirdPartLoginList();
        problemsView.setVisibility(LoginConfig2.getShowHelp() ? View.VISIBLE : View.GONE);
        LoginDialogUtil.bindTopInfo(context, topInfoView, messenger, getLoginState());
        // Debug mode enables submit, sets the jump message and makes the left button clear the
        // input.
        if (LoginConfig2.getDebugMode()) {
            setSubmitEnabled(true);
            setMessage(getString(R.string.login_unify_jump));
            setLeftClickListener(v -> clearInput());
        }
        setBackVisible(LoginConfig2.getSmsEnabled());

        // A logged-in state marks the law as checked in the store, but the box shows checked only
        // when getShowLogo is also true.
        if (LoginConfig2.getLoggedIn()) {
            LoginStore.getInstance().setLawChecked(true);
        }
        policyCheckBox.setChecked(LoginConfig2.getShowLogo() && LoginStore.getInstance().isLawChecked());
        // The secondary agreement is reset to unchecked in the store on every setup, whatever the
        // box shows.
        LoginStore.getInstance().setSecondaryChecked(false);
        policyContainer.setVisibility(View.VISIBLE);

        initAgreementText();
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Copies the secondary box state back into the store, since setupHomeView sets the store
        // value to false regardless of the box.
        if (secondaryCheckBox != null) {
            LoginStore.getInstance().setSecondaryChecked(secondaryCheckBox.isChecked());
        }
        messenger.setResumeFlag(false);
    }
}
