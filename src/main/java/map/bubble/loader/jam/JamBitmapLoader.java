/*
 * Builds the four anchor descriptors for a congestion bubble from its first thumbnail image. It
 * picks the first URL that is not empty, preferring blockVideoThumbUrls over thumbUrl. It then
 * asks HwImageLoader for that bitmap, which returns a value at once and can also report later
 * through a callback. MapApolloHawaii.NOT_FIX_SCTX_BUG decides what the caller's callback sees.
 * When it is set, the callback gets null on both success and failure. When it is clear, the
 * callback gets descriptors only for a loaded non-null bitmap. In both cases the returned list is
 * built from the value returned at once.
 */
package map.bubble.loader.jam;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HwImageLoader;
import com.didi.map.MapApolloHawaii;
import com.didi.map.base.newbubble.mapbox.AliveJamViewFactory;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.AnchorBitmapDescriptor;

import java.util.ArrayList;
import java.util.List;

import map.bubble.loader.BaseBitmapLoader;

/**
 * 拥堵气泡Bitmap加载器
 *
 */
public class JamBitmapLoader extends BaseBitmapLoader<ClickBlockBubbleParam> {

    public JamBitmapLoader(@NonNull Context context) {
        super(context);
    }

    /**
     * Creates one descriptor per argument 5, 6, 7 and 8, in that order, all from the same bitmap,
     * so the list always has four entries. A null bitmap is handed to AliveJamViewFactory as it
     * is.
     */
    @NonNull
    private List<AnchorBitmapDescriptor> createDescriptors(@Nullable Bitmap bitmap) {
        List<AnchorBitmapDescriptor> anchorBitmapDescriptors = new ArrayList<>();
        anchorBitmapDescriptors.add(AliveJamViewFactory.genBitmapDescriptor(context, bitmap, 5));
        anchorBitmapDescriptors.add(AliveJamViewFactory.genBitmapDescriptor(context, bitmap, 6));
        anchorBitmapDescriptors.add(AliveJamViewFactory.genBitmapDescriptor(context, bitmap, 7));
        anchorBitmapDescriptors.add(AliveJamViewFactory.genBitmapDescriptor(context, bitmap, 8));
        return anchorBitmapDescriptors;
    }

    @Override
    public List<AnchorBitmapDescriptor> genBitmapDescriptorList(@NonNull ClickBlockBubbleParam
                                                                        bubbleParam, @Nullable final BitmapListCallback callback) {
        // The size checks guard get(0) against empty lists. For example, an empty
        // blockVideoThumbUrls with thumbUrl ["a", "b"] gives "a". If neither list yields a usable
        // first entry, the URL stays null.
        String thumbUrl = null;
        if (bubbleParam.blockVideoThumbUrls.size() > 0 && !TextUtils.isEmpty(bubbleParam.blockVideoThumbUrls.get(0))) {
            thumbUrl = bubbleParam.blockVideoThumbUrls.get(0);
        } else if (bubbleParam.thumbUrl.size() > 0 && !TextUtils.isEmpty(bubbleParam.thumbUrl.get(0))) {
            thumbUrl = bubbleParam.thumbUrl.get(0);
        }

        Bitmap whiteBgBitmap = HwImageLoader.getInstance().loadBitmapFromUrl(thumbUrl, new HwImageLoader.Callback() {
            @Override
            public void onLoadBitmap(@Nullable Bitmap drawingCache, String url) {
                // With the flag set, even a successful load reports null, so the caller gets
                // descriptors only from the list returned synchronously.
                if (MapApolloHawaii.NOT_FIX_SCTX_BUG) {
                    if (callback != null) {
                        callback.onLoaded(null);
                    }
                } else {
                    // Both a loaded bitmap and a callback are required. A null bitmap reports
                    // nothing at all.
                    if (drawingCache != null && callback != null) {
                        callback.onLoaded(createDescriptors(drawingCache));
                    }
                }

            }

            @Override
            public void onLoadFailed(Exception e, String url) {
                // A failure reaches the callback only when the flag is set. With the flag clear,
                // the callback is never called on failure.
                if (MapApolloHawaii.NOT_FIX_SCTX_BUG) {
                    if (callback != null) {
                        callback.onLoaded(null);
                    }
                }
            }
        });

        // Both branches build the same four descriptors from the bitmap returned at once.
        if (MapApolloHawaii.NOT_FIX_SCTX_BUG) {
            List<AnchorBitmapDescriptor> anchorBitmapDescriptors = new ArrayList<>();
            anchorBitmapDescriptors.add(AliveJamViewFactory.genBitmapDescriptor(context, whiteBgBitmap,
                    5));
            anchorBitmapDescriptors.add(AliveJamViewFactory.genBitmapDescriptor(context, whiteBgBitmap,
                    6));
            anchorBitmapDescriptors.add(AliveJamViewFactory.genBitmapDescriptor(context, whiteBgBitmap,
                    7));
            anchorBitmapDescriptors.add(AliveJamViewFactory.genBitmapDescriptor(context, whiteBgBitmap,
                    8));
            return anchorBitmapDescriptors;
        } else {
            // Use cached bitmap to create descriptors synchronously.
            return createDescriptors(whiteBgBitmap);
        }
    }
}
