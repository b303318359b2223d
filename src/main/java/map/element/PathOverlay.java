/*
 * Contract for a removable filled path. Fill and stroke colours, an int width and the point list
 * can be set one by one, or a whole PolygonOptions at once.
 */
package map.element;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.overlay.PolygonOptions;

import java.util.List;

public interface PathOverlay extends Removable {

    void setFillColor(int color) throws MapNotExistApiException;

    /**
     * Takes an int, unlike the float width in WidthAdjustable.
     */
    void setWidth(int lineWidth) throws MapNotExistApiException;

    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    void setStrokeColor(int color) throws MapNotExistApiException;

    void setPathOptions(PolygonOptions options) throws MapNotExistApiException;

}
