/*
 * Wraps one engine marker behind the facade's MapElement interface and keeps a copy of its state
 * in a MarkerOptions. Each setter calls the MarkerOverlay delegate first and writes the same value
 * into options only afterwards, so options mirrors only the changes the engine accepted. When the
 * delegate throws MapNotExistApiException, the failure is logged through MapErrors and options
 * stays as it was. Position, icon and info-window visibility are read from options rather than
 * from the engine. Clickability, visibility, id and the screen rect are asked of the delegate and
 * fall back to false or null on failure.
 */
package app.map.overlay;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.Collections;
import java.util.List;

import map.element.ElementOptions;
import map.element.MapElement;
import map.element.MapErrors;
import map.element.MarkerOverlay;

/**
 * A marker of the map facade. The map delegate's MarkerOverlay draws it; this wrapper keeps the
 * options it was added with and mirrors each change into them once the engine has taken it.
 */
public class MapOverlay2 implements MapElement {
    /**
     * Cached copy of the last z-index the delegate accepted; it starts at 0, and getZIndex never
     * asks the engine.
     */
    public int zIndex;
    public final MarkerOverlay delegate;
    /**
     * Not final because applyOptions swaps in the newly applied options; it may be null, and each
     * mirroring step checks for that before writing.
     */
    public MarkerOptions options;
    public Map.MarkerClickListener clickListener;

    public MapOverlay2(MarkerOverlay delegate, MarkerOptions options) {
        this.delegate = delegate;
        this.options = options;
    }

    @Override
    public List<LatLng> getPoints() {
        // A marker has at most one point: an empty list when options has no position, otherwise a
        // list holding only that position.
        LatLng position = getPosition();
        return position == null ? Collections.<LatLng>emptyList() : Collections.singletonList(position);
    }

    @Override
    public MarkerOptions getOptions() {
        return options;
    }

    @Override
    public void applyOptions(ElementOptions elementOptions) {
        // Options of any other kind are ignored silently, with nothing logged.
        if (!(elementOptions instanceof MarkerOptions)) {
            return;
        }
        MarkerOptions markerOptions = (MarkerOptions) elementOptions;
        // options is replaced only after the delegate took the new icon options; a refused call
        // keeps the old ones.
        try {
            delegate.setIconOptions(markerOptions);
            options = markerOptions;
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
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
            // Stored only after the engine accepted it, so getZIndex never reports a value the
            // engine refused.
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
            delegate.setVisible(visible);
            if (options != null) {
                options.setVisible(visible);
            }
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

    /**
     * Read from options, so after a refused setPosition this still returns the previous position.
     */
    public LatLng getPosition() {
        return options == null ? null : options.getPosition();
    }

    public void setPosition(LatLng position) {
        try {
            delegate.setPosition(position);
            if (options != null) {
                options.setPosition(position);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public BitmapDescriptor getIcon() {
        return options == null ? null : options.getIcon();
    }

    public void setIcon(Context context, BitmapDescriptor icon) {
        try {
            delegate.setIconFromContext(context, icon);
            if (options != null) {
                options.setIcon(icon);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setRotation(float rotation) {
        try {
            delegate.setRotation(rotation);
            if (options != null) {
                options.setRotation(rotation);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setAlpha(float alpha) {
        try {
            delegate.setAlpha(alpha);
            if (options != null) {
                options.setAlpha(alpha);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void setAnchor(float anchorX, float anchorY) {
        try {
            delegate.setAnchor(new PointF(anchorX, anchorY));
            if (options != null) {
                options.setAnchor(anchorX, anchorY);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * Screen bounds come from the engine; the result is null when the engine lacks the call, so
     * callers must check for it.
     */
    public Rect getScreenRect() {
        try {
            return delegate.getBounds();
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
            return null;
        }
    }

    /**
     * The listener gets the marker's taps; MapView's click dispatch calls it through
     * performClick.
     */
    public void setOnClickListener(Map.MarkerClickListener listener) {
        // The listener is kept before the delegate call, so performClick still reaches it even if
        // the engine cannot bind it.
        this.clickListener = listener;
        try {
            delegate.setInfoWindowListener(listener, this);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public boolean performClick() {
        // Returns false when no listener is set; otherwise it returns the listener's own answer,
        // for example true if the listener consumed the tap.
        return clickListener != null && clickListener.onMarkerClick(this);
    }

    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter) {
        try {
            delegate.setInfoWindowAdapter(adapter, this);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * Only the options flag changes here; the delegate is not told.
     */
    public void setInfoWindowEnable(boolean enabled) {
        if (options != null) {
            options.setInfoWindowEnabled(enabled);
        }
    }

    public void showInfoWindow() {
        try {
            delegate.setShowInfoWindow(true);
            if (options != null) {
                options.setInfoWindowVisible(true);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    public void hideInfoWindow() {
        try {
            delegate.setShowInfoWindow(false);
            if (options != null) {
                options.setInfoWindowVisible(false);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * Answers from options rather than the engine, so it reflects the last show or hide that the
     * delegate accepted.
     */
    public boolean isInfoWindowShown() {
        return options != null && options.isInfoWindowVisible();
    }

    /**
     * Drops the info window when the marker leaves the map.
     */
    public void clearInfoWindow() {
        // Same as hideInfoWindow: the engine hides the window and options records it as not
        // visible.
        hideInfoWindow();
    }

    /**
     * Nothing is recorded in options for an animation; the delegate plays it, and a failure is
     * only logged.
     */
    public void startAnimation(Animation animation) {
        try {
            delegate.startAnimation(animation);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }
}
