/*
 * Contract for map UI controls: scroll, rotate, tilt and zoom gestures (singly or all at once),
 * zoom controls, compass, scale view, logo placement, indoor picker and toolbar. Unlike
 * ProjectionDelegate, it is not a MapComponent. Most calls declare MapNotExistApiException; the
 * scale-view and logo layout setters do not.
 */
package map.element;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface UiSettingsDelegate {

    void setMapToolbarEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    /**
     * The only getter here that declares no exception.
     */
    boolean isScrollGesturesEnabled();

    void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Takes RelativeLayout.LayoutParams, so the zoom controls are placed by layout parameters.
     */
    void setZoomControlsLayout(RelativeLayout.LayoutParams zoomControlsLayout);

    void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Takes four side values plus a fifth int, paddingExtra.
     */
    void setPaddingExtra(int l, int t, int r, int b, int paddingExtra) throws MapNotExistApiException;

    void setIndoorLevelPickerEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomControlsGravity(int gravity) throws MapNotExistApiException;

    /**
     * Takes an int mode and declares no exception.
     */
    void setScaleAndLogoMode(int mode);

    void setGravity(int gravity) throws MapNotExistApiException;

    /**
     * setScaleViewLeft and setScaleViewBottom set one edge each; setScaleViewPosition below sets
     * both and may throw.
     */
    void setScaleViewLeft(int left);

    /**
     * setLogoMargin and setLogoPaddingBottom both take a single int named marginBottom.
     */
    void setLogoMargin(int marginBottom);

    void setScaleViewBottom(int bottom);

    void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isRotateGesturesEnabled() throws MapNotExistApiException;

    boolean isTiltGesturesEnabled() throws MapNotExistApiException;

    void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException;

    void setLogoPaddingBottom(int marginBottom);

    boolean isLogoEnabled() throws MapNotExistApiException;

    void setIndoorSwitchEnabled(boolean enabled) throws MapNotExistApiException;

    void setLogoGravity(int gravity);

    /**
     * One switch for all gestures, next to the per-gesture setters.
     */
    void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setScaleViewPosition(int left, int bottom) throws MapNotExistApiException;

    void setScaleViewEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isScaleViewEnabled() throws MapNotExistApiException;

    boolean isCompassEnabled() throws MapNotExistApiException;

    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Takes four side values and a fifth int, margin.
     */
    void setCompassMargin(int left, int top, int right, int bottom, int margin) throws MapNotExistApiException;

}
