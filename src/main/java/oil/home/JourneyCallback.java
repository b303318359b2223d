/*
 * Handles the home journey RPC. It tells the fragment whether to skip its top banner and renders
 * the journey, or the default header on failure. It then completes the Completable, so the
 * caller's chain goes on whatever the outcome.
 */
package oil.home;

import com.didi.oil.model.JourneyBean;
import com.didi.oil.page.home.NewHomeFragment;

import foundation.net.callback.RpcCallback;

import io.reactivex.CompletableEmitter;

/**
 * 首页/journey回调
 */
public class JourneyCallback extends RpcCallback<JourneyBean> {
    public final NewHomeFragment fragment;
    public final CompletableEmitter callback;

    public JourneyCallback(NewHomeFragment fragment, CompletableEmitter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JourneyBean journeyBean) {
        if (journeyBean != null) {
            // The banner is skipped only when the journey has at least one stage instance. A null
            // or empty list keeps the banner.
            fragment.skipTopBanner = journeyBean.getStageInstanceList() != null
                            && !journeyBean.getStageInstanceList()
                            .isEmpty();
            fragment.showJourney(journeyBean, true);
        } else {
            // A null bean clears the flag but leaves the header untouched.
            fragment.skipTopBanner = false;
        }
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
        // On failure the flag is cleared first, then the default header is shown, before
        // completion.
        fragment.skipTopBanner = false;
        fragment.showDefaultHeader();
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
    }
}
