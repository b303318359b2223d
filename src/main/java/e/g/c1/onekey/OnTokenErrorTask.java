/*
 * Runnable that hides the loading indicator on the callback's view, then shows the one-key token
 * error text resolved from the callback's context.
 */
package e.g.c1.onekey;

import com.didi.one.unifylogin.login.R;

/**
 * 用于 {@link OneKeyCallback#onGetPhoneFail(String)}
 */
public class OnTokenErrorTask implements Runnable {

    public final OneKeyCallback callback;

    public OnTokenErrorTask(OneKeyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.hideLoading();
        callback.view.showError(callback.context.getResources().getString(R.string.login_unify_onekey_get_token_error));
    }
}
