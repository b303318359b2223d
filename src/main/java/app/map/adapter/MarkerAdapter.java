/*
 * Adapts an engine MapPolyline to the OverlayControl facade: options, points, dash pattern, level,
 * styling and visibility are translated through Converter or simple mapping and then forwarded.
 * Each forwarding method returns early when delegate is null. A click listener is stored, and when
 * a delegate exists it is wrapped so that engine clicks reach the caller together with the facade
 * polyline given at bind time. The max and min level and bitmap image setters throw
 * MapNotExistApiException, and the icon and animation calls do nothing.
 */
package app.map.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.map.outer.map.DidiMap;

import app.map.model.MapPolyline;
import map.element.OverlayControl;
import app.map.overlay.PolylineOptions2;
import app.map.overlay.animation.AnimationListener;
import app.map.adapter.convert.Converter;

import java.util.ArrayList;
import java.util.List;

public class MarkerAdapter implements OverlayControl {
    /**
     * Holds the last listener passed to bindCallback, recorded even when there is no delegate to
     * attach it to.
     */
    public Map.PolylineClickListener listener;

    public MarkerAdapter(MapPolyline delegate, Context context) {
        this.delegate = delegate;
        // Kept for setGradient, where Converter needs it to build the engine's polyline options.
        this.context = context;
    }

    public MapPolyline delegate;
    public Context context;

    @Override
    public void setGradient(PolylineOptions2 polylineOptions) throws MapNotExistApiException {
        if (delegate == null) return;
        // Replaces the engine line's whole options set from the converted PolylineOptions2, not
        // just a gradient field.
        delegate.setOptions(Converter.toPolylineOptions(polylineOptions, context));
    }

    @Override
    public void setMaxLevel(int maxLevel) throws MapNotExistApiException {
        // Throws whatever the argument, as do setMinLevel and setBitmapImage, so callers must
        // catch MapNotExistApiException.
        throw new MapNotExistApiException("No such method!");
    }

    @Override
    public void setMinLevel(int minLevel) throws MapNotExistApiException {
        throw new MapNotExistApiException("No such method!");
    }

    @Override
    public void animatePoi(int front, LatLng latLng, int layerId, int position) {
        if (delegate == null) return;
        delegate.animatePoi(front, Converter.toMapLatLng(latLng), layerId, position);
    }

    @Override
    public void setScale(float scale) {
        if (delegate == null) return;
        delegate.setScale(scale);
    }

    @Override
    public void setLevel(int level) throws MapNotExistApiException {
        if (delegate == null) return;
        // Only level 1 maps to true; any other value gives false, so setLevel(1) passes true while
        // setLevel(0) and setLevel(2) both pass false.
        boolean isTop = level == 0 ? false : (level == 1);
        delegate.setLevel(isTop);
    }


    @Override
    public void setPoint(int position, LatLng point) {
        if (delegate == null) return;
        delegate.setPoint(position, Converter.toMapLatLng(point));
    }

    @Override
    public void setPattern(PolylineOptions2.PatternItem[] pattern) throws MapNotExistApiException {
        if (pattern == null) {
            return;
        }
        int[] dash = null;
        int[] gap = null;
        if (delegate != null) {
            // Pattern items are split into two parallel arrays of equal length, where index i
            // holds item i's dash and gap; for example items (10,5) and (3,2) become dash [10,3]
            // and gap [5,2], and an empty pattern gives two empty arrays.
            dash = new int[pattern.length];
            gap = new int[pattern.length];
            for (int i = 0; i < pattern.length; i++) {
                dash[i] = pattern[i].dash;
                gap[i] = pattern[i].gap;
            }
            delegate.setPattern(dash, gap);
        }

    }

    @Override
    public void bindCallback(final Map.PolylineClickListener listener, final app.map.overlay.MapPolyline polyline) throws MapNotExistApiException {
        this.listener = listener;
        if (delegate == null) {
            return;
        }
        if (listener == null) {
            // Clearing the facade listener also detaches the engine listener, so no old callback
            // fires afterwards.
            delegate.setClickListener(null);
        } else {
            // The anonymous listener captures the listener and polyline parameters, so later
            // changes to the listener field do not alter what it calls.
            delegate.setClickListener(new DidiMap.OnPolylineClickListener() {
                @Override
                public void onPolylineClick(MapPolyline mapPolyline, com.didi.map.outer.model.LatLng latLng) {
                    // Reports the facade line passed in at bind time, not the engine's MapPolyline.
                    listener.onPolylineClick(polyline);
                }
            });
        }
    }

    @Override
    public Object getTag() {
        // Returns the engine line object itself, unlike the other adapters here, which return
        // null.
        return delegate;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return delegate == null ? null : delegate.getId();
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return delegate == null ? 0 : (int) delegate.getZIndex();
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        // Clickability only reflects whether an engine line exists, not whether a listener has
        // been bound.
        return delegate != null;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return delegate == null ? false : delegate.isVisible();
    }

    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {
        if (delegate == null) return;

        // A null or empty list leaves the engine line's current points untouched instead of
        // clearing them.
        if (points == null || points.isEmpty()) {

        } else {
            // Points are converted in order into a list presized to the input, so position i in
            // the engine list matches position i of the input.
            List<com.didi.map.outer.model.LatLng> latLngs = new ArrayList<com.didi.map.outer.model.LatLng>(points.size());
            for (com.didi.common.map.model.LatLng point : points) {
                latLngs.add(Converter.toMapLatLng(point));
            }
            delegate.setPoints(latLngs);
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        if (delegate == null) return;
        delegate.setEnabled(enable);
    }


    @Override
    public void setDensity(double density) throws MapNotExistApiException {
        if (delegate == null) return;
        // The double density is narrowed to float for the engine, so extra precision is dropped.
        delegate.setDensity((float) density);
    }

    @Override
    public void setStyleId(int style) throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.setStyleId(style);
    }

    @Override
    public void setAlpha(float alpha) {
        if (delegate == null) return;
        delegate.setAlpha(alpha);
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.setZIndex(zIndex);
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.setVisible(visible);
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.remove();
    }

    @Override
    public GeoPoint getCenter() {
        if (delegate == null) return null;
        // The engine's point type is converted to the common GeoPoint, and a null center from the
        // engine comes back as null.
        com.didi.map.core.point.GeoPoint mapGeoPoint = delegate.getCenter();
        if (mapGeoPoint != null)
            return Converter.toGeoPoint(mapGeoPoint);
        return null;
    }

    @Override
    public void setBitmapImage(Bitmap bitmap) throws MapNotExistApiException {
        throw new MapNotExistApiException("No such method!");
    }

    /**
     * Accepted and ignored, as is startAnimation below; neither one touches the delegate.
     */
    @Override
    public void setIcon(AnimationListener animationListener) throws MapNotExistApiException {

    }

    @Override
    public void startAnimation(Animation animation) throws MapNotExistApiException {

    }

}
