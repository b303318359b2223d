/*
 * Draws a marker bitmap for one overlay rect through an ILableBubble. Only the rect's first file
 * name, used as the marker type, comes from the resource options. Title and color are passed as
 * empty or zero.
 */
package map.bubble.style;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.map.alpha.maps.internal.ILableBubble;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;

public class MarkerBitmapLoader extends BaseBubbleBitmapLoader {
    public final ILableBubble labelBubble;

    public MarkerBitmapLoader(@NonNull Context context, ILableBubble labelBubble) {
        super(context);
        this.labelBubble = labelBubble;
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {

        final Bubble.OverlayRect target = bubble.getOverlayRect(index);
        if (target == null) {
            return null;
        }
        // The cast requires MarkerResourcePaths. A missing rect yields null before the cast.
        final MarkerResourcePaths resourcePaths = (MarkerResourcePaths) target.resourcePaths;
        final String markerType = resourcePaths.getFileName(0);
        // Index 0 passes 1 and every other index passes 2. For example, index 3 gives 2.
        final int hasBg = index == 0 ? 1 : 2;
        return labelBubble.getMarkerBitmap(context, "", 0, markerType, "", true, hasBg);
    }
}
