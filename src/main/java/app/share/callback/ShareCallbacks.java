/*
 * Holds the callback interface through which ShareLauncher.share reports its outcome.
 */
package app.share.callback;

import com.didi.onekeyshare.entity.SharePlatform;

/** What a direct share (ShareLauncher.share) tells its caller. */
public final class ShareCallbacks {

    private ShareCallbacks() {
    }

    /**
     * onRefresh comes instead of a share when the entry is the refresh icon. The other three
     * mirror the library listener's complete, error and cancel.
     */
    public interface PlatformCallback {
        void onRefresh();

        void onShareSuccess(SharePlatform platform);

        void onShareFail(SharePlatform platform);

        void onShareCancel(SharePlatform platform);
    }
}
