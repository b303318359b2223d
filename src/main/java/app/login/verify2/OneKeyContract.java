package app.login.verify2;

/** The one-key page's presenter: the carrier's number logs in; the user can still type another number. */
public interface OneKeyContract extends BaseLoginContract {

    /** Another number: on to the phone page. */
    void onInputPhone();
}
