/*
 * Wraps one engine line behind the facade's MapElement interface, pairing an OverlayControl
 * delegate with the PolylineOptions2 it was added with. Points and the dash pattern are sent to
 * the delegate first and copied into options only when that call did not throw. Alpha and
 * visibility go to the delegate alone. Each method catches the delegate's MapNotExistApiException,
 * logs it via MapErrors, and returns null or false where a value is due.
 */
package app.map.overlay;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.ArrayList;
import java.util.List;

import map.element.ElementOptions;
import map.element.MapElement;
import map.element.MapErrors;
import map.element.OverlayControl;

/**
 * A line of the map facade, drawn by the map delegate's OverlayControl; keeps the options it was
 * added with and mirrors changes into them.
 */
public class MapPolyline implements MapElement {
    public int zIndex;
    public final OverlayControl delegate;
    public PolylineOptions2 options;

    public MapPolyline(OverlayControl delegate, PolylineOptions2 options) {
        this.delegate = delegate;
        this.options = options;
    }

    @Override
    public List<LatLng> getPoints() {
        // Without options, a fresh empty list is returned; otherwise this is the live list inside
        // options, so a caller's changes to it show up in options too.
        return options == null ? new ArrayList<LatLng>() : options.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        try {
            delegate.setPoints(points);
            // The identity check matters when the caller passes options.points itself: clearing it
            // first would empty the source, addAll would then copy nothing, and the options would
            // be left without points.
            if (options != null && points != options.points) {
                options.points.clear();
                options.points.addAll(points);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    @Override
    public PolylineOptions2 getOptions() {
        return options;
    }

    @Override
    public void applyOptions(ElementOptions elementOptions) {
        if (!(elementOptions instanceof PolylineOptions2)) {
            return;
        }
        PolylineOptions2 lineOptions = (PolylineOptions2) elementOptions;
        // The new points go to the delegate and are also copied into the old options' list before
        // the swap. For example, old [A,B] and new [C] leave the old list as [C]. options is
        // replaced even when the delegate refused, since setPoints only logs that failure.
        setPoints(lineOptions.getPoints());
        options = lineOptions;
    }

    @Override
    public Object getTag() {
        return delegate.getTag();
    }

    @Override
    public String getId() {
        try {
            return delegate.getId();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
            return null;
        }
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(int zIndex) {
        try {
            delegate.setZIndex(zIndex);
            // Cached only after the delegate accepted it; getZIndex reads this cache and never
            // asks the engine.
            this.zIndex = zIndex;
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    @Override
    public boolean isClickable() {
        try {
            return delegate.isClickable();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
            return false;
        }
    }

    @Override
    public boolean isVisible() {
        try {
            return delegate.isVisible();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
            return false;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        try {
            // Visibility is not mirrored into options; isVisible asks the delegate every time.
            delegate.setVisible(visible);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setAlpha(float alpha) {
        try {
            delegate.setAlpha(alpha);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setPattern(PolylineOptions2.PatternItem[] pattern) {
        try {
            delegate.setPattern(pattern);
            if (options != null) {
                options.pattern(pattern);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setOnPolylineClickListener(Map.PolylineClickListener listener) {
        try {
            delegate.bindCallback(listener, this);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void startAnimation(Animation animation) {
        try {
            delegate.startAnimation(animation);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }
}
