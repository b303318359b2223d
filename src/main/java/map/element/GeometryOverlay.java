/*
 * Contract for a removable shape set by centre and radius. Stroke width, stroke and fill colours,
 * or a whole CircleOptions2 style can be applied, and every setter may throw
 * MapNotExistApiException.
 */
package map.element;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.overlay.CircleOptions2;

public interface GeometryOverlay extends Removable {
    void setStrokeWidth(float strokeWidth) throws MapNotExistApiException;
    void setRadius(double radiusMetters) throws MapNotExistApiException;
    void setStyle(CircleOptions2 style) throws MapNotExistApiException;
    void setFillColor(int color) throws MapNotExistApiException;
    void setStrokeColor(int color) throws MapNotExistApiException;
    void setCenter(LatLng center) throws MapNotExistApiException;
}
