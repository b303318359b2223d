/*
 * Shows the guide page that asks a user to complete real-name verification for the masked current
 * number. createPresenter picks the presenter by scene: the set-phone and retrieve scenes get a
 * SetCellPresenter, and every other scene gets a CertificationPresenter built with the current
 * action. setupHomeView fills the title, icon, masked number and the description list from the
 * presenter's prompt data. It also disables submit in those same two scenes. The next button is
 * wired in dismissDialog, and onResume asks the presenter to recheck identity status when a
 * real-name result is waiting.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;

import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.presenter3.CertificationPresenter;
import app.login.presenter3.SetCellPresenter;
import app.login.verify2.SetCellContract2;
import app.login.util.RealNameUtils;
import app.login.util.TrackEvent;
import app.login.input.PhoneUtils;
import app.login.unify.view.adapter.DescriptionAdapter;
import app.login.view.TermsView;

/**
 * 实名认证指导页面
 */
public class PreCertificationFragment extends AbsLoginBaseFillerFragment<SetCellContract2>
        implements TermsView {

    public String phoneNumber;
    public ListView descriptionList;
    public TextView userPhoneText;

    @Override
    public SetCellContract2 createPresenter() {
        // The switch and isSetPhoneOrRetrieve must list the same two scenes, otherwise the
        // presenter choice and the disabled-submit state drift apart.
        switch (scene) {
            case SCENE_SET_PHONE:
            case SCENE_RETRIEVE:
                return new SetCellPresenter(this, context);
            default:
                break;
        }
        return new CertificationPresenter(this, context, getAction());
    }


    private boolean isSetPhoneOrRetrieve() {
        return (scene == LoginScene.SCENE_SET_PHONE
                || scene == LoginScene.SCENE_RETRIEVE);
    }

    @Override
    public void dismissDialog() {
        // This override does not call super; it only installs the next-button listener, which
        // starts certification through the presenter and then logs the confirm click.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCertificationClick();
                new TrackEvent("pub_login_confirm_ck").send();
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_CERTIFICATION;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public void setupHomeView() {
        super.setupHomeView();
        // 设置标题
        setTitle(getString(R.string.login_unify_protect_account));
        setCustomIcon(LoginDialogUtil.getDrawableAttr(context, R.attr.login_unify_pre_certification_icon));
        userPhoneText.setText(PhoneUtils.maskPhone(messenger.getCell()));
        PromptPageData promptPageData = presenter.getPromptPageData();
        // Without prompt data the list keeps no adapter and shows nothing.
        if (promptPageData != null) {
            descriptionList.setAdapter(new DescriptionAdapter(context, promptPageData.getDesList()));
        }

        if(isSetPhoneOrRetrieve()){
            setSubmitEnabled(false);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_pre_certification, container, false);
        titleView = (TextView) rootView.findViewById(R.id.login_unify_tv_title);
        iconView = (ImageView) rootView.findViewById(R.id.login_unify_info_image);
        descriptionList = (ListView) rootView.findViewById(R.id.lv_des);
        nextButton = (LoginCustomButton) rootView.findViewById(R.id.btn_next);
        userPhoneText = (TextView) rootView.findViewById(R.id.login_user_phone);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter recheck runs only when RealNameUtils reports a stored real-name result, so
        // an ordinary resume does not trigger it.
        if (RealNameUtils.consumeRealNameResult()) {
            presenter.checkIdentityStatus();
        }
    }

    @Override
    public boolean isLandscape() {
        return false;
    }
}
