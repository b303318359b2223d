/*
 * Base fragment for action pages that finds the current action from the login state and caches it.
 * While building the title bar, it offers a skip entry when that action allows skipping.
 */
package com.didi.unifylogin.base.view;

import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

import app.login.presenter.LoginPresenter;
import app.login.core.base.state.LoginStateHelper;
import app.login.view.base.ActionPageView;
import app.login.util.TrackEvent;

public abstract class AbsLoginBaseFillerFragment<P extends LoginPresenter> extends AbsLoginBaseFragment<P> implements ActionPageView {
    /**
     * Cached once found and not looked up again, so a later login-state change isn't reflected
     * unless this field is reset.
     */
    public ActionResponse.Action action;

    @Override
    public ActionResponse.Action getAction() {
        // A null result from findAction isn't cached, so the lookup repeats on every call until it
        // finds an action.
        if (action == null) {
            action = LoginStateHelper.findAction(getLoginState());
        }
        return action;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Offer a "skip" entry when the current action allows skipping
        if (getAction() != null && getAction().skip) {
            setSubmitEnabled(true);
            setMessage(getString(R.string.login_unify_action_jump));
            setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideLoading();
                    presenter.refreshLoginState();
                    TrackEvent.onActionSkip(getLoginState());
                }
            });
        }
        // Applies whether or not a skip entry was added: the back button shows only when the
        // fragment isn't attached.
        setBackVisible(!isAttached());
    }
}
