/*
 * Builds the anchored bitmaps for an accident bubble, first right away and then again when a
 * thumbnail image arrives. The thumbnail URL comes from the point, and vThumbnailUrl is preferred
 * over thumbnail_url. The bitmap the loader returns at once feeds the first list. The loader's
 * callback then rebuilds the list with the downloaded bitmap and hands it to the caller, or hands
 * null on failure.
 */
package com.didi.map.base.newbubble.accident;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HwImageLoader;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.base.newbubble.mapbox.AccidentViewFactory;
import com.didi.map.outer.model.AnchorBitmapDescriptor;

import map.bubble.loader.BaseBitmapLoader;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AccidentBubbleDrawer extends BaseBitmapLoader<AccidentBubbleParam> {
    public AccidentBubbleDrawer(@NonNull Context context) {
        super(context);
    }

    @Override
    @NonNull
    public List<AnchorBitmapDescriptor> genBitmapDescriptorList(@NonNull final AccidentBubbleParam param, @Nullable final BitmapListCallback callback) {
        String url = null;
        TrafficEventRoutePoint point = param.point;
        if (!TextUtils.isEmpty(point.vThumbnailUrl)) {
            url = point.vThumbnailUrl;
        } else if (!TextUtils.isEmpty(point.thumbnail_url)) {
            url = point.thumbnail_url;
        }
        // The returned bitmap, possibly null, gives the immediate result; the callback is the
        // later path, so a caller may get a second list through it.
        Bitmap thumbnail = HwImageLoader.getInstance().loadBitmapFromUrl(url, new HwImageLoader.Callback() {
            public void onLoadBitmap(@Nullable Bitmap bitmap, String url) {
                if (callback != null) {
                    callback.onLoaded(AccidentBubbleDrawer.this.genDescriptors(param, bitmap));
                }
            }

            public void onLoadFailed(Exception e, String url) {
                if (callback != null) {
                    // Null tells the caller to keep the descriptors it already has;
                    // AccidentBubbleManager.updateBubbleStyle ignores a null list.
                    callback.onLoaded(null);
                }
            }
        });
        return genDescriptors(param, thumbnail);
    }

    /**
     * Makes one descriptor for each of view types 5 to 8, in that order, all sharing the same
     * param and bitmap.
     */
    private List<AnchorBitmapDescriptor> genDescriptors(AccidentBubbleParam param, Bitmap bitmap) {
        List<AnchorBitmapDescriptor> list = new ArrayList<>();
        list.add(genBitmapDescriptor(param, bitmap, 5));
        list.add(genBitmapDescriptor(param, bitmap, 6));
        list.add(genBitmapDescriptor(param, bitmap, 7));
        list.add(genBitmapDescriptor(param, bitmap, 8));
        return list;
    }

    /**
     * Writes the bitmap into the shared param before each view is created, so the factory reads
     * the thumbnail from the param rather than from an argument.
     */
    private AnchorBitmapDescriptor genBitmapDescriptor(@NonNull AccidentBubbleParam param, @Nullable Bitmap bitmap, int viewType) {
        param.setThumbnailBitmap(bitmap);
        return AccidentViewFactory.createView(this.context, param, viewType);
    }
}
