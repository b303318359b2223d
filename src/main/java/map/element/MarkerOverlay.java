/*
 * Contract for one removable marker handle. Icon, position, anchor, rotation, scale, alpha,
 * layering, clustering, dragging, info window and animation all change through it. Every method
 * declared here except setIconBitmap may throw MapNotExistApiException. Several listener setters
 * take the MapOverlay2 wrapper together with the listener rather than the listener alone.
 */
package map.element;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.overlay.LatLngBounds2;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MarkerOptions;
import app.map.overlay.Placeholder;
import app.map.overlay.RenderConfig;
import app.map.overlay.animation.AnimationListener;

import java.util.List;

public interface MarkerOverlay extends Removable {

    void setStyle(RenderConfig config) throws MapNotExistApiException;

    void setTitle(String title) throws MapNotExistApiException;

    void setSnippet(String snippet) throws MapNotExistApiException;

    void setRotation(float rotation) throws MapNotExistApiException;

    void setFlat(boolean flat) throws MapNotExistApiException;

    /**
     * Sets width and height as two ints, in that argument order.
     */
    void setSize(int width, int height) throws MapNotExistApiException;

    void setLayer(int layer) throws MapNotExistApiException;

    /**
     * Read side of the clustering flag that setClusterEnabled writes.
     */
    boolean isClusterEnabled() throws MapNotExistApiException;

    void setClusterEnabled(boolean enabled) throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setIconOptions(MarkerOptions option) throws MapNotExistApiException;

    void setPosition(LatLng position) throws MapNotExistApiException;

    void setTouchable(boolean touchable) throws MapNotExistApiException;

    int getIndex() throws MapNotExistApiException;

    /**
     * setLayer, setElevation and setOrder each take a single int; they are three separate ordering
     * controls.
     */
    void setElevation(int elevation) throws MapNotExistApiException;

    void setOrder(int order) throws MapNotExistApiException;

    void setRotateWithMap(boolean windowStillVisible) throws MapNotExistApiException;

    void setTexture(AnimationListener listener) throws MapNotExistApiException;

    void setDraggable(boolean draggable) throws MapNotExistApiException;

    boolean isEnabled() throws MapNotExistApiException;

    /**
     * Takes an InfoWindowAdapter.Position and returns a Placeholder, unlike getInfoWindowContent,
     * which takes no position.
     */
    Placeholder getAdapterContent(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MapOverlay2 overlay) throws MapNotExistApiException;

    /**
     * Despite its name, it returns a Map.MarkerClickListener for the given overlay.
     */
    Map.MarkerClickListener getInfoWindow2(MapOverlay2 overlay) throws MapNotExistApiException;

    Map.MarkerDragListener getDragListener(MapOverlay2 overlay) throws MapNotExistApiException;

    /**
     * The only method in this interface that declares no MapNotExistApiException; it takes bounds
     * together with the descriptor.
     */
    void setIconBitmap(LatLngBounds2 bounds, BitmapDescriptor bitmap);

    Placeholder getInfoWindowContent() throws MapNotExistApiException;

    void startAnimation(Animation animation) throws MapNotExistApiException;

    void setShowInfoWindow(boolean showInfoWindow) throws MapNotExistApiException;

    void setClickListener(Map.MarkerAnimationProvider provider, MapOverlay2 overlay) throws MapNotExistApiException;

    void setLongClickListener(Map.InfoWindowClickListener listener, MapOverlay2 overlay) throws MapNotExistApiException;

    PointF getOffset() throws MapNotExistApiException;

    /**
     * getOffset reads a PointF, and this sets the info-window offset as a PointF.
     */
    void setInfoOffset(PointF offset) throws MapNotExistApiException;

    Rect getBounds() throws MapNotExistApiException;

    /**
     * Like getBounds, this returns a Rect.
     */
    Rect getHitArea() throws MapNotExistApiException;

    /**
     * Takes the anchor as a PointF; setAnchorOffset below takes two separate floats instead.
     */
    void setAnchor(PointF pointF) throws MapNotExistApiException;

    void setInfoWindowListener(Map.MarkerClickListener listener, MapOverlay2 overlay) throws MapNotExistApiException;

    /**
     * Read side paired with setDraggable.
     */
    boolean isDraggableFlag() throws MapNotExistApiException;

    void setDragListener(Map.MarkerDragListener listener, MapOverlay2 overlay) throws MapNotExistApiException;

    /**
     * Applies a BitmapDescriptor with an Android Context supplied.
     */
    void setIconFromContext(Context context, BitmapDescriptor descriptor) throws MapNotExistApiException;

    void setTouchableContent(String touchableContent) throws MapNotExistApiException;

    void setInfoWindowVisible(boolean visible) throws MapNotExistApiException;

    /**
     * Returns a list of LatLng rather than a single position.
     */
    List<LatLng> getPath() throws MapNotExistApiException;

    /**
     * Takes two floats, used in the order given.
     */
    void setScaleXY(float scaleXY, float scaleXY1) throws MapNotExistApiException;

    boolean isExpanded() throws MapNotExistApiException;

    void setAnchorOffset(float anchor, float bottom) throws MapNotExistApiException;


    /**
     * Declared here apart from the Removable contract, and may throw MapNotExistApiException.
     */
    void recycle() throws MapNotExistApiException;

}
