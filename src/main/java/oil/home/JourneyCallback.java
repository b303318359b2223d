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

    /**
     * A null body clears the top card without showing the fallback. Only onFailure shows it.
     */
    @Override
    public void onSuccess(JourneyBean journeyBean) {
        if (journeyBean != null) {
            // A top card counts only when the stage list is non-null and non-empty. showJourney
            // still runs with an empty list.
            NewHomeFragment.setHasTopCard(fragment,
                    journeyBean.getStageInstanceList() != null
                            && !journeyBean.getStageInstanceList()
                            .isEmpty());
            NewHomeFragment.showJourney(fragment, journeyBean,
                    NewHomeFragment.getJourneyState(fragment));
        } else {
            NewHomeFragment.setHasTopCard(fragment,
                    false);
        }
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
        NewHomeFragment.setHasTopCard(fragment, false);
        NewHomeFragment.showTopCardFallback(fragment);
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
    }
}
