package app.login.core.base.state;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.utils.LoginState;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps the passport asks for after a login (getPostLoginAction): each action names a page; the flow goes
 * through them in order and ends when none is left.
 */
public final class LoginStateHelper {

    private static final List<ActionResponse.Action> ACTIONS = new ArrayList<>();
    /** The action whose page shows now. */
    private static ActionResponse.Action current;

    private LoginStateHelper() {
    }

    public static synchronized void setActions(List<ActionResponse.Action> actions) {
        ACTIONS.clear();
        current = null;
        if (actions != null) {
            ACTIONS.addAll(actions);
        }
    }

    /** The page of the next action after the one shown (null: from the start); null when none is left. */
    public static synchronized LoginState getNextState(LoginState shown) {
        while (!ACTIONS.isEmpty()) {
            ActionResponse.Action action = ACTIONS.remove(0);
            LoginState state = stateOf(action);
            if (state != null && state != shown) {
                LoginStateHelper.current = action;
                return state;
            }
        }
        return null;
    }

    public static LoginState getLoginState(LoginState current) {
        return getNextState(current);
    }

    /** The pending action that the page of this state shows. */
    public static synchronized ActionResponse.Action findAction(LoginState state) {
        if (stateOf(current) == state) {
            return current;
        }
        for (ActionResponse.Action action : ACTIONS) {
            if (stateOf(action) == state) {
                return action;
            }
        }
        return null;
    }

    static LoginState stateOf(ActionResponse.Action action) {
        if (action == null || action.action == null) {
            return null;
        }
        switch (action.action) {
            case "set_password":
                return LoginState.STATE_PRE_SET_PWD;
            case "set_email":
                return LoginState.STATE_EMAIL_ACTION;
            case "set_name":
                return LoginState.STATE_NAME_ACTION;
            case "certification":
                return LoginState.STATE_PRE_CERTIFICATION;
            default:
                return null;
        }
    }
}
