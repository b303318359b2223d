/*
 * Renders an icon label for one overlay rect. It reads the rect's IconLabelResourcePaths and draws
 * through the IconLabelStyle that the constructor takes from the given bubble.
 */
package map.bubble.style;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.map.alpha.maps.internal.ILableBubble;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;

import map.label.bubble.impl.IconLabelStyle;

public class IconLabelBitmapLoader extends BaseBubbleBitmapLoader {
    public final IconLabelStyle iconLabelStyle;

    public IconLabelBitmapLoader(@NonNull Context context, ILableBubble bubble) {
        super(context);
        // The bubble must be an IconLabelStyle, or construction throws ClassCastException.
        this.iconLabelStyle = (IconLabelStyle) bubble;
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {

        final Bubble.OverlayRect target = bubble.getOverlayRect(index);
        if (target == null) {
            return null;
        }

        final IconLabelResourcePaths resourcePaths = (IconLabelResourcePaths) target.resourcePaths;

        final boolean isNight = resourcePaths.isNight();
        final boolean isBold = resourcePaths.isBold();
        // Splitting on ";" gives parts where part 0 is the title, and part 2 is appended when
        // there are at least three parts. For example, "A;B;C" gives the subtitle "AC", while
        // "A;B" gives "A". Part 1 is never read.
        String[] name = resourcePaths.getResourceNameStr().split(";");

        final String resourceName = name[0];
        // The text color is keyed by part 0 only, not by the combined subtitle.
        final int textColor = iconLabelStyle.getTextColor(isNight, resourceName);
        final String roadType = resourcePaths.getFileName(0);
        final int minWidth = 0;
        String subTitle;
        if (name.length > 2) {
            subTitle = resourceName + name[2];
        } else {
            subTitle = resourceName;
        }

        return iconLabelStyle.getLabelBitmap(
                context, subTitle, textColor, roadType, "", false, minWidth, isBold, isNight);
    }
}
