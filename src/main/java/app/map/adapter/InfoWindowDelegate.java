/*
 * Adapts a map SDK MapMarker to the MarkerOverlay interface. Each call is forwarded to the wrapped
 * marker, and argument types are converted through Converter. Almost every method first checks
 * marker for null, and then does nothing or returns a default such as null, false or -1. Listeners
 * from callers are wrapped in SDK callbacks that report events against the caller's MapOverlay2
 * instead of the SDK marker. The click and drag listeners are also kept in fields so their getters
 * can return them. getPath and setClickListener work through the DidiMap instance rather than the
 * marker, and setInfoWindowVisible, setAnchorOffset, setLayer and setElevation always throw
 * MapNotExistApiException.
 */
package app.map.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.InfoWindowAnimationManager;

import app.map.adapter.convert.Converter;
import map.element.MarkerOverlay;
import app.map.model.MapMarker;
import app.map.model.animation.MapAnimation;
import app.map.overlay.LatLngBounds2;
import app.map.overlay.MapOverlay2;
import app.map.overlay.Placeholder;
import app.map.overlay.MarkerOptions;
import app.map.overlay.RenderConfig;
import app.map.overlay.animation.AnimationListener;

import java.util.ArrayList;
import java.util.List;

public class InfoWindowDelegate implements MarkerOverlay {
    public MapMarker marker;
    public DidiMap map;
    /**
     * Written by setInfoWindowListener before its marker null check, so getInfoWindow2 returns it
     * even when no SDK listener was attached.
     */
    public Map.MarkerClickListener clickListener;
    /**
     * Holds the drag listener that setDragListener stores and getDragListener returns, whether or
     * not a marker exists.
     */
    public Map.MarkerDragListener infoWindowListener;
    /**
     * The constructor and setZIndex assign this field, and getZIndex returns it.
     */
    public int zIndex = 0;

    /**
     * Seeds the cached z-index from the creation options, casting to int so any fractional part is
     * dropped. This lets getZIndex answer before setZIndex is ever called. A null markerOptions
     * throws NullPointerException here.
     */
    public InfoWindowDelegate(MapMarker marker, app.map.model.MarkerOptions markerOptions, DidiMap map){
        this.map = map;
        this.marker = marker;

        this.zIndex = (int) markerOptions.getZIndex();
    }

    @Override
    public String getId() throws MapNotExistApiException {
        if(marker == null) return null;
        return marker.getId();
    }

    // The wrapped SDK marker.
    @Override
    public Object getTag() {
        return marker;
    }

    @Override
    public void setClusterEnabled(boolean enabled) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setClusterEnabled(enabled);
    }

    /**
     * Reports the marker's info-window type as the index, with -1 meaning no marker is wrapped.
     */
    @Override
    public int getIndex() throws MapNotExistApiException {
        if(marker == null) return -1;
        return marker.getInfoWindowType();
    }

    /**
     * Answers from whether the marker's info window is currently shown.
     */
    @Override
    public boolean isEnabled() throws MapNotExistApiException {
        if(marker == null) return false;
        return marker.isInfoWindowShown();
    }

    /**
     * Returns the stored listener; the overlay argument is not used.
     */
    @Override
    public Map.MarkerClickListener getInfoWindow2(MapOverlay2 overlay) throws MapNotExistApiException {
        return clickListener;
    }

    @Override
    public void setAnchor(PointF anchor) {
        if(marker != null){
            marker.setAnchor(anchor);
        }
    }

    @Override
    public void setIconOptions(MarkerOptions markerOptions) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setOptions(Converter.toMarkerOptions(markerOptions));
    }

    /**
     * The listener is stored first and attached only if a marker exists; null detaches any SDK
     * click listener.
     */
    @Override
    public void setInfoWindowListener(final Map.MarkerClickListener l, final MapOverlay2 markerOverlap) throws MapNotExistApiException {
        clickListener = l;
        if(marker == null) return;
        if(clickListener == null){
            marker.setOnClickListener(null);
        }else{
            // The SDK passes its own MapMarker, but the caller's listener receives the MapOverlay2
            // captured here. Returning false reports the click as not consumed.
            marker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(MapMarker marker) {
                    l.onMarkerClick(markerOverlap);
                    return false;
                }
            });
        }
    }

    @Override
    public void setIconBitmap(LatLngBounds2 bound , BitmapDescriptor descriptor) {
        if(marker == null) return;
        marker.setIconBitmap(Converter.toLatLngBounds(bound),Converter.toBitmapDescriptor(descriptor));
    }

    @Override
    public void setTouchable(boolean enabled) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setEnabled(enabled);
    }

    /**
     * The Context argument is not used; only the converted descriptor is applied as the marker
     * icon.
     */
    @Override
    public void setIconFromContext(Context context , BitmapDescriptor descriptor) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setIcon(Converter.toBitmapDescriptor(descriptor));
    }

    @Override
    public PointF getOffset() throws MapNotExistApiException {
        if(marker != null){
            return marker.getOffset();
        }
        return null;
    }

    /**
     * Always throws, whatever the flag; callers must catch MapNotExistApiException.
     */
    @Override
    public void setInfoWindowVisible(boolean visible) throws MapNotExistApiException {
        throw new MapNotExistApiException("not support");
    }

    @Override
    public void setAnchorOffset(float dx, float dy) throws MapNotExistApiException {
        throw new MapNotExistApiException("not support");
    }

    @Override
    public void setStyle(RenderConfig style) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setStyle(Converter.toRenderConfig(style));
    }

    /**
     * Stores the listener even with no marker, then installs or clears the SDK drag listener.
     */
    @Override
    public void setDragListener(final Map.MarkerDragListener listener, final MapOverlay2 overlay) throws MapNotExistApiException {
        infoWindowListener = listener;
        if(marker == null) return;

        if(listener == null){
            marker.setOnMarkerDragListener(null);
        }else{
            // Each of the three drag callbacks forwards to the caller's listener with the captured
            // overlay in place of the SDK marker.
            marker.setOnMarkerDragListener(new DidiMap.OnMarkerDragListener(){

                @Override
                public void onMarkerDragStart(MapMarker marker) {
                    listener.onMarkerDragStart(overlay);
                }
                @Override
                public void onMarkerDrag(MapMarker marker) {
                    listener.onMarkerDrag(overlay);
                }
                @Override
                public void onMarkerDragEnd(MapMarker marker) {
                    listener.onMarkerDragEnd(overlay);
                }
            });
        }
    }

    /**
     * Asks the map, not the marker, for this marker's path, then copies each point into the common
     * LatLng type. Null entries are skipped, so an SDK path [A, null, B] becomes [A, B]. If the
     * map returns no list, the result is null rather than an empty list.
     */
    @Override
    public List<LatLng> getPath() throws MapNotExistApiException {
        List<com.didi.map.outer.model.LatLng> ll = map.getMarkerPath(marker);
        if(ll != null){
            List<LatLng> res = new ArrayList<>();
            for(com.didi.map.outer.model.LatLng i: ll){
                if(i != null) res.add(new LatLng(i.latitude,i.longitude));
            }
            return res;
        }
        return null;
    }

    @Override
    public void setTitle(String text) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setTitle(text);
    }

    /**
     * Converts the info window's float screen rectangle to an integer Rect by casting each edge,
     * which truncates toward zero. For example, left 10.8 becomes 10 and right -3.6 becomes -3.
     * Returns null when there is no marker or no rectangle.
     */
    @Override
    public Rect getBounds() throws MapNotExistApiException {
        if(marker != null){
            RectF rectF = marker.getInfoWindowScreenRect();
            if(rectF != null){
                return new Rect((int) rectF.left,(int) rectF.top,(int) rectF.right,(int) rectF.bottom);
            }
        }
        return null;
    }

    @Override
    public void setShowInfoWindow(boolean flag) {
        if(marker == null) return;
        marker.setInfoWindowEnable(flag);
    }

    /**
     * Uses the marker's own screen rectangle, as opposed to getBounds, which measures the info
     * window.
     */
    @Override
    public Rect getHitArea() throws MapNotExistApiException {
        if(marker != null){
            return marker.getScreenRect();
        }
        return null;
    }

    @Override
    public Map.MarkerDragListener getDragListener(MapOverlay2 overlay) throws MapNotExistApiException {
        return infoWindowListener;
    }

    /**
     * Only hides the info window; the marker itself stays on the map.
     */
    @Override
    public void recycle() throws MapNotExistApiException {
        if(marker == null) return;
        marker.hideInfoWindow();
    }

    /**
     * Does nothing unless provider and overlay are both non-null and the map supplies an animation
     * manager. The manager comes from the map rather than the marker. It takes the provider's show
     * and hide animations, uses the add animation as its update animation, and then starts the add
     * animation at once.
     */
    @Override
    public void setClickListener(Map.MarkerAnimationProvider provider, MapOverlay2 overlay) throws MapNotExistApiException {
        if(provider != null && overlay != null){
            InfoWindowAnimationManager infoWindowAnimationManager = map.getInfoWindowAnimationManager();
            if (infoWindowAnimationManager == null) return;
            infoWindowAnimationManager.setShowAnimation(Converter.toAnimation(provider.getShowAnimation(overlay)));
            infoWindowAnimationManager.setHideAnimation(Converter.toAnimation(provider.getHideAnimation(overlay)));
            infoWindowAnimationManager.setUpdateAnimation(Converter.toAnimation(provider.getAddAnimation(overlay)));
            // getAddAnimation is asked again here; when it returns null, no listener is taken and
            // startAnimation receives a null callback.
            final AnimationListener listener = provider.getAddAnimation(overlay) == null ? null : provider.getAddAnimation(overlay).getAnimationListener();
            // The callback adapter is built only when a listener exists, so its start and end
            // methods never call through a null reference.
            infoWindowAnimationManager.startAnimation(Converter.toAnimation(provider.getAddAnimation(overlay)), listener == null ? null : new MapAnimation.AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd();
                }
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart();
                }
            });
        }
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return zIndex;
    }

    @Override
    public boolean isClusterEnabled() throws MapNotExistApiException {
        // Reads the marker's clusterEnabled field directly rather than through a method.
        return marker != null && marker.clusterEnabled;
    }

    // Shows the info window; no content object is returned.
    @Override
    public Placeholder getInfoWindowContent() throws MapNotExistApiException {
        if(marker == null) return null;
        marker.showInfoWindow();
        return null;
    }

    @Override
    public void setSize(int w, int h) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setSize(w,h);
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        if(marker == null) return false;
        return marker.isClickable();
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return marker == null?false:marker.isVisible();
    }

    /**
     * Sets the marker's animation callback: start and end events go to the given listener, and
     * null clears the callback.
     */
    @Override
    public void setTexture(final AnimationListener l) throws MapNotExistApiException {
        if(marker != null){
            marker.setAnimationListener(l == null ? null :new MapAnimation.AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    l.onAnimationEnd();
                }
                @Override
                public void onAnimationStart() {
                    l.onAnimationStart();
                }
            });
        }
    }

    /**
     * Installs an SDK info-window click listener that forwards both click events; null detaches
     * it. Clicks are reported against the captured overlay.
     */
    @Override
    public void setLongClickListener(final Map.InfoWindowClickListener longClickListener, final MapOverlay2 overlay) throws MapNotExistApiException {
        if(marker == null) return;
        if(longClickListener == null) {
            marker.setOnInfoWindowClickListener(null);
        }else{
            marker.setOnInfoWindowClickListener(new DidiMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClickLocation(int left, int top , int right , int bottom) {
                    if(longClickListener != null) longClickListener.onInfoWindowClickLocation(left,top,right,bottom);
                }
                @Override
                public void onInfoWindowClick(MapMarker mapMarker) {
                    if(longClickListener == null && mapMarker == null && overlay == null) return;
                    longClickListener.onInfoWindowClick(overlay);
                }
            });
        }
    }

    /**
     * The converted animation must be set on the marker before startAnimation, which takes no
     * argument and starts the animation set just before it.
     */
    @Override
    public void startAnimation(Animation animation) throws MapNotExistApiException {
        if(marker != null){
            marker.setAnimation(Converter.toAnimation(animation));
            marker.startAnimation();
        }
    }

    @Override
    public void setLayer(int layer) throws MapNotExistApiException {
        throw new MapNotExistApiException("not support");
    }

    @Override
    public void setInfoOffset(PointF point) {
        if(marker != null){
            marker.setInfoOffset(point);
        }
    }

    @Override
    public void setPosition(LatLng position) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setPosition(Converter.toLatLng(position));
    }

    @Override
    public void setFlat(boolean flat) {
        if(marker == null) return;
        marker.setFlat(flat);
    }

    /**
     * An SDK adapter is installed only when adapter, overlay and marker are all non-null, so
     * passing null does not clear one that is already set. getInfoContents and getInfoWindow
     * request the TOP position and getOverturnInfoWindow requests BOTTOM, each with the captured
     * overlay.
     */
    @Override
    public void setInfoWindowAdapter(final Map.InfoWindowAdapter adapter, final MapOverlay2 overlay) throws MapNotExistApiException {
        if(adapter != null &&  overlay != null && marker != null){
            marker.setInfoWindowAdapter(new DidiMap.InfoWindowAdapter() {
                @Override
                public View getInfoContents(MapMarker mapMarker) {
                    return adapter.getInfoWindow(overlay, Map.InfoWindowAdapter.Position.TOP);
                }
                @Override
                public View[] getInfoWindow(MapMarker mapMarker) {
                    return adapter.getInfoWindowViews(overlay, Map.InfoWindowAdapter.Position.TOP);
                }
                @Override
                public View[] getOverturnInfoWindow(MapMarker mapMarker) {
                    return adapter.getInfoWindowViews(overlay, Map.InfoWindowAdapter.Position.BOTTOM);
                }
            });
        }
    }

    @Override
    public void setElevation(int elevation) throws MapNotExistApiException {
        throw new MapNotExistApiException("not support");
    }

    @Override
    public void setScaleXY(float x , float y) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setScaleXY(x,y);
    }

    @Override
    public boolean isExpanded() throws MapNotExistApiException {
        if(marker == null) return false;
        return marker.isExpanded();
    }

    /**
     * Hides a shown info window before removing the marker. The marker field still holds its
     * reference afterwards.
     */
    @Override
    public void remove() throws MapNotExistApiException {
        if(marker == null) return;
        if(marker.isInfoWindowShown()){
            marker.hideInfoWindow();
        }
        marker.remove();
    }

        /**
         * Reads the marker's shown flag, which setRotateWithMap writes, rather than querying
         * isInfoWindowShown as isEnabled does.
         */
        public boolean isInfoWindowShown() throws MapNotExistApiException {
        if(marker == null) return false;
        return marker.isInfoWindowShownFlag();
    }

    /**
     * Writes the marker's info-window shown flag, which isInfoWindowShown reads back.
     */
    @Override
    public void setRotateWithMap(boolean flag) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setInfoWindowShownFlag(flag);
    }

    @Override
    public void setAlpha(float value) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setAlpha(value);
    }

    @Override
    public void setDraggable(boolean draggable) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setDraggable(draggable);
    }

    @Override
    public void setRotation(float rotation) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setRotation(rotation);
    }

    @Override
    public void setTouchableContent(String touchableContent) {
        if(marker == null) return;
        marker.setTouchableContent(touchableContent);
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setVisible(visible);
    }

    /**
     * The cache is updated only after the marker accepts the value. With no marker, getZIndex
     * keeps returning the constructor's value.
     */
    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setZIndex(zIndex);
        this.zIndex = zIndex;
    }

    /**
     * Returns the marker's info-window-enabled state, which setShowInfoWindow writes.
     */
    @Override
    public boolean isDraggableFlag() throws MapNotExistApiException {
        if(marker == null) return false;
        return marker.isInfoWindowEnable();
    }

    @Override
    public void setSnippet(String snippet) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setSnippet(snippet);
    }

    @Override
    public void setOrder(int index) throws MapNotExistApiException {
        if(marker == null) return;
        marker.setOrder(index);
    }

    /**
     * Applies the converted position to the marker's info window and always returns null.
     */
    @Override
    public Placeholder getAdapterContent(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException {
        if(marker == null) return null;
        marker.setInfoWindowPosition(Converter.toPosition(position));
        return null;
    }

}
