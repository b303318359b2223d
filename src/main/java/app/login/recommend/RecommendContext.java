package app.login.recommend;

import com.didi.unifylogin.base.view.AbsLoginBaseActivity;

import java.util.Map;

/**
 * What the login-type strategies share: the login page that asks which page to show first, and the listener that
 * hears the strategies' answer (0 phone entry, 1 one-key, 2 the last third-party channel, 3 the one-key half screen,
 * 4 the new-user guide).
 */
public class RecommendContext {

    public final AbsLoginBaseActivity activity;
    public final RecommendListener listener;

    public RecommendContext(AbsLoginBaseActivity activity, RecommendListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface RecommendListener {
        void onStatusChanged(int status, Map<String, Object> params);
    }
}
