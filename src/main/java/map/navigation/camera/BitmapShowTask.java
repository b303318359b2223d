/*
 * Runs on the manager's main-thread handler after a thumbnail download succeeds. It reads the
 * bitmap back from the cache and adds or updates the block bubble according to the show type
 * captured in the callback.
 */
package map.navigation.camera;

import android.graphics.Bitmap;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;

public class BitmapShowTask implements Runnable {
    public final BlockBubbleCallback callback;

    public BitmapShowTask(BlockBubbleCallback blockBubbleCallback) {
        this.callback = blockBubbleCallback;
    }

    @Override
    public void run() {
        // A type 2 hide after the download began sets `hidden`, so the late result is dropped.
        if (BlockBubbleManager.isHidden(this.callback.manager)) {
            HWLog.j("NavBlock", "show after hide");
            return;
        }
        Bitmap bitmap = BitmapUtil.loadBitmapFromCache(this.callback.url);
        if (bitmap == null) {
            HWLog.j("NavBlock", "download successfully, but no cache bitmap.");
            return;
        }
        this.callback.setting.thumbnailBitmap = bitmap;
        // Type 0 adds a bubble and type 1 updates it; any other type only stores the bitmap on the
        // setting.
        if (this.callback.showType == 0) {
            this.callback.markerManager.addBlockBubble(this.callback.setting);
        } else if (this.callback.showType == 1) {
            this.callback.markerManager.updateBlockBubble(this.callback.setting);
        }
    }
}
