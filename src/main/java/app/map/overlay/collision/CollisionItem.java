/*
 * Contract for one marker taking part in collision handling, covering its measured size and
 * bounds, priority, alpha, z-index, position, visibility, clicks and an info window. Its options
 * and styles use the same CollisionMarkerOptions and IconSpec types that
 * CollisionDelegate.addMarker consumes.
 */
package app.map.overlay.collision;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.collision.CollisionMarker;

import java.util.List;

public interface CollisionItem {

    int getType();

    void setType(int type);

    /**
     * Width and height are measured against a Context, so callers need one at hand before asking
     * for pixel sizes.
     */
    int getWidthPx(Context context);

    int getHeightPx(Context context);

    Rect getBounds();

    void setListener(CollisionMarker.OnClickListener listener);

    void setStyles(List<IconSpec> styles);

    void setPriorityValue(int priority);

    /**
     * Accepts the same options type used to create markers through CollisionDelegate.addMarker.
     */
    void applyOptions(CollisionMarkerOptions collisionOptions);

    void refresh();

    int getPriority();

    void invalidate();

    float getAlpha();

    void setAlpha(float alpha);

    void setZIndex(int zIndex);

    void setPosition(LatLng position);

    LatLng getPosition();

    String getId();

    void setVisible(boolean visible);

    boolean isVisible();

    Object getTag();

    void setClickable(boolean clickable);

    int getZIndex();

    boolean isClickable();

    void remove();

    /**
     * Receives both the adapter and the CollisionMarker it belongs to; getInfoWindow3 reads the
     * adapter back.
     */
    void bindInfoWindow(CollisionMarker.InfoWindowAdapter infoWindow, CollisionMarker collisionMarker);

    CollisionMarker.InfoWindowAdapter getInfoWindow3();

    List<LatLng> getPoints();
}
