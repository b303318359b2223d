package app.login.thirdparty.base.onekey;

import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;

/** Hears a one-key number fetch that a login page asked for: the masked number, or why there is none. */
public interface OneKeyPhoneListener {

    RequestOneKeyScene getScene();

    void onGetPhoneSuccess(OneKeyPhoneModel model);

    void onGetPhoneFail(String error);

    void onGetPhoneFinish();
}
