/*
 * Home-style login page that recommends third-party sign-in. setupView tracks the page view with
 * the current page and source. It then registers a success callback that shows the third-party
 * login list when the current page is in the store's page list, and otherwise hands off to the
 * presenter. onDestroy removes that callback. The agreement container is hidden when its text is
 * empty, and setName enables the next button with the given label.
 */
package com.didi.unifylogin.view;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginHomeFragment;
import com.didi.unifylogin.utils.LoginState;

import app.login.callback.LoginCallbacks;
import app.login.presenter3.ThirdPartyLoginPresenter;
import app.login.presenter3.contract.ThirdPartyContract;
import app.login.store.LoginStore;
import app.login.view.NameInputView;
import app.login.util.TrackEvent;

public class RecommendThirdFragment extends AbsLoginHomeFragment<ThirdPartyContract> implements NameInputView {
    @Override
    public ThirdPartyContract createPresenter() {
        return new ThirdPartyLoginPresenter(this, getContext());
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_RECOMMEND_THIRD;
    }

    @Override
    public void showNameError(String s) {
        LoginManager.showNameError(s);
    }

    @Override
    public void setupView() {
        super.setupView();

        // The page name is encoded with TrackEvent.encode before being sent. The source comes from
        // the shared LoginStore instance.
        new TrackEvent("pub_login_recommendpage_sw")
                .addParam("page", TrackEvent.encode(LoginManager.getCurrentPage()))
                .addParam("source", LoginStore.getInstance().getSource())
                .track();

        // The lambda looks up the current page when it runs, not when it is registered, so the
        // branch it takes follows the page at success time.
        LoginCallbacks.setSuccessCallback(() -> {
            if (LoginStore.getInstance().getPages().contains(LoginManager.getCurrentPage())) {
                showThirdPartLoginList();
            } else {
                presenter.onAttachUtil();
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Binds the views the home base class works with: the third-party list, buttons, top info
        // and divider, and the required and optional agreement rows.
        View root = inflater.inflate(R.layout.login_unify_fragment_third_recommend, container, false);
        thirdPartLoginView = root.findViewById(R.id.third_part_login);
        nextButton = root.findViewById(R.id.btn_next);
        problemsView = root.findViewById(R.id.text_login_with_problem);

        topInfoView = root.findViewById(R.id.login_top_view);
        dividerView = root.findViewById(R.id.login_home_content_view);

        policyContainer = root.findViewById(R.id.law_layout);
        policyRow = root.findViewById(R.id.rl_law);
        policyToggleArea = root.findViewById(R.id.ll_cb_extend);
        policyCheckBox = root.findViewById(R.id.cb_law);
        agreementTextView = root.findViewById(R.id.tv_law);
        lawTipView = root.findViewById(R.id.law_tip_view);
        progressLayout = root.findViewById(R.id.rl_optional_law);
        secondaryToggleArea = root.findViewById(R.id.ll_cb_optional_extend);
        secondaryCheckBox = root.findViewById(R.id.cb_optional_law);
        secondaryText = root.findViewById(R.id.tv_optional_law);

        return root;
    }

    @Override
    public void setName(String name) {
        // Enables the button and shows the given name as its label.
        nextButton.setEnabled(true);
        nextButton.setBtnText(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback set in setupView, because its lambda uses this fragment's presenter
        // and views.
        LoginCallbacks.setSuccessCallback(null);
    }

    @Override
    public void onAgreementTextReady(SpannableStringBuilder fullContent) {
        super.onAgreementTextReady(fullContent);
        // The base class handles the text first. A null text leaves the container's visibility as
        // it was.
        if (fullContent == null) {
            return;
        }
        // Empty text hides the whole agreement container, and any character makes it visible.
        policyContainer.setVisibility(fullContent.toString().length() > 0 ? View.VISIBLE : View.GONE);

    }
}
