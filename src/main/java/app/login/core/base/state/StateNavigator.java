package app.login.core.base.state;

import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import app.login.view.base.LoginBaseView;

/** Moves the login pages' host from one state to the next: the host shows the target state's page. */
public final class StateNavigator {

    private StateNavigator() {
    }

    /** Does nothing when the page has no host any more (it was closed meanwhile). */
    public static void navigate(LoginState from, LoginState to, LoginBaseView view) {
        AbsLoginBaseActivity host = view == null ? null : view.getBaseActivity();
        if (host == null || host.isFinishing() || to == null) {
            return;
        }
        host.transform(from, to);
    }

    /** As navigate, but a page without a host is an error. */
    public static void navigateStrict(LoginState from, LoginState to, LoginBaseView view) {
        if (view == null || view.getBaseActivity() == null) {
            throw new IllegalStateException("no login page to go on from " + from);
        }
        navigate(from, to, view);
    }
}
