/*
 * Contract for a removable line-style overlay handle, configured with PolylineOptions2 types. It
 * covers the visible level range, scale, points (the whole list or one by index), dash pattern,
 * gradient, icon, animation, alpha, density, bitmap and style id.
 */
package map.element;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.overlay.MapPolyline;
import app.map.overlay.PolylineOptions2;
import app.map.overlay.animation.AnimationListener;

import java.util.List;

public interface OverlayControl extends Removable{
    /**
     * The max and min level are set by separate calls.
     */
    void setMaxLevel(int maxLevel) throws MapNotExistApiException;
    void setMinLevel(int minLevel) throws MapNotExistApiException;
    /**
     * Takes level, position, style and an int duration, and declares no exception.
     */
    void animatePoi(int level, LatLng position, int style, int duration);
    void setScale(float scale) throws MapNotExistApiException;
    void setLevel(int level) throws MapNotExistApiException;
    /**
     * Replaces one point by index, while setPoints below replaces the whole list; no index check
     * appears in the signature.
     */
    void setPoint(int index, LatLng point);
    void setPattern(PolylineOptions2.PatternItem[] pattern) throws MapNotExistApiException;
    /**
     * Binds the listener to the given MapPolyline handle.
     */
    void bindCallback(Map.PolylineClickListener listener, MapPolyline line) throws MapNotExistApiException;
    void setGradient(PolylineOptions2 options) throws MapNotExistApiException;
    void setIcon(AnimationListener listener) throws MapNotExistApiException;
    void startAnimation(Animation animation) throws MapNotExistApiException;
    void setPoints(List<LatLng> points) throws MapNotExistApiException;
    void setEnabled(boolean enabled);
    void setDensity(double density) throws MapNotExistApiException;
    void setAlpha(float alpha) throws MapNotExistApiException;
    /**
     * Returns a GeoPoint, not a LatLng like the rest of the interface.
     */
    GeoPoint getCenter();
    void setBitmapImage(Bitmap bitmap) throws MapNotExistApiException;
    void setStyleId(int style) throws MapNotExistApiException;

}
