/*
 * Shows the guide page before face verification: the masked number, an optional sign-up notice,
 * and a button that clears the messenger's face data before handing off to the presenter.
 * dismissDialog also sets up an alternative-login link whose text and visibility depend on the
 * messenger's other-way type. The same type is passed back to the presenter on tap. setupHomeView
 * fills the views bound in createView and schedules face-detection preparation on the root view
 * after a short, API-level dependent delay. onCreate sends a page-shown tracking event once per
 * creation.
 */
package com.didi.unifylogin.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;

import app.core.base.util.ThreadUtils;
import e.g.c1.c.dialog.LoginDialogUtil;
import login.api.LoginConfig2;
import app.login.presenter3.FaceLoginGuidePresenter;
import app.login.verify2.FaceGuideContract;
import app.login.unify.utils.FaceDetectUtils;
import app.login.util.TrackEvent;
import app.login.input.PhoneUtils;
import app.login.view.ProtocolView;

public class PreFaceFragment extends AbsLoginBaseFragment<FaceGuideContract>
        implements ProtocolView {

    public TextView otherWayText;
    public TextView userPhoneText;
    public TextView signupText;


    @Override
    public void dismissDialog() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face data is cleared before the presenter runs, so the next face attempt does
                // not start from a previous result.
                messenger.setFaceData(null);
                presenter.onHelpClick();
                new TrackEvent("pub_login_confirm_ck").send();
            }
        });

        // 1: 验证码登录, 2: 密码登录
        final int type = messenger.getOtherWayType();
        // Type 1 shows the code-login text and type 2 the password-login text. Any other value
        // makes the link INVISIBLE, which keeps its layout space, unlike GONE.
        switch (type) {
            case 1:
                otherWayText.setVisibility(View.VISIBLE);
                otherWayText.setText(getString(R.string.login_unify_use_code_login));
                break;

            case 2:
                otherWayText.setVisibility(View.VISIBLE);
                otherWayText.setText(getString(R.string.login_unify_use_password_login));
                break;

            default:
                otherWayText.setVisibility(View.INVISIBLE);
                break;
        }


        // The listener is set for every type and captures the value read above, so a later change
        // in the messenger does not change what is sent.
        otherWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFaceGuideResult(type);
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_FACE;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public void setupHomeView() {
        super.setupHomeView();
        // 设置手机号
        userPhoneText.setText(PhoneUtils.maskPhone(messenger.getCell()));
        // The sign-up notice appears only when the record-log flag is on and the sign-up status is
        // exactly 1; otherwise it takes no space.
        if (LoginConfig2.getRecordLog() && messenger.getSignupStatus() == 1) {
            signupText.setText(messenger.getSignupText());
            signupText.setVisibility(View.VISIBLE);
        } else {
            signupText.setVisibility(View.GONE);
        }
        setAutoFocus(true);
        setCustomIcon(LoginDialogUtil.getDrawableAttr(context, R.attr.login_unify_pre_face_icon));
        // 设置titile
        setTitle(getString(R.string.login_unify_pre_face_title));
        // Preparation gets the root view after 400 ms below Lollipop and 200 ms otherwise, running
        // through ThreadUtils' delayed post.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                FaceDetectUtils.prepare(context, rootView);
            }
        }, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 400 : 200);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View content = inflater.inflate(R.layout.login_unify_fragment_pre_face, container, false);
        nextButton = (LoginCustomButton) content.findViewById(R.id.btn_next);
        otherWayText = (TextView) content.findViewById(R.id.pre_face_other_way_text);
        iconView = (ImageView) content.findViewById(R.id.login_unify_info_image);
        titleView = (TextView) content.findViewById(R.id.login_unify_tv_title);
        userPhoneText = (TextView) content.findViewById(R.id.login_user_phone);
        signupText = (TextView) content.findViewById(R.id.top_signup_text);
        return content;
    }

    @Override
    public FaceGuideContract createPresenter() {
        return new FaceLoginGuidePresenter(this, context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackEvent.track("tone_p_x_login_face_desc_sw");
    }
}
