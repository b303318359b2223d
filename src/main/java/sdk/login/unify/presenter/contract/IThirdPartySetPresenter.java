package sdk.login.unify.presenter.contract;

import app.login.presenter.LoginView;
import app.login.thirdparty.channel.LoginChannel;

/** The third-party binding page's presenter: the account's bindings, and binding or unbinding a channel. */
public interface IThirdPartySetPresenter extends LoginView {

    void loadAuthList();

    void bindThirdParty(LoginChannel channel);

    void unbindThirdParty(LoginChannel channel);
}
