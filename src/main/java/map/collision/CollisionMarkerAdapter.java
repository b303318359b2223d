/*
 * Wraps one vendor collision marker behind the app's CollisionItem interface. Setters forward to
 * the wrapped marker after converting app types. Priority, type, z-index and position are read
 * from the options object captured in the constructor. Either field may be null, so each method
 * checks first and falls back to 0, "", null or false. Info-window and click callbacks are wrapped
 * so the app callbacks receive the common CollisionMarker rather than the vendor object.
 */
package map.collision;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.collision.CollisionMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionMarkerOption;

import app.map.adapter.convert.Converter;
import app.map.overlay.collision.CollisionItem;
import app.map.overlay.collision.CollisionMarkerOptions;
import app.map.overlay.collision.IconSpec;

import java.util.List;

public class CollisionMarkerAdapter implements CollisionItem {
    /**
     * The vendor marker that every call is forwarded to; null when the adapter was built without
     * one.
     */
    public com.didi.map.outer.model.CollisionMarker marker;
    /**
     * Options taken once at construction; the priority, type, z-index and position getters read
     * from here rather than from the marker.
     */
    public CollisionMarkerOption options;
    /**
     * Type that getType reports when no options were captured.
     */
    public final int defaultType = 256;
    public CollisionMarker.InfoWindowAdapter infoWindowCallback;

    public CollisionMarkerAdapter(com.didi.map.outer.model.CollisionMarker m) {
        this.marker = m;

        if (m != null) {
            // Options are read only when a marker exists, so options stays null otherwise.
            this.options = m.getOptions();
        }
    }

    @Override
    public List<LatLng> getPoints() {
        return null;
    }

    @Override
    public void setType(int type) {

        if (marker != null) {
            marker.setCollisionType(type);
        }
    }

    @Override
    public int getPriority() {
        return options != null ? options.getPriority() : 0;
    }

    @Override
    public String getId() {
        return marker != null ? marker.getId() : "";
    }

    @Override
    public Rect getBounds() {
        return marker != null ? marker.getScreenRect() : null;
    }

    @Override
    public float getAlpha() {
        return marker != null ? marker.getAlpha() : 0.f;
    }

    @Override
    public int getType() {
        return options != null ? options.getType() : defaultType;
    }

    @Override
    public int getZIndex() {
        // The vendor value is narrowed to int by the cast.
        return options != null ? (int) options.getZIndex() : 0;
    }

    @Override
    public void setClickable(boolean clickable) {

        if (marker != null) {
            // The clickable flag is forwarded as the vendor's info-window enable flag.
            marker.setInfoWindowEnable(clickable);
        }
    }

    @Override
    public void setStyles(List<IconSpec> styles) {

        if (marker != null) {
            marker.setAnchorBitmap(Converter.toAnchorBitmaps(styles));
        }
    }

    @Override
    public int getHeightPx(Context context) {
        return marker != null ? marker.getHeight(context) : 0;
    }

    @Override
    public void setZIndex(int zIndex) {

        if (marker != null) {
            marker.setZIndex(zIndex);
        }
    }

    @Override
    public void setPosition(LatLng position) {

        if (marker != null) {
            marker.setPosition(Converter.toOuterLatLng(position));
        }
    }

    @Override
    public void applyOptions(CollisionMarkerOptions options) {

        if (marker != null) {
            marker.setCollisionOption(Converter.toCollisionMarkerOption(options));
        }
    }

    @Override
    public void remove() {

        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void setPriorityValue(int value) {

        if (marker != null) {
            marker.setPriority(value);
        }
    }

    @Override
    public Object getTag() {
        // Returns the wrapped vendor marker itself, or null.
        return marker != null ? marker : null;
    }

    @Override
    public void invalidate() {

        if (marker != null) {
            // invalidate hides the info window, and refresh shows it again.
            marker.hideInfoWindow();
        }
    }

    @Override
    public boolean isVisible() {
        return marker != null ? marker.isVisible() : false;
    }

    @Override
    public LatLng getPosition() {
        return options != null ?
                Converter.toCommonLatLng(options.getPosition()) : null;
    }

    @Override
    public int getWidthPx(Context context) {
        return marker != null ? marker.getWidth(context) : 0;
    }

    @Override
    public void setAlpha(float alpha) {

        if (marker != null) {
            marker.setAlpha(alpha);
        }
    }

    @Override
    public CollisionMarker.InfoWindowAdapter getInfoWindow3() {
        return infoWindowCallback;
    }

    @Override
    public void refresh() {

        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void bindInfoWindow(final CollisionMarker.InfoWindowAdapter callback, final CollisionMarker collisionMarker) {

        if (marker != null) {
            // The callback is stored only when a marker exists, so getInfoWindow3 stays null
            // otherwise.
            infoWindowCallback = callback;
            marker.setInfoWindowAdapter(new DidiMap.CollisionInfoWindowAdapter() {
                @Override
                public View[] getOverturnInfoWindow(com.didi.map.outer.model.CollisionMarker m) {
                    // Each wrapped callback ignores the vendor marker it receives and passes the
                    // collisionMarker given to bindInfoWindow instead.
                    return callback.getOverturnInfoWindow(collisionMarker);
                }

                @Override
                public View[] getInfoWindow(com.didi.map.outer.model.CollisionMarker m) {
                    return callback.getInfoWindow(collisionMarker);
                }

                @Override
                public View getInfoContents(com.didi.map.outer.model.CollisionMarker m) {
                    return callback.getInfoContents(collisionMarker);
                }
            });
        }
    }

    @Override
    public boolean isClickable() {
        return marker != null ? marker.isClickable() : false;
    }

    @Override
    public void setListener(final CollisionMarker.OnClickListener listener) {

        if (marker != null) {
            marker.setOnClickListener(new DidiMap.OnCollisionMarkerClickListener() {
                @Override
                public boolean onMarkerClickAt(com.didi.map.outer.model.CollisionMarker cm, float x, float y) {
                    // The tap coordinates are forwarded unchanged; both click callbacks report
                    // false back to the vendor.
                    listener.onClickAt(x, y);
                    return false;
                }
                @Override
                public boolean onMarkerClick(com.didi.map.outer.model.CollisionMarker cm) {
                    listener.onClick();
                    return false;
                }
            });
        }
    }

    @Override
    public void setVisible(boolean visible) {

        if (marker != null) {
            marker.setVisible(visible);
        }

    }
}
