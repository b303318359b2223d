/*
 * Builds the one-key login screen. createView binds the layout's views to fields, and
 * setupHomeView then fills them from OneKeyManager's phone model: the number and a carrier line.
 * setupHomeView also registers a global login-success callback, which onDestroy clears again.
 * dismissDialog wires the other-number text to the presenter, and onResume zeroes OneKeyManager's
 * attempt counter. onAgreementTextReady extends the agreement text it is given with up to two
 * theme-colored, clickable links: the carrier protocol when the phone model names one, then a
 * third-party policy link.
 */
package com.didi.unifylogin.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.unifylogin.base.view.AbsLoginHomeFragment;
import com.didi.unifylogin.component.ThirdPartLoginView;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;
import com.didi.unifylogin.utils.customview.LoginTipView;
import com.didi.unifylogin.utils.customview.LoginTopInfoView;

import lib.login.unify.base.popup.PopupHelper;
import app.login.callback.LoginCallbacks;
import login.api.LoginConfig2;
import e.g.c1.onekey.OneKeyManager;
import app.login.presenter3.OneKeyLoginPresenter;
import app.login.verify2.OneKeyContract;
import app.login.store.LoginStore;
import app.login.util.RealNameUtils;
import app.login.util.TrackEvent;
import app.login.view.ResetPasswordView;

/**
 * 一键登录页面
 */
public class OneKeyLoginFragment extends AbsLoginHomeFragment<OneKeyContract>
        implements ResetPasswordView {

    /**
     * Bound in createView and read by setupHomeView and dismissDialog, so those methods need
     * createView to have run first.
     */
    public TextView prePhoneText;
    public TextView vendorInfoText;
    public View otherWayLayout;
    public TextView otherPhoneWayText;

    @Override
    public OneKeyContract createPresenter() {
        return new OneKeyLoginPresenter(this, getContext());
    }

    /**
     * Maps a vendor code to a localized carrier name by matching two codes case-insensitively. Any
     * other value, including null or empty, falls through to the third string, because
     * equalsIgnoreCase on the literal simply returns false for null.
     */
    public String getCarrierName(String vendorCode) {
        String vendorDesc = "";
        String costCo2 = "CMCC";
        String costCo3 = "CUCC";
        if (costCo2.equalsIgnoreCase(vendorCode)) {
            vendorDesc = getResources().getString(R.string.login_unify_china_mobile);
        } else if (costCo3.equalsIgnoreCase(vendorCode)) {
            vendorDesc = getResources().getString(R.string.login_unify_china_unicom);
        } else {
            vendorDesc = getResources().getString(R.string.login_unify_china_telecom);
        }
        return vendorDesc;
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // The other-number listener is attached only once the dialog is dismissed, after the base
        // class handles the dismissal. A tap logs whether the screen is a popup or normal login,
        // plus the store's source, then asks the presenter to switch to phone input.
        otherPhoneWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TrackEvent("pub_passport_app_login_other_number_ck").add("login_type",
                                PopupHelper.isPopupLogin() ? "popuplogin" : "normal").
                        add("source", LoginStore.getInstance().getSource()).send();
                presenter.onInputPhone();

            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_ONE_KEY;
    }

    @Override
    public void setupHomeView() {
        super.setupHomeView();
        // The third-party login row never shows on this screen, whatever the base class set up.
        hideThirdPartLoginView();
        OneKeyPhoneModel phoneModel = OneKeyManager.getPhoneModel();
        // With no phone model the number stays unset and the carrier line keeps its layout
        // visibility. The carrier line is made visible only when there is a number to show.
        if (phoneModel != null) {
            prePhoneText.setText(phoneModel.getPhoneNumber());
            vendorInfoText.setText(String.format(context.getString(R.string.login_unify_login_vendor), getCarrierName(phoneModel.getVendorCode())));
            vendorInfoText.setVisibility(View.VISIBLE);
        }
        // The help entry follows the global config flag and is hidden entirely, not just blanked,
        // when help is off.
        problemsView.setVisibility(LoginConfig2.getShowHelp() ? View.VISIBLE : View.GONE);

        // 注册 onSuccess回调
        LoginCallbacks.CallbacksHolder.setSuccessCallback(new LoginCallbacks.SuccessCallback() {
            @Override
            public void onSuccess() {
                // The callback replaces whatever success callback the holder had and stays until
                // onDestroy sets it back to null. It calls onAttachUtil only when the store's
                // login types do not include "onekey".
                if (!LoginStore.getInstance().getLoginTypes().contains("onekey")) {
                    presenter.onAttachUtil();
                }
            }
        });

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the base fragment decides where the
        // returned view goes.
        View content = inflater.inflate(R.layout.login_unify_fragment_one_key, container, false);
        topInfoView = (LoginTopInfoView) content.findViewById(R.id.login_top_view);
        dividerView = content.findViewById(R.id.login_home_content_view);
        prePhoneText = (TextView) content.findViewById(R.id.text_pre_phone);
        vendorInfoText = (TextView) content.findViewById(R.id.tv_vendor_info);

        // These policy views are fields of the base class, filled here so that
        // onAgreementTextReady can later toggle policyContainer.
        policyContainer = (RelativeLayout) content.findViewById(R.id.law_layout);
        policyRow = (RelativeLayout) content.findViewById(R.id.rl_law);
        policyToggleArea = (LinearLayout) content.findViewById(R.id.ll_cb_extend);
        policyCheckBox = (CheckBox) content.findViewById(R.id.cb_law);
        agreementTextView = (TextView) content.findViewById(R.id.tv_law);
        lawTipView = (LoginTipView) content.findViewById(R.id.law_tip_view);

        // Views for the secondary, optional agreement row, which is laid out separately from the
        // main law row.
        progressLayout = (RelativeLayout) content.findViewById(R.id.rl_optional_law);
        secondaryToggleArea = (LinearLayout) content.findViewById(R.id.ll_cb_optional_extend);
        secondaryCheckBox = (CheckBox) content.findViewById(R.id.cb_optional_law);
        secondaryText = (TextView) content.findViewById(R.id.tv_optional_law);

        nextButton = (LoginCustomButton) content.findViewById(R.id.btn_next);

        otherWayLayout = content.findViewById(R.id.login_unify_new_other_way_layout);
        otherPhoneWayText = (TextView) content.findViewById(R.id.login_unify_other_phone_way);
        problemsView = (TextView) content.findViewById(R.id.login_unify_new_problem_text);
        thirdPartLoginView = (ThirdPartLoginView) content.findViewById(R.id.third_part_login);
        return content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback registered in setupHomeView, so the holder does not keep running
        // code against this fragment after it is destroyed.
        LoginCallbacks.CallbacksHolder.setSuccessCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the one-key attempt counter each time the screen comes back to the foreground.
        OneKeyManager.setAttempts(0);
    }

    @Override
    public void showSmsCode(String smsCode) {

    }

    @Override
    public void showUsername(String userName) {

    }

    @Override
    public void setCode(String code) {

    }

    /**
     * 设置隐私协议
     *
     * @param builder 隐私协议文案
     */
    @Override
    public void onAgreementTextReady(SpannableStringBuilder builder) {
        super.onAgreementTextReady(builder);
        // A null builder exits after the base handling, so neither link is appended and the policy
        // row visibility is left unchanged.
        if (builder == null) {
            return;
        }
        // 服务协议
        final OneKeyPhoneModel phoneModel = OneKeyManager.getPhoneModel();
        if (phoneModel != null && !TextUtils.isEmpty(phoneModel.getProtocolName())) {
            // 隐私名称
            int start = builder.toString().length();
            String oneKeyPolicyUrl;
            int styleStart;
            // When text already exists, the protocol is joined with a separator. For example, "ab"
            // (length 2) plus "、《P》" gives styleStart 3, so the spans cover "《P》" at 3..6 and not
            // the separator.
            if (start > 0) {
                oneKeyPolicyUrl = String.format("、《%s》", phoneModel.getProtocolName());
                styleStart = start + 1;
            } else {// 没有其他隐私协议文案
                // With empty text the agree prefix starts at 0, and styleStart is set to its
                // length, so only the bracketed protocol name gets colored and made clickable.
                oneKeyPolicyUrl = getString(R.string.login_unify_str_agree)
                        + String.format("《%s》", phoneModel.getProtocolName());
                styleStart = getString(R.string.login_unify_str_agree).length();
            }
            builder.append(oneKeyPolicyUrl);
            ClickableSpan clickAgreement = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // 点击事件
                    if (!TextUtils.isEmpty(phoneModel.getProtocolUrl())) {
                        // The click opens the protocol URL and tracks the vendor. An empty URL
                        // makes the link do nothing, although it is still colored.
                        RealNameUtils.openWebUrl(getActivity(), phoneModel.getProtocolUrl());
                        new TrackEvent("pub_pas_one_click_login_law_link_ck")
                                .add("law_link", phoneModel.getVendor()).send();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // Both spans run from styleStart to the builder's current end, which is the text just
            // appended, and are exclusive so later appends do not extend them.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(LoginConfig2.getThemeColor())),
                    styleStart, builder.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(clickAgreement, styleStart, builder.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Label choice: the channel id when non-empty, otherwise the string resource from the
        // biz-id filter when that is not -1, otherwise the default policy string.
        String httpUrl = context.getString(R.string.login_unify_one_key_login_third_policy);
        if (!TextUtils.isEmpty(LoginConfig2.getChannelId())) {
            httpUrl = LoginConfig2.getChannelId();
        } else if (LoginConfig2.getBizIdFilter() != -1) {
            httpUrl = getString(LoginConfig2.getBizIdFilter());
        }

        // Same separator rule as above: with prior text, start moves past the separator so the
        // spans cover only the label.
        int start = builder.toString().length();
        if (start > 0) {
            httpUrl = "、" + httpUrl;
            start += 1;
        }
        builder.append(httpUrl);
        ClickableSpan clickLaw = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                String httpUrl = "";
                // The click URL comes from the login listener's third-party policy URL first. If
                // that is empty or there is no listener, it falls back to the temp token from
                // config. If both are empty, the tap does nothing.
                if (LoginConfig2.getLoginListener() != null) {
                    httpUrl = LoginConfig2.getLoginListener().getThirdPolicyUrl();
                    if (!TextUtils.isEmpty(httpUrl)) {
                        RealNameUtils.openWebUrl(getActivity(), httpUrl);
                        new TrackEvent("pub_pas_one_click_login_law_link_ck")
                                .add("law_link", httpUrl).send();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(LoginConfig2.getTempToken())) {
                    httpUrl = LoginConfig2.getTempToken();
                    RealNameUtils.openWebUrl(getActivity(), httpUrl);
                    new TrackEvent("pub_pas_one_click_login_law_link_ck")
                            .add("law_link", httpUrl).send();
                    return;
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        builder.setSpan(new ForegroundColorSpan(getResources().getColor(LoginConfig2.getThemeColor())),
                start, builder.toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickLaw, start, builder.toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The row is hidden only when the final text is empty, which needs an empty incoming
        // builder and an empty label.
        policyContainer.setVisibility(builder.toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

}
