package share.api.callback;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * The outcome of one share, for the platform it went to.
 */
public interface ShareListener {

    void onComplete(SharePlatform platform);

    void onError(SharePlatform platform);

    void onCancel(SharePlatform platform);
}
