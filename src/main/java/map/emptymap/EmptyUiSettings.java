/*
 * UI-settings object that accepts every gesture, control, compass, scale, logo and padding call
 * and discards it. Every query returns false, so a setting read back after being enabled still
 * shows as disabled. No field is kept, and the constructor ignores its key.
 */
package map.emptymap;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import map.element.UiSettingsDelegate;

public class EmptyUiSettings implements UiSettingsDelegate {
    public EmptyUiSettings(final String apiKey) {
    }

    @Override
    public void setZoomControlsEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public boolean isZoomControlsEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setZoomGesturesEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setTiltGesturesEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setRotateGesturesEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setAllGesturesEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setCompassEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public boolean isCompassEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setCompassMargin(int left, int top, int right, int bottom, int mapWidth) throws MapNotExistApiException {

    }

    @Override
    public boolean isScrollGesturesEnabled() {
        return false;
    }


    @Override
    public void setMyLocationButtonEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setPaddingExtra(int left, int top, int right, int bottom, int param) throws MapNotExistApiException {

    }

    @Override
    public void setMapToolbarEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setIndoorLevelPickerEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setScaleViewEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public boolean isScaleViewEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setScaleViewPosition(int left, int top) throws MapNotExistApiException {

    }

    @Override
    public void setIndoorSwitchEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public boolean isLogoEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setGravity(int gravity) throws MapNotExistApiException {

    }

    @Override
    public boolean isRotateGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isTiltGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setZoomControlsGravity(int gravity) throws MapNotExistApiException {

    }

    @Override
    public void setLogoMargin(int marginStart) {

    }

    @Override
    public void setZoomControlsLayout(RelativeLayout.LayoutParams rp) {

    }

    @Override
    public void setScaleAndLogoMode(int mode) {

    }

    @Override
    public void setScaleViewLeft(int left) {

    }

    @Override
    public void setScaleViewBottom(int bottom) {

    }

    @Override
    public void setLogoGravity(int alignBottom) {

    }

    @Override
    public void setLogoPaddingBottom(int dip) {

    }
}
