/*
 * Callback for one thumbnail download that carries everything needed to show the bubble later:
 * manager, URL, prepared setting, show type and marker manager. Success ignores the returned bytes
 * and posts a `BitmapShowTask` to the manager's main-looper handler, which reloads the image from
 * the cache. Failure only logs.
 */
package map.navigation.camera;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.bubble.BlockBubbleSetting;

public class BlockBubbleCallback implements AsyncNetUtils.Callback {
    public final BlockBubbleManager manager;
    public final String url;
    public final BlockBubbleSetting setting;
    public final int showType;
    public final LableMarkerManager_v3 markerManager;

    public BlockBubbleCallback(final BlockBubbleManager manager, final String url, final BlockBubbleSetting setting, final int showType, final LableMarkerManager_v3 markerManager) {
        this.manager = manager;
        this.url = url;
        this.setting = setting;
        this.showType = showType;
        this.markerManager = markerManager;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        HWLog.j("NavBlock", "new load block bitmap success");
        BlockBubbleManager.getHandler(this.manager).post(new BitmapShowTask(this));
    }

    @Override
    public void onFailed(int errNo, Exception e) {
        HWLog.j("NavBlock", "new blockBubbleCallback onFailed : " + e.getMessage());
    }
}
