/*
 * Handles the home sign-in RPC. On a non-null result it marks the top banner as skipped, then
 * later on the view's thread shows the activity header with the push-money block and logs an
 * exposure event. On a null result or a failure it clears the skip flag, and only a failure also
 * switches to the default header. Every path completes the emitter unless it is disposed.
 */
package oil.home;

import com.didi.energy.location.LocationManager;
import com.didi.oil.page.common.AppUtil;
import com.didi.oil.page.home.NewHomeFragment;

import app.login.store.LoginStore;
import foundation.net.callback.RpcCallback;
import app.core.base.track.EventTracker;

import java.util.HashMap;

import io.reactivex.CompletableEmitter;

/**
 * 首页签到请求回调
 */
public class SignInPopupCallback extends RpcCallback<SignInInfo> {
    public final NewHomeFragment fragment;
    public final CompletableEmitter callback;

    public SignInPopupCallback(NewHomeFragment fragment, CompletableEmitter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SignInInfo signInInfo) {
        if (signInInfo != null) {
            // The flag is set at once, before the posted header work runs.
            fragment.skipTopBanner = true;
            // post defers the header and tracking until after this callback returns, so the
            // emitter below completes before the header changes.
            fragment.binding.getRoot().post(() -> {
                fragment.showActivityHeader("hasPushMoney");
                fragment.showPushMoney(signInInfo);
                // Tracking errors are caught here, so they can't undo or block the header update
                // that ran just above.
                try {
                    HashMap<String, Object> para = new HashMap<>();
                    para.put("pub_sourcetype", "AppOil");
                    para.put("pub_passport_uid", LoginStore.getInstance().getUid());
                    para.put("pub_gas_city_id",
                            LocationManager.getInstance().getCityId());
                    para.put("pub_url",
                            AppUtil.getTHUrlWithParams(AppUtil.ThModule.ACTIVITY,
                                    AppUtil.PageType.html,
                                    "ttl-signin-activity", null));
                    EventTracker.track("gas_c_homepage_ttlebtn_sw",
                            para);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            // A null result clears the flag but does not change the header.
            fragment.skipTopBanner = false;
        }
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
        // Failure resets both the flag and the header before completing.
        fragment.skipTopBanner = false;
        fragment.showDefaultHeader();
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
    }
}
