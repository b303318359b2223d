/*
 * Path overlay with no backing map. Setters for points, options, width and colors do nothing, and
 * getters return fixed defaults, so no state survives between calls.
 */
package map.emptymap;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import map.element.PathOverlay;
import app.map.overlay.PolygonOptions;

import java.util.List;

public class EmptyPolyline implements PathOverlay {
    /**
     * The id is dropped here.
     */
    public EmptyPolyline(String id) {

    }

    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {
    }

    @Override
    public void setPathOptions(PolygonOptions polylineOptions) throws MapNotExistApiException {
    }

    @Override
    public void setWidth(int width) throws MapNotExistApiException {
    }

    @Override
    public void setStrokeColor(int color) throws MapNotExistApiException {
    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void remove() throws MapNotExistApiException {
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
    }

    @Override
    public Object getTag() {
        return null;
    }

}
