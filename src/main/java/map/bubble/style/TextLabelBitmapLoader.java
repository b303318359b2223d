/*
 * Renders a text label for one overlay rect. It reads the rect's LabelResourcePaths and draws
 * through the LabelStyle that the constructor takes from the given bubble.
 */
package map.bubble.style;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.map.alpha.maps.internal.ILableBubble;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;

import map.label.bubble.impl.LabelStyle;

public class TextLabelBitmapLoader extends BaseBubbleBitmapLoader {
    public LabelStyle labelStyle;

    public TextLabelBitmapLoader(@NonNull Context context, ILableBubble labelBubble) {
        super(context);
        // The bubble must be a LabelStyle, or construction throws ClassCastException.
        labelStyle = (LabelStyle) labelBubble;
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {

        final Bubble.OverlayRect target = bubble.getOverlayRect(index);
        if (target == null) {
            return null;
        }

        // A missing rect yields null before this cast, which requires LabelResourcePaths.
        final LabelResourcePaths resourcePaths = (LabelResourcePaths) target.resourcePaths;

        final boolean isNight = resourcePaths.isNight();
        final boolean isBold = resourcePaths.isBold();
        // Part 0 is the title, and part 2 is appended only when there are at least three parts.
        // For example, "A;B;C" gives "AC" and "A" gives "A". The text color uses part 0 alone.
        String[] name = resourcePaths.getResourceNameStr().split(";");

        final String resourceName = name[0];
        final int textColor = labelStyle.getTextColor(isNight, resourceName);
        final String roadType = resourcePaths.getFileName(0);
        final int minWidth = 0;
        String subTitle;
        if (name.length > 2) {
            subTitle = resourceName + name[2];
        } else {
            subTitle = resourceName;
        }

        return labelStyle.getLabelBitmap(
                context, subTitle, textColor, roadType, "", false, minWidth, isBold, isNight);
    }
}
