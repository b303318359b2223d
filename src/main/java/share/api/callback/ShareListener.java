package share.api.callback;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * The outcome of one share, for the platform it went to.
 */
public interface ShareListener {

    void onComplete(SharePlatform platform);

    void onError(SharePlatform platform);

    void onCancel(SharePlatform platform);

    /** The chosen app could not take the share, so it fell back to another way: as an error of that platform. */
    default void onFallbackShare(SharePlatform platform) {
        onError(platform);
    }
}
