/*
 * Draws the bitmap for one overlay rect of a blue-road bubble. It reads the rect's
 * BlueRoadResourcePaths and hands the resource name, text color and road type to
 * RoadStyle.getMarkerBitmap.
 */
package map.bubble.style;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;

import map.label.bubble.impl.RoadStyle;

/**
 * 绘制bitmap，表示蓝色路线
 *
 */
public class BlueRoadBitmapLoader extends BaseBubbleBitmapLoader {

    public final RoadStyle styleProvider;

    public BlueRoadBitmapLoader(@NonNull Context context, RoadStyle styleProvider) {
        super(context);
        this.styleProvider = styleProvider;
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {
        // A missing rect at this index yields null. The cast below requires the rect's
        // resourcePaths to be a BlueRoadResourcePaths, or it throws ClassCastException.
        final Bubble.OverlayRect target = bubble.getOverlayRect(index);
        if (target == null) {
            return null;
        }

        final BlueRoadResourcePaths resourcePaths = (BlueRoadResourcePaths) target.resourcePaths;

        final String resourceName = resourcePaths.getResourceNameStr();
        // The text color depends on night mode and the resource name. The first file name serves
        // as the road type.
        final int textColor = styleProvider.getTextColor(resourcePaths.isNight(), resourceName);

        final String roadType = resourcePaths.getFileName(0);

        return styleProvider.getMarkerBitmap(context, resourceName, textColor, roadType, "", true, 0);
    }

    @Override
    public String toString() {
        return "BlueRoadBitmapLoader";
    }
}
