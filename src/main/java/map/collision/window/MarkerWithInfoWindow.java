/*
 * A GL marker that owns a companion info-window overlay through a MarkerOverlay.MarkerHolder and
 * forwards show, hide, position, removal and collision binding to it. The marker keeps its own
 * ordering values (group, display order, priority, visible distance) as plain fields for callers
 * to read. When its info window is visible, getPiexBound widens the marker's screen rectangle to
 * cover the window, so code using that bound treats marker and window as one box. infoShown
 * records the last requested visibility, while isInfoWindowShown asks the holder.
 */
package map.collision.window;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.mapsdkv2.core.overlay.GLMarker;
import com.didi.hawaii.mapsdkv2.jni.HWBSManager;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.model.CollisionInfoWindowOption;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import app.map.projection.MercatorProjection;
import app.map.render.Annotations;
import app.map.render.MarkerOverlay;
import app.map.render.OverlayManager;

@Annotations.ComponentName(name = "Marker&InfoWindow")
public class MarkerWithInfoWindow extends GLMarker implements MarkerOverlay.OverlayCallback
{
    /**
     * Created once in the constructor with this marker as its owner; every info-window call goes
     * through it.
     */
    @NonNull
    public final MarkerOverlay.MarkerHolder infoWindowHelper;
    public int overlayGroup;
    public int displayOrder;
    public int priority;
    public int visibleDistance;
    public boolean expandable;
    public boolean infoVisible;
    /**
     * Last visibility requested through setInfoWindowShown; clear and onRemove reset it.
     * updateOption reads it to decide whether the window stays shown.
     */
    public boolean infoShown;

    public MarkerWithInfoWindow(@NonNull OverlayManager viewManager, @NonNull Option option)
    {
        super(viewManager, option);
        this.visibleDistance = 100000;
        this.expandable = false;
        this.priority = 10;
        this.displayOrder = -1;
        this.overlayGroup = -1;
        this.infoVisible = true;
        this.infoShown = false;
        // Values from the option replace the defaults set just above.
        this.visibleDistance = Option.getVisibleDistance(option);
        this.infoVisible = Option.isExpandable(option);
        this.infoWindowHelper = new MarkerOverlay.MarkerHolder(viewManager, this);
    }

    @Override
    public MarkerOverlay getOverlay()
    {
        return this.infoWindowHelper.getElement();
    }

    @Override
    public RectF getInfoWindowScreenBound()
    {
        return this.infoWindowHelper.getScreenBound();
    }

    @Override
    public void clear()
    {
        this.infoShown = false;
        this.infoWindowHelper.removeOverlay();
    }

    @Override
    public void setOverlay(@Nullable MarkerOverlay overlay)
    {
        this.infoWindowHelper.attachOverlay(overlay);
    }

    @Override
    public RectF getPiexBound(float scale, float screenWidth, float screenHeight)
    {
        // Starts from the marker's own bound. A null bound is returned unchanged, because the
        // union below runs only when it is non-null.
        RectF bound = super.getPiexBound(scale, screenWidth, screenHeight);
        // Grows the marker's bound by the bound of its shown info window
        if (this.isInfoWindowShown() && this.infoVisible)
        {
            float anchorX = this.infoWindowHelper.getElement().getAnchorX();
            float anchorY = this.infoWindowHelper.getElement().getAnchorY();
            this.infoWindowHelper.getElement().getPosition();
            // The window is placed from the marker's own position converted to pixels, then
            // multiplied by scale.
            DoublePoint point = MercatorProjection.toPixel(this.getPosition(), null);
            // Width and height of the window's texture. NativeOverlayMarker returns {0, 0} when it
            // has no texture, which gives a zero-size box at the anchor point.
            int[] size = this.infoWindowHelper.getElement().getScreenPoints();
            RectF windowBound = new RectF();
            float width = size[0];
            float height = size[1];
            // A window as wide or as tall as the screen is clamped to 5 pixels less than it. For
            // example, a width of 1200 on a 1080 screen becomes 1075.
            if (width >= screenWidth)
            {
                width = screenWidth - 5.0F;
            }

            if (height >= screenHeight)
            {
                height = screenHeight - 5.0F;
            }

            float x = (float) point.x * scale;
            float y = (float) point.y * scale;
            // Example: pixel point (100, 200), scale 2 and size 80x40 give left 200, right 280,
            // top 360 and bottom 400 before the anchor shifts.
            windowBound.left = x;
            windowBound.right = x + width;
            windowBound.top = y - height;
            windowBound.bottom = y;
            // Anchor shifts are cast to int, so anchorX 0.5 with width 75 shifts by 37. In the
            // example above, anchorX 0.5 moves the box to 160..240.
            int shiftX = (int) (anchorX * width);
            windowBound.left -= shiftX;
            windowBound.right -= shiftX;
            float shift;
            // The anchorY shift is added to both vertical edges, so anchorY 1.0 with height 40
            // moves the example box to top 400 and bottom 440.
            windowBound.top += shift = (int) (anchorY * height);
            windowBound.bottom += shift;
            // The marker's offsets then move the box: the x offset is added and the y offset is
            // subtracted. shift is reused here to hold the x offset.
            shift = this.getOffsetX();
            float offsetY = this.getOffsetY();
            windowBound.left += shift;
            windowBound.right += shift;
            windowBound.top -= offsetY;
            windowBound.bottom -= offsetY;
            // Each edge of the marker bound only moves outward, just far enough to include the
            // window box.
            if (bound != null)
            {
                if (bound.left > windowBound.left)
                {
                    bound.left = windowBound.left;
                }

                if (bound.top > windowBound.top)
                {
                    bound.top = windowBound.top;
                }

                if (bound.right < windowBound.right)
                {
                    bound.right = windowBound.right;
                }

                if (bound.bottom < windowBound.bottom)
                {
                    bound.bottom = windowBound.bottom;
                }
            }
        }

        return bound;
    }

    @Override
    public LatLngBounds getInfoWindowGeoBound()
    {
        return this.infoWindowHelper.getGeoBound();
    }

    @Override
    public void setInfoWindowShown(boolean shown)
    {
        // Sets both the flag and the holder's visibility; isInfoWindowShown reads only the holder.
        this.infoShown = shown;
        this.infoWindowHelper.setVisible(shown);
    }

    @Override
    public boolean isInfoWindowShown()
    {
        return this.infoWindowHelper.isVisible();
    }

    /**
     * Hands the native collision manager and its options to the holder.
     */
    public void attachCollision(HWBSManager manager, CollisionInfoWindowOption option)
    {
        this.infoWindowHelper.bindBsManager(manager, option);
    }

    public int getDisplayOrder()
    {
        return this.displayOrder;
    }

    public int getOverlayGroup()
    {
        return this.overlayGroup;
    }

    public int getPriority()
    {
        return this.priority;
    }

    @Override
    public void onRemove()
    {
        // Removes the marker first, then calls the holder's removeLater, whereas clear calls
        // removeOverlay.
        super.onRemove();
        this.infoWindowHelper.removeLater();
        this.infoShown = false;
    }

    public float getVisibleDistance()
    {
        return this.visibleDistance;
    }

    public boolean isExpandable()
    {
        return this.expandable;
    }

    public void setInfoVisible(boolean infoVisible)
    {
        this.infoVisible = infoVisible;
    }

    public void setDisplayOrder(int displayOrder)
    {
        this.displayOrder = displayOrder;
    }

    @Override
    public void setPosition(LatLng position)
    {
        // Moves marker and window together so the window stays at the marker.
        super.setPosition(position);
        this.infoWindowHelper.setPosition(position);
    }

    public void setOverlayGroup(int overlayGroup)
    {
        this.overlayGroup = overlayGroup;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setExpandable(boolean expandable)
    {
        this.expandable = expandable;
    }

    public void setVisibleDistance(int visibleDistance)
    {
        this.infoWindowHelper.setZIndex(visibleDistance);
        this.visibleDistance = visibleDistance;
    }

    public void updateOption(Option option)
    {
    	// The window stays shown only if it was already requested shown and option.d() is true.
    	// The position is then taken from the option before the base class applies the rest.
    	setInfoWindowShown(infoShown && option.d());
    	setPosition(new LatLng(option.e, option.d));
    	super.onUpdateOption(option);
    }

    /**
     * Marker options extended with a visible distance and an expandable flag; the constructor
     * reads them through the static getters.
     */
    public static class Option extends o_2
    {
        public int visibleDistance = 100000;
        public boolean expandable = true;

        public static int getVisibleDistance(Option option)
        {
            return option.visibleDistance;
        }

        public static boolean isExpandable(Option option)
        {
            return option.expandable;
        }

        public void setVisibleDistance(int visibleDistance)
        {
            this.visibleDistance = visibleDistance;
        }

        public void setExpandable(boolean expandable)
        {
            this.expandable = expandable;
        }
    }
}
