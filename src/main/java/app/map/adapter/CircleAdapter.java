/*
 * Wraps a CameraAnimation engine object behind the ExtendedShape interface, forwarding each circle
 * setter to it and converting facade types (style options and LatLng) through Converter on the
 * way. Every forwarding method checks delegate first and does nothing when it is null, so an
 * adapter built with null, or whose field is later cleared, acts as an inert shape. Queries fall
 * back to fixed answers when there is nothing to ask: z-index 0 and not visible, while tag and id
 * are always null and the shape is never clickable.
 */
package app.map.adapter;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.model.CameraAnimation;
import map.element.ExtendedShape;
import app.map.overlay.CircleOptions2;
import app.map.adapter.convert.Converter;

public class CircleAdapter implements ExtendedShape {

    /**
     * Public and mutable, and read afresh by each call, so assigning null later turns every
     * forwarding method into a no-op.
     */
    public CameraAnimation delegate;

    public CircleAdapter(CameraAnimation image) {
        this.delegate = image;
    }

    @Override
    public void setStrokeWidth(float width) throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.setStrokeWidth(width);
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void setRadius(double radiusorWidth) throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.setRadius(radiusorWidth);
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setStyle(CircleOptions2 circleOptions) throws MapNotExistApiException {
        if (delegate != null) {
            // The facade CircleOptions2 is converted to the engine's options type only when there
            // is a delegate to apply it to.
            delegate.setStyle(Converter.toCircleOptions(circleOptions));
        }
    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.setFillColor(color);
    }

    @Override
    public String getId() throws MapNotExistApiException {
        if (delegate == null) {
            return null;
        }
        return null;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        // The engine's z-index is narrowed to int by the cast, and a missing delegate reports 0.
        return delegate == null ? 0 : (int) delegate.getZIndex();
    }

    @Override
    public void setStrokeColor(int color) throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.setStrokeColor(color);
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
    public boolean isVisible() throws MapNotExistApiException {
        return delegate == null ? false : delegate.isVisible();
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if (delegate == null) return;
        delegate.remove();
    }

    /** A circle looks the same at any rotation. */
    @Override
    public void setRotationAngle(float angle) {
    }

    @Override
    public void setCenter(LatLng latLng) throws MapNotExistApiException {
        if (delegate == null) return;
        // The common-model LatLng is translated into the engine's coordinate type before the
        // center is moved.
        delegate.setCenter(Converter.toMapLatLng(latLng));
    }
}
