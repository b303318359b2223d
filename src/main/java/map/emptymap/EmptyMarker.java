/*
 * Marker that implements the whole MarkerOverlay surface (icons, dragging, info windows,
 * listeners, anchors, animation, clustering) without holding any state. Setters and listener
 * registrations are discarded. Getters return fixed defaults: false for flags, 0 for z-index, -1
 * for the index, an empty id, null for listeners, offsets, bounds and info-window content, and a
 * new empty list for the path. Code running without a real map can call any marker method, but
 * nothing set can be read back.
 */
package map.emptymap;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import map.element.MarkerOverlay;
import app.map.overlay.MapOverlay2;
import app.map.overlay.LatLngBounds2;
import app.map.overlay.MarkerOptions;
import app.map.overlay.Placeholder;
import app.map.overlay.RenderConfig;
import app.map.overlay.animation.AnimationListener;

import java.util.ArrayList;
import java.util.List;

public class EmptyMarker implements MarkerOverlay {
    /**
     * Both constructors discard their arguments, so the choice between them changes no behavior.
     */
    public EmptyMarker(final String apiKey, int type, String url) {
    }

    public EmptyMarker(final String apiKey, String title, String snippet) {
    }

    @Override
    public void setIconFromContext(Context context, BitmapDescriptor icon) throws MapNotExistApiException {

    }

    @Override
    public void setIconBitmap(LatLngBounds2 bounds, BitmapDescriptor icon) {

    }

    @Override
    public boolean isDraggableFlag() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setDraggable(boolean dragable) throws MapNotExistApiException {

    }

    @Override
    public void setDragListener(Map.MarkerDragListener markerDragListener, MapOverlay2 mapOverlay)
            throws MapNotExistApiException {

    }

    @Override
    public Map.MarkerDragListener getDragListener(MapOverlay2 mapOverlay)
            throws MapNotExistApiException {
        // Returns null rather than a no-op listener, so callers must check before invoking it.
        return null;
    }

    @Override
    public void setInfoWindowListener(Map.MarkerClickListener markerFilter, MapOverlay2 owner)
            throws MapNotExistApiException {

    }

    @Override
    public Map.MarkerClickListener getInfoWindow2(MapOverlay2 mapOverlay)
            throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MapOverlay2 owner)
            throws MapNotExistApiException {

    }

    @Override
    public void setClickListener(Map.MarkerAnimationProvider markerAnimationProvider,
                                 MapOverlay2 mapOverlay) throws MapNotExistApiException {
    }

    @Override
    public void setLongClickListener(Map.InfoWindowClickListener infoWindowClickListener, MapOverlay2 mapOverlay)
            throws MapNotExistApiException {

    }

    @Override
    public void setTitle(String title) throws MapNotExistApiException {

    }

    @Override
    public void setSnippet(String snippet) throws MapNotExistApiException {

    }

    @Override
    public void setElevation(int elevation) throws MapNotExistApiException {

    }

    @Override
    public void setRotateWithMap(boolean rotateWithMap) throws MapNotExistApiException {
    }

    @Override
    public boolean isClusterEnabled() throws MapNotExistApiException {
        return false;
    }

    public void setInfoWindowShown(boolean show) throws MapNotExistApiException {

    }

    public boolean isInfoWindowShown() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setInfoWindowVisible(boolean show) throws MapNotExistApiException {
    }

    @Override
    public void setSize(int w, int h) throws MapNotExistApiException {
    }

    @Override
    public void setAnchor(PointF pointF) throws MapNotExistApiException {
    }

    @Override
    public void setAnchorOffset(float x, float y) throws MapNotExistApiException {
    }

    @Override
    public PointF getOffset() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setTouchableContent(String res) throws MapNotExistApiException {
    }

    @Override
    public void setInfoOffset(PointF point) {
    }

    @Override
    public void setOrder(int order) throws MapNotExistApiException {
    }

    @Override
    public void setStyle(RenderConfig renderConfig) throws MapNotExistApiException {
    }

    @Override
    public void setScaleXY(float scale_x, float scale_y) throws MapNotExistApiException {

    }

    @Override
    public void setRotation(float rotation) throws MapNotExistApiException {
    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {
    }

    @Override
    public void setFlat(boolean draggable) throws MapNotExistApiException {

    }

    @Override
    public boolean isExpanded() throws MapNotExistApiException {
        return false;
    }


    @Override
    public void startAnimation(Animation animation) throws MapNotExistApiException {

    }

    @Override
    public void setTexture(AnimationListener listener) throws MapNotExistApiException {

    }


    @Override
    public void setPosition(LatLng latLng) throws MapNotExistApiException {

    }


    @Override
    public void setIconOptions(MarkerOptions markerOptions) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public void setLayer(int layer) throws MapNotExistApiException {

    }

    @Override
    public void setShowInfoWindow(boolean show) throws MapNotExistApiException {

    }

    @Override
    public Placeholder getInfoWindowContent() throws MapNotExistApiException {
        return null;
    }

    @Override
    public Placeholder getAdapterContent(Map.InfoWindowAdapter.Position contentType) throws MapNotExistApiException {
        return null;
    }

    @Override
    public List<LatLng> getPath() throws MapNotExistApiException {
        // A new empty list is built on every call, so callers may iterate it, or even modify it,
        // without affecting later calls.
        return new ArrayList<LatLng>();
    }

    @Override
    public void recycle() throws MapNotExistApiException {

    }

    @Override
    public void remove() throws MapNotExistApiException {
    }

    @Override
    public boolean isEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setClusterEnabled(boolean clusterEnabled) throws MapNotExistApiException {

    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return "";
    }

    @Override
    public int getIndex() throws MapNotExistApiException {
        // Returns -1, not 0 as the z-index getter below does.
        return -1;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setTouchable(boolean touchable) throws MapNotExistApiException {
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public Rect getBounds() throws MapNotExistApiException {
        return null;
    }

    @Override
    public Rect getHitArea() throws MapNotExistApiException {
        return null;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }
}
