/*
 * Static shortcuts that each create a new SignPresenter and call sign with a fixed request code
 * and thirdPart 2: 134 for the bind methods, 136 for the sign methods and 133 for the unbind
 * methods. Those codes select routeResult's branches: 134 checks ALIPAY_PACKAGE and opens
 * newSginUrl, 136 opens the sign web page, 133 goes through the WeChat support check. The variants
 * with listeners set them before sign so the response handler sees them, and return the presenter
 * so the caller can keep a reference.
 */
package pay.sign;

import androidx.fragment.app.FragmentActivity;

import pay.sign.presenter.SignPresenter;

/**
 * Static entry points that create a {@link SignPresenter} and start a sign request.
 */
@Deprecated
public class SignLauncher {

    /**
     * No listeners are attached, so callers get no success or error notification from this path.
     */
    public static void startBind(FragmentActivity fragmentActivity, int productId) {
        SignPresenter signPresenter = new SignPresenter(fragmentActivity);
        signPresenter.sign(134, productId, 2);
    }

    public static SignPresenter startBindWithListeners(FragmentActivity fragmentActivity,
                                                       int productId,
                                                       SignPresenter.SuccessListener successListener,
                                                       SignPresenter.ErrorListener errorListener) {
        SignPresenter signPresenter = new SignPresenter(fragmentActivity);
        signPresenter.setSuccessListener(successListener);
        signPresenter.setErrorListener(errorListener);
        signPresenter.sign(134, productId, 2);
        return signPresenter;
    }

    /**
     * Only a success listener is set, so errNo 10600 responses are not reported to the caller.
     */
    public static SignPresenter startSignWithListener(FragmentActivity fragmentActivity, int productId, SignPresenter.SuccessListener successListener) {
        SignPresenter signPresenter = new SignPresenter(fragmentActivity);
        signPresenter.setSuccessListener(successListener);
        signPresenter.sign(136, productId, 2);
        return signPresenter;
    }

    public static void startSign(FragmentActivity fragmentActivity, int productId) {
        SignPresenter signPresenter = new SignPresenter(fragmentActivity);
        signPresenter.sign(136, productId, 2);
    }

    public static void startUnbind(FragmentActivity fragmentActivity, int productId) {
        SignPresenter signPresenter = new SignPresenter(fragmentActivity);
        signPresenter.sign(133, productId, 2);
    }

    public static SignPresenter startUnbindWithListeners(FragmentActivity fragmentActivity,
                                                         int productId,
                                                         SignPresenter.SuccessListener successListener,
                                                         SignPresenter.ErrorListener errorListener) {
        SignPresenter signPresenter = new SignPresenter(fragmentActivity);
        signPresenter.setSuccessListener(successListener);
        signPresenter.setErrorListener(errorListener);
        signPresenter.sign(133, productId, 2);
        return signPresenter;
    }
}
