package app.login.verify2;

/** The phone entry page's presenter: the number goes to the gatekeeper, which picks how this user logs in. */
public interface LoginPhoneContract extends BaseLoginContract {

    void onForgetPassword();

    /** Goes on to the page of the login type the gatekeeper named for the chosen role. */
    void onLoginTypeChosen(int type);
}
