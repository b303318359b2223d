package app.login.presenter3.contract;

import java.util.List;

import app.login.thirdparty.channel.LoginChannel;
import app.login.verify2.BaseLoginContract;

/**
 * The third-party recommend page's presenter: the channel the user logged in with last is the page's button, the
 * other channels are listed under it.
 */
public interface ThirdPartyContract extends BaseLoginContract {

    /** The channels listed under the button (the recommended one left out, the one-key entry added). */
    List<LoginChannel> loadLoginOptions();

    /** Logs in again with the recommended channel. */
    void retryPendingLogin();

    @Override
    default List<LoginChannel> getAvailableAccounts() {
        return loadLoginOptions();
    }

    /** The button logs in with the recommended channel. */
    @Override
    default void onNextClick() {
        retryPendingLogin();
    }
}
