/*
 * Shows the one-key login inside a bottom panel over a dimmed mask, reusing the one-key page's
 * logic by pointing its view fields at this layout's views. createView calls initView, which a
 * subclass may override to inflate another panel, then copies the looked-up views into the
 * inherited fields. setupHomeView runs the parent's setup first and then updateView, the hook
 * where subclasses add to the filled panel. The state reported to the flow comes from getNowState,
 * which subclasses can override.
 */
package com.didi.unifylogin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;
import com.didi.unifylogin.utils.customview.LoginTipView;

/**
 * The one-key login as a half screen: the carrier's number and the one-key button in a panel at the bottom, the page
 * behind dimmed by a mask. Subclasses inflate their own panel (initView) and add to it (updateView).
 */
public class OneKeyHalfScreenFragment extends OneKeyLoginFragment {

    public View mask_view;
    public View login_home_content_view;
    public View iv_guide_close;
    public TextView text_pre_phone;
    public TextView tv_vendor_info;
    public RelativeLayout law_layout;
    public RelativeLayout rl_law;
    public CheckBox cb_law;
    public TextView tv_law;
    public LoginTipView law_tip_view;
    public RelativeLayout rl_optional_law;
    public CheckBox cb_optional_law;
    public TextView tv_optional_law;
    public LoginCustomButton btn_next;
    public View login_unify_new_other_way_layout;
    public TextView login_unify_other_phone_way;
    public TextView login_unify_new_problem_text;

    /**
     * getLoginState returns whatever this returns, so overriding this alone changes the state the
     * page reports.
     */
    public LoginState getNowState() {
        return LoginState.STATE_ONE_KEY_HALF_SCREEN;
    }

    @Override
    public LoginState getLoginState() {
        return getNowState();
    }

    public AbsLoginBaseActivity getHostActivity() {
        return activity;
    }

    public Context getHostContext() {
        return context;
    }

    /** Inflates the panel and looks up its views. */
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_one_key_half_screen, container, false);
        mask_view = view.findViewById(R.id.mask_view);
        login_home_content_view = view.findViewById(R.id.login_home_content_view);
        text_pre_phone = view.findViewById(R.id.text_pre_phone);
        tv_vendor_info = view.findViewById(R.id.tv_vendor_info);
        law_layout = view.findViewById(R.id.law_layout);
        rl_law = view.findViewById(R.id.rl_law);
        cb_law = view.findViewById(R.id.cb_law);
        tv_law = view.findViewById(R.id.tv_law);
        law_tip_view = view.findViewById(R.id.law_tip_view);
        rl_optional_law = view.findViewById(R.id.rl_optional_law);
        cb_optional_law = view.findViewById(R.id.cb_optional_law);
        tv_optional_law = view.findViewById(R.id.tv_optional_law);
        btn_next = view.findViewById(R.id.btn_next);
        login_unify_new_other_way_layout = view.findViewById(R.id.login_unify_new_other_way_layout);
        login_unify_other_phone_way = view.findViewById(R.id.login_unify_other_phone_way);
        login_unify_new_problem_text = view.findViewById(R.id.login_unify_new_problem_text);
        return view;
    }

    /** The one-key page's views are the panel's. */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Whatever initView leaves null, because its layout lacks an id, is copied as null into
        // the parent's fields below.
        View content = initView(inflater, container);
        // Mapping the panel's views onto the parent's fields lets the parent's setup and listeners
        // act on this layout; for example cb_law becomes policyCheckBox and btn_next becomes
        // nextButton.
        dividerView = login_home_content_view;
        prePhoneText = text_pre_phone;
        vendorInfoText = tv_vendor_info;
        policyContainer = law_layout;
        policyRow = rl_law;
        // This toggle area and the one below are looked up on the returned view rather than
        // through initView's fields, so an overriding initView's layout must still carry both ids
        // or these fields stay null.
        policyToggleArea = content.findViewById(R.id.ll_cb_extend);
        policyCheckBox = cb_law;
        agreementTextView = tv_law;
        lawTipView = law_tip_view;
        progressLayout = rl_optional_law;
        secondaryToggleArea = content.findViewById(R.id.ll_cb_optional_extend);
        secondaryCheckBox = cb_optional_law;
        secondaryText = tv_optional_law;
        nextButton = btn_next;
        otherWayLayout = login_unify_new_other_way_layout;
        otherPhoneWayText = login_unify_other_phone_way;
        problemsView = login_unify_new_problem_text;
        return content;
    }

    @Override
    public void setupHomeView() {
        // The parent sets the page up first, so updateView sees views the one-key page has already
        // filled.
        super.setupHomeView();
        updateView();
    }

    /** Fills the panel once the one-key page has set it up. */
    public void updateView() {
    }

    /** A tap on the mask closes the half screen. */
    @Override
    public void initListener() {
        super.initListener();
        // With no mask_view in the layout there is no mask listener; otherwise a tap goes through
        // the activity's back handling, the same path as the back key.
        if (mask_view != null) {
            mask_view.setOnClickListener(v -> activity.onBackPressed());
        }
    }
}
