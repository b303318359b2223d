/*
 * Draws the bitmap for one overlay rect of a gray-road bubble. It reads the rect's
 * GrayRoadResourcePaths and passes the resource name, a night-dependent text color and the road
 * type to RoadStyle.getMarkerBitmap.
 */
package map.bubble.style;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;

import map.label.bubble.impl.RoadStyle;

/**
 * 绘制bitmap，表示灰色路线
 *
 */
public class GrayRoadBitmapLoader extends BaseBubbleBitmapLoader {

    public final RoadStyle styleProvider;

    public GrayRoadBitmapLoader(@NonNull Context context, RoadStyle styleProvider) {
        super(context);
        this.styleProvider = styleProvider;
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {
        // A missing rect at this index yields null. The cast below requires GrayRoadResourcePaths,
        // or it throws ClassCastException.
        final Bubble.OverlayRect target = bubble.getOverlayRect(index);
        if (target == null) {
            return null;
        }

        final GrayRoadResourcePaths resourcePaths = (GrayRoadResourcePaths) target.resourcePaths;

        final String resourceName = resourcePaths.getResourceNameStr();
        final boolean isNight = resourcePaths.isNight();
        final int textColor = styleProvider.getTextColor(isNight, resourceName);
        // The first file name serves as the road type. The other arguments are fixed: an empty
        // string, true and 0.
        final String roadType = resourcePaths.getFileName(0);

        return styleProvider.getMarkerBitmap(
                context, resourceName, textColor, roadType, "", true, 0);
    }

    @Override
    public String toString() {
        return "GrayRoadBitmapLoader";
    }
}
