package app.login.verify2;

import app.login.presenter.LoginView;

/** The face-login guide page's presenter: the face check, or the other way the account logs in. */
public interface FaceGuideContract extends LoginView {

    /** Starts the face sign-in. */
    void onHelpClick();

    /** The other way chosen on the guide (1 code, 2 password). */
    void onFaceGuideResult(int result);
}
