package app.core.oil.home.presenter;

/**
 * The push money (sign-in reward) the home header shows; oil.home.SignInInfo is what the request parses into.
 */
public interface PushMoneyInfo {

    int getAmount();
}
