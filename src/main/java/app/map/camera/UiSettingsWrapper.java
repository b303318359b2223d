/*
 * Wraps a UI settings control for the compass, location button, gestures, zoom controls, scale and
 * logo, forwarding each call only when a control is present. Without a control, every getter
 * returns false and every setter does nothing, so false can mean either disabled or not attached.
 * The control lives in the public uiSettings field, which can be assigned after the no-arg
 * constructor.
 */
package app.map.camera;

import com.didi.map.alpha.maps.internal.UiSettingControl;

public class UiSettingsWrapper {
    public static final int MODE_FOUR = 4;
    public static final int MODE_MAX = 5;
    public static final int MODE_ONE = 1;
    public static final int MODE_THREE = 3;
    public static final int MODE_TWO = 2;
    /**
     * Null until a control is supplied; every method below checks it before use.
     */
    public UiSettingControl uiSettings;

    /**
     * Leaves uiSettings null, so the wrapper does nothing until the field is set.
     */
    public UiSettingsWrapper() {
        super();
        this.uiSettings = null;
    }

    /**
     * A null argument is accepted and behaves like the no-arg constructor.
     */
    public UiSettingsWrapper(UiSettingControl uiSettings) {
        super();
        this.uiSettings = null;
        this.uiSettings = uiSettings;
    }

    public boolean isCompassEnabled() {
        return this.uiSettings != null ? this.uiSettings.isCompassEnabled() : false;
    }

    public boolean isMyLocationButtonEnabled() {
        return this.uiSettings != null ? this.uiSettings.isMyLocationButtonEnabled() : false;
    }

    public boolean isRotateGesturesEnabled() {
        return this.uiSettings != null ? this.uiSettings.isRotateGesturesEnabled() : false;
    }

    /**
     * Forwards to the control's isScaleVisable, which is spelled that way on the control side.
     */
    public boolean isScaleVisible() {
        return this.uiSettings != null ? this.uiSettings.isScaleVisable() : false;
    }

    public boolean isScrollGesturesEnabled() {
        return this.uiSettings != null ? this.uiSettings.isScrollGesturesEnabled() : false;
    }

    public boolean isTiltGesturesEnabled() {
        return this.uiSettings != null ? this.uiSettings.isTiltGesturesEnabled() : false;
    }

    public boolean isZoomControlsEnabled() {
        return this.uiSettings != null ? this.uiSettings.isZoomControlsEnabled() : false;
    }

    public boolean isZoomGesturesEnabled() {
        return this.uiSettings != null ? this.uiSettings.isZoomGesturesEnabled() : false;
    }

    /**
     * Forwards one call to the control instead of the separate rotate, scroll, tilt and zoom
     * setters. With no control, the call is silently ignored.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        if(this.uiSettings != null) {
            this.uiSettings.setAllGesturesEnabled(enabled);
        }
    }

    public void setCompassEnabled(boolean enabled) {
        if(this.uiSettings != null) {
            this.uiSettings.setCompassEnabled(enabled);
        }
    }

    /**
     * Margins pass straight through as ints, with no clamping or conversion here.
     */
    public void setLogoBottomMargin(int margin) {
        if(this.uiSettings != null) {
            this.uiSettings.setLogoBottomMargin(margin);
        }
    }

    public void setLogoLeftMargin(int margin) {
        if(this.uiSettings != null) {
            this.uiSettings.setLogoLeftMargin(margin);
        }
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        if(this.uiSettings != null) {
            this.uiSettings.setMyLocationButtonEnabled(enabled);
        }
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        if(this.uiSettings != null) {
            this.uiSettings.setRotateGesturesEnabled(enabled);
        }
    }

    /**
     * The mode is forwarded as given, with no check against the MODE_ constants.
     */
    public void setScaleAndLogoMode(int mode) {
        if(this.uiSettings != null) {
            this.uiSettings.setScaleAndLogoMode(mode);
        }
    }

    /**
     * As with the margin setters, the bottom and left offsets reach the control unchanged.
     */
    public void setScaleViewBottom(int bottom) {
        if(this.uiSettings != null) {
            this.uiSettings.setScaleViewBottom(bottom);
        }
    }

    public void setScaleViewLeft(int left) {
        if(this.uiSettings != null) {
            this.uiSettings.setScaleViewLeft(left);
        }
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        if(this.uiSettings != null) {
            this.uiSettings.setScrollGesturesEnabled(enabled);
        }
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        if(this.uiSettings != null) {
            this.uiSettings.setTiltGesturesEnabled(enabled);
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        if(this.uiSettings != null) {
            this.uiSettings.setZoomControlsEnabled(enabled);
        }
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        if(this.uiSettings != null) {
            this.uiSettings.setZoomGesturesEnabled(enabled);
        }
    }

    @Deprecated public void setLegacyGesturesEnabled(boolean enabled) {
    }

    @Deprecated public void setLegacyScaleVisible(boolean visible) {
    }
}
