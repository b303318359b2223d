package app.login.verify2;

import java.util.List;

import app.login.presenter.LoginView;
import app.login.thirdparty.channel.LoginChannel;
import app.onekey.channel.ChannelRegistry;

/** What a login home page (phone, password, one-key) asks of its presenter. */
public interface BaseLoginContract extends LoginView {

    /** The confirm button: goes on when the agreement is ticked, else asks for it. */
    void checkLoginAndProceed();

    /** The page's own next step once the agreement is given. */
    void onNextClick();

    void onProblemClick();

    void onAttachUtil();

    /** The other-account channels the page offers under its form. */
    default List<LoginChannel> getAvailableAccounts() {
        return ChannelRegistry.getChannels();
    }
}
