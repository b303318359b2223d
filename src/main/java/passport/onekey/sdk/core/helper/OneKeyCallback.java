package passport.onekey.sdk.core.helper;

import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;

/** Hears how a one-key number prefetch ends: the masked number, or why there is none, then that it is over. */
public interface OneKeyCallback {

    RequestOneKeyScene getScene();

    default void onSuccess(OneKeyPhoneModel model) {
        onPhoneReceived(model);
    }

    default void onFailure(String msg) {
        onError(msg);
    }

    default void onPhoneReceived(OneKeyPhoneModel model) {
    }

    default void onError(String msg) {
    }

    default void onFinish() {
    }

    /** The prefetch is over, whatever its result. */
    default void onComplete() {
        onFinish();
    }

    /** The fetch was called off; the helpers end a fetch through onComplete, so this stays empty. */
    default void onCancel() {
    }
}
