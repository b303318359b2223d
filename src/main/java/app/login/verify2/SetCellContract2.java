package app.login.verify2;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;

import app.login.presenter.LoginPresenter;

/**
 * The real-name guide page's presenter: its button opens the certification page, and back from it the result is
 * checked. The set-phone presenter names the same steps openCertification, buildPromptPage and submitCellPhone (the
 * number's change sent again once the real name is done).
 */
public interface SetCellContract2 extends LoginPresenter {

    default void onCertificationClick() {
        openCertification();
    }

    default void openCertification() {
    }

    /** The page's texts. */
    default PromptPageData getPromptPageData() {
        return buildPromptPage();
    }

    default PromptPageData buildPromptPage() {
        return null;
    }

    /** Back from the certification page. */
    default void checkIdentityStatus() {
        submitCellPhone();
    }

    default void submitCellPhone() {
    }

    default void onResume3() {
    }
}
