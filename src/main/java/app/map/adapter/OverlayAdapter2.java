/*
 * Wraps a PolygonOverlay so it can be used as a PathOverlay, forwarding each setter and getter to
 * the wrapped overlay. Options and point lists go through Converter into the native types before
 * they are handed on. Each forwarding method first checks delegate: when it is null, setters do
 * nothing and getters return null, false or 0.
 */
package app.map.adapter;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.adapter.convert.Converter;
import map.element.PathOverlay;
import app.map.overlay.PolygonOptions;
import app.map.model.PolygonOverlay;

import java.util.List;

public class OverlayAdapter2 implements PathOverlay {

    /**
     * Stays null when the constructor received null. It is public, so outside code can replace it,
     * and every later call uses whatever value it holds at that moment.
     */
    public PolygonOverlay delegate;

    /**
     * A null argument leaves delegate null, so the adapter stays usable but inert rather than
     * failing at construction.
     */
    public OverlayAdapter2(PolygonOverlay delegate) {
        if (delegate == null) {
            return;
        }

        this.delegate = delegate;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        if (delegate == null) {
            return null;
        }
        return delegate.getId();
    }

    /**
     * Always null, whether or not a delegate is present; no tag is stored or forwarded.
     */
    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void setWidth(int width) throws MapNotExistApiException {
        if (delegate != null) {
            delegate.setStrokeWidth(width);
        }
    }

    @Override
    public void setPathOptions(PolygonOptions pathOptions) throws MapNotExistApiException {
        if (delegate != null) {
            // The caller's options are converted to the native form first; the converted object,
            // not pathOptions, is what the overlay receives.
            delegate.setOptions(Converter.toNativeOptions(pathOptions));
        }
    }

    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {
        if (delegate != null) {
            delegate.setPoints(Converter.toNativePoints(points));
        }
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        if (delegate != null) {
            delegate.setZIndex(zIndex);
        }
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
        if (delegate != null) {
            delegate.setVisible(visible);
        }
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        if (delegate == null) {
            return false;
        }
        return delegate.isVisible();
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if (delegate != null) {
            delegate.remove();
        }
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        if (delegate == null) {
            return 0;
        }
        // The delegate's z-index is narrowed to int by this cast. A fractional value such as 2.7
        // would read back as 2, so setZIndex followed by getZIndex round-trips only whole values.
        return (int)delegate.getZIndex();
    }

    @Override
    public void setStrokeColor(int strokeColor) throws MapNotExistApiException {
        if (delegate != null) {
            delegate.setStrokeColor(strokeColor);
        }
    }

    @Override
    public void setFillColor(int fillColor) throws MapNotExistApiException {
        if (delegate != null) {
            delegate.setFillColor(fillColor);
        }
    }

    /**
     * Always false, even with a delegate, because the delegate is never asked.
     */
    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }
}
