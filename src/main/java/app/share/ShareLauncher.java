/*
 * Starts a share in one of two ways. share sends one OneKeyShareInfo to ShareHandlerFactory and
 * turns the library's ShareListener events into calls on the caller's PlatformCallback.
 * showShareFragment puts the share panel on screen with a list of entries and the caller's own
 * listener.
 */
package app.share;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.view.fragment.ShareFragment;

import java.util.ArrayList;

import app.share.callback.ShareCallbacks;
import share.api.callback.ShareListener;
import share.platform.ShareHandlerFactory;

/** Starts a share: straight to one channel, or through the share panel with the channels to choose from. */
public final class ShareLauncher {

    private ShareLauncher() {
    }

    /** Shares info through its platform's handler; the refresh entry asks the caller to refresh instead. */
    public static void share(Context context, OneKeyShareInfo info, final ShareCallbacks.PlatformCallback callback) {
        // A null info skips this check and goes on to the factory as it is.
        if (info != null && info.platform == SharePlatform.REFRESH_ICON) {
            if (callback != null) {
                callback.onRefresh();
            }
            return;
        }
        // With no callback, no listener is passed at all, so the anonymous listener's calls on
        // callback never meet a null.
        ShareHandlerFactory.share(context, info, callback == null ? null : new ShareListener() {
            @Override
            public void onComplete(SharePlatform platform) {
                callback.onShareSuccess(platform);
            }

            @Override
            public void onError(SharePlatform platform) {
                callback.onShareFail(platform);
            }

            @Override
            public void onCancel(SharePlatform platform) {
                callback.onShareCancel(platform);
            }
        });
    }

    /**
     * Shows the panel in the activity's support fragment manager under the tag "share" and returns
     * the fragment it showed.
     */
    public static ShareFragment showShareFragment(FragmentActivity activity, ArrayList<OneKeyShareInfo> items, ShareListener listener) {
        ShareFragment fragment = ShareFragment.newInstance(items, listener);
        fragment.show(activity.getSupportFragmentManager(), "share");
        return fragment;
    }
}
