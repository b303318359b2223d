package app.core.services.account;

/** The signed-in account's provider (NimbleAccountService), registered under the alias "nimble". */
public interface AccountProvider {

    boolean isEnabled();
}
