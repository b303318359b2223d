package app.core.oil.home.presenter;

import com.didi.oil.page.home.NewHomeFragment;

import io.reactivex.CompletableEmitter;
import oil.home.SignInPopupCallback;

/**
 * The push money request's callback: the sign-in popup callback under the name the home page uses.
 */
public class PushMoneyCallback extends SignInPopupCallback {

    public PushMoneyCallback(NewHomeFragment fragment, CompletableEmitter callback) {
        super(fragment, callback);
    }
}
