/*
 * OverlayControl implementation, covering the polyline-style interface for points, gradients,
 * patterns, animation and bitmap images. Each method either does nothing or returns a fixed
 * default, and no field is kept. Calls through it therefore have no visible effect, and getters
 * never reflect earlier setters. The MapNotExistApiException in the signatures is declared but
 * never thrown here.
 */
package map.emptymap;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import map.element.OverlayControl;
import app.map.overlay.MapPolyline;
import app.map.overlay.PolylineOptions2;
import app.map.overlay.animation.AnimationListener;

import java.util.List;

public class EmptyGroundOverlay implements OverlayControl {
    /**
     * The id argument is ignored, and getId returns an empty string.
     */
    public EmptyGroundOverlay(String id) {
    }

    @Override
    public void bindCallback(Map.PolylineClickListener polylineClickListener, MapPolyline mapPolyline)
            throws MapNotExistApiException {

    }

    @Override
    public void startAnimation(Animation animation) throws MapNotExistApiException {

    }

    @Override
    public void setPoints(List<LatLng> list) throws MapNotExistApiException {

    }

    /**
     * Unlike most methods here, setPoint and setEnabled declare no checked exception.
     */
    @Override
    public void setPoint(int i, LatLng latLng) {

    }

    @Override
    public void setGradient(PolylineOptions2 options) throws MapNotExistApiException {

    }

    @Override
    public void setPattern(PolylineOptions2.PatternItem[] patterns) throws MapNotExistApiException {

    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setIcon(AnimationListener animationListener) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setBitmapImage(Bitmap bitmap) throws MapNotExistApiException {

    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setDensity(double density) throws MapNotExistApiException {
    }

    @Override
    public void setScale(float scale) throws MapNotExistApiException {
    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return "";
    }

    @Override
    public void setStyleId(int styleId) throws MapNotExistApiException {
    }

    @Override
    public void setLevel(int level) throws MapNotExistApiException {
    }

    @Override
    public void setMinLevel(int minLevel) throws MapNotExistApiException {
    }

    @Override
    public void setMaxLevel(int maxLevel) throws MapNotExistApiException {
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public GeoPoint getCenter() {
        // Returns null, so callers reading the center must handle null.
        return null;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void animatePoi(int x, LatLng latLng, int width, int height) {

    }
}
