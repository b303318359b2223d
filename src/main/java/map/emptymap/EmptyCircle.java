/*
 * Circle overlay with no backing map. Every setter ignores its argument and every getter returns a
 * fixed neutral value, so callers can keep using the circle interface. No state is kept, so
 * nothing set here can be read back.
 */
package map.emptymap;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import map.element.GeometryOverlay;
import app.map.overlay.CircleOptions2;

public class EmptyCircle implements GeometryOverlay {
    /**
     * The id is discarded, and getId returns an empty string.
     */
    public EmptyCircle(String id) {
    }

    @Override
    public void setCenter(LatLng latLng) throws MapNotExistApiException {
    }

    @Override
    public void setRadius(double radius) throws MapNotExistApiException {
    }

    @Override
    public void setStrokeWidth(float strokeWidth) throws MapNotExistApiException {
    }

    @Override
    public void setStrokeColor(int color) throws MapNotExistApiException {
    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {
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
    public void setStyle(CircleOptions2 circleOptions2) throws MapNotExistApiException {
    }

    @Override
    public void remove() throws MapNotExistApiException {
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        // Visibility and clickability stay false even after setVisible(true), because setVisible
        // stores nothing.
        return false;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

}
