/*
 * Exposes the map's UI controls through UiSettingsDelegate. Feature toggles go to a
 * UiSettingsWrapper fetched from the DidiMap at construction, while anchor and margin placement
 * goes straight to the DidiMap. The two fields are checked separately: toggle methods guard on
 * uiSettings and do nothing or return false without it, and placement methods guard on map. Four
 * placement methods translate an Android Gravity value into an anchor index from 0 to 5 with the
 * same switch, and each feeds a different map call. Several interface methods have empty bodies
 * and ignore their arguments.
 */
package app.map.adapter;

import android.view.Gravity;
import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.map.outer.map.DidiMap;

import map.element.UiSettingsDelegate;
import app.map.camera.UiSettingsWrapper;

public class UiSettingsAdapter implements UiSettingsDelegate {

    /**
     * Kept even when null. The placement methods below check it on each call.
     */
    public DidiMap map;
    /**
     * Fetched only when map is non-null, so a null map leaves both fields null. It can also be
     * null with a non-null map if the fetch returns null, which is why each toggle method checks
     * it separately.
     */
    public UiSettingsWrapper uiSettings;

    public UiSettingsAdapter(DidiMap map) {
        this.map = map;
        if (map != null) {
            this.uiSettings = map.f2();
        }
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setZoomControlsEnabled(enabled);
        }
    }

    /**
     * False covers both "disabled" and "no settings available", so a caller cannot tell the two
     * apart from this result. The other boolean getters here follow the same rule.
     */
    @Override
    public boolean isZoomControlsEnabled() throws MapNotExistApiException {
        if (uiSettings == null) {
            return false;
        }
        return uiSettings.isZoomControlsEnabled();
    }

    /**
     * Guards on map, not uiSettings, and applies the translated index through map.setLogoAnchor.
     */
    @Override
    public void setZoomControlsGravity(int gravity) {
        if (map != null) {
            // translate the Gravity value into the map's anchor index
            switch (gravity) {
                // Case labels match the exact int value, not individual bits. For example,
                // Gravity.RIGHT | Gravity.TOP is 5 | 48 = 53, which matches only the RIGHT|TOP
                // case and yields anchor 2.
                case Gravity.LEFT | Gravity.BOTTOM:
                    map.setLogoAnchor(0);
                    break;
                case Gravity.RIGHT | Gravity.BOTTOM:
                    map.setLogoAnchor(1);
                    break;
                case Gravity.RIGHT | Gravity.TOP:
                    map.setLogoAnchor(2);
                    break;
                case Gravity.LEFT | Gravity.TOP:
                    map.setLogoAnchor(3);
                    break;
                case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                    map.setLogoAnchor(4);
                    break;
                case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                    map.setLogoAnchor(5);
                    break;
                // A lone edge maps to a corner index. BOTTOM (80) gives 0, like LEFT|BOTTOM; RIGHT
                // (5) gives 1, like RIGHT|BOTTOM; TOP (48) gives 3, like LEFT|TOP.
                case Gravity.BOTTOM:
                    map.setLogoAnchor(0);
                    break;
                case Gravity.RIGHT:
                    map.setLogoAnchor(1);
                    break;
                case Gravity.LEFT:
                    map.setLogoAnchor(0);
                    break;
                case Gravity.TOP:
                    map.setLogoAnchor(3);
                    break;
                case Gravity.CENTER:
                    map.setLogoAnchor(4);
                    break;
                // Any value not listed exactly falls back to 0. That includes relative gravities
                // such as Gravity.START | Gravity.BOTTOM (0x800053) and mixes such as
                // CENTER_VERTICAL | LEFT (19).
                default:
                    map.setLogoAnchor(0);
                    break;
            }
        }
    }

    /**
     * Empty body: the layout params are accepted and ignored.
     */
    @Override
    public void setZoomControlsLayout(RelativeLayout.LayoutParams layoutParams) {

    }

    @Override
    public void setCompassEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setCompassEnabled(enabled);
        }

    }

    @Override
    public boolean isCompassEnabled() throws MapNotExistApiException {
        if (uiSettings == null) {
            return false;
        }
        return uiSettings.isCompassEnabled();
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setRotateGesturesEnabled(enabled);
        }
    }

    @Override
    public boolean isRotateGesturesEnabled() throws MapNotExistApiException {
        if (uiSettings == null) {
            return false;
        }
        return uiSettings.isRotateGesturesEnabled();
    }

    @Override
    public boolean isTiltGesturesEnabled() throws MapNotExistApiException {
        if (uiSettings == null) {
            return false;
        }
        return uiSettings.isTiltGesturesEnabled();
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setZoomGesturesEnabled(enabled);
        }
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setAllGesturesEnabled(enabled);
        }
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setTiltGesturesEnabled(enabled);
        }
    }

    /**
     * Empty body: the flag is ignored.
     */
    @Override
    public void setIndoorLevelPickerEnabled(boolean enabled) {

    }

    @Override
    public boolean isScrollGesturesEnabled() {
        if (uiSettings != null) {
            return uiSettings.isScaleVisible();
        }
        return false;
    }

    @Override
    public void setScaleViewEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setLegacyScaleVisible(enabled);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setTiltGesturesEnabled(enabled);
        }

    }

    @Override
    public boolean isScaleViewEnabled() throws MapNotExistApiException {
        if (uiSettings == null) {
            return false;
        }
        return uiSettings.isMyLocationButtonEnabled();
    }

    /**
     * Empty body: the flag is ignored.
     */
    @Override
    public void setMapToolbarEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public boolean isLogoEnabled() throws MapNotExistApiException {
        // Guards only on map, not uiSettings, and calls map.f2() afresh for each flag it reads.
        // The || short-circuits, so the second read runs only when the first returns false.
        return map != null && (map.f2().isZoomControlsEnabled() || map.f2().isZoomGesturesEnabled());
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException {
        if (uiSettings != null) {
            uiSettings.setMyLocationButtonEnabled(enabled);
        }
    }

    /**
     * Empty body: the flag is ignored.
     */
    @Override
    public void setIndoorSwitchEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * Uses the same gravity-to-index table as setZoomControlsGravity, then passes the four margins
     * unchanged to map.setLogoAnchorWithMargin. The four copies of this table are independent, so
     * a change to the mapping must be made in each one to keep them in step.
     */
    @Override
    public void setCompassMargin(int gravity, int left, int top, int right, int bottom) {
        if (map != null) {
            // translate the Gravity value into the map's anchor index
            switch (gravity) {
                case Gravity.LEFT | Gravity.BOTTOM:
                    map.setLogoAnchorWithMargin(0, left, top, right, bottom);
                    break;
                case Gravity.RIGHT | Gravity.BOTTOM:
                    map.setLogoAnchorWithMargin(1, left, top, right, bottom);
                    break;
                case Gravity.RIGHT | Gravity.TOP:
                    map.setLogoAnchorWithMargin(2, left, top, right, bottom);
                    break;
                case Gravity.LEFT | Gravity.TOP:
                    map.setLogoAnchorWithMargin(3, left, top, right, bottom);
                    break;
                case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                    map.setLogoAnchorWithMargin(4, left, top, right, bottom);
                    break;
                case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                    map.setLogoAnchorWithMargin(5, left, top, right, bottom);
                    break;
                case Gravity.BOTTOM:
                    map.setLogoAnchorWithMargin(0, left, top, right, bottom);
                    break;
                case Gravity.RIGHT:
                    map.setLogoAnchorWithMargin(1, left, top, right, bottom);
                    break;
                case Gravity.LEFT:
                    map.setLogoAnchorWithMargin(0, left, top, right, bottom);
                    break;
                case Gravity.TOP:
                    map.setLogoAnchorWithMargin(3, left, top, right, bottom);
                    break;
                case Gravity.CENTER:
                    map.setLogoAnchorWithMargin(4, left, top, right, bottom);
                    break;
                default:
                    map.setLogoAnchorWithMargin(0, left, top, right, bottom);
                    break;
            }
        }
    }

    /**
     * Same gravity-to-index table again, here feeding map.setScaleAnchorWithMargin along with the
     * four margins passed through unchanged.
     */
    @Override
    public void setPaddingExtra(int gravity, int left, int top, int right, int bottom) {
        if (map != null) {
            // translate the Gravity value into the map's anchor index
            switch (gravity) {
                case Gravity.LEFT | Gravity.BOTTOM:
                    map.setScaleAnchorWithMargin(0, left, top, right, bottom);
                    break;
                case Gravity.RIGHT | Gravity.BOTTOM:
                    map.setScaleAnchorWithMargin(1, left, top, right, bottom);
                    break;
                case Gravity.RIGHT | Gravity.TOP:
                    map.setScaleAnchorWithMargin(2, left, top, right, bottom);
                    break;
                case Gravity.LEFT | Gravity.TOP:
                    map.setScaleAnchorWithMargin(3, left, top, right, bottom);
                    break;
                case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                    map.setScaleAnchorWithMargin(4, left, top, right, bottom);
                    break;
                case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                    map.setScaleAnchorWithMargin(5, left, top, right, bottom);
                    break;
                case Gravity.BOTTOM:
                    map.setScaleAnchorWithMargin(0, left, top, right, bottom);
                    break;
                case Gravity.RIGHT:
                    map.setScaleAnchorWithMargin(1, left, top, right, bottom);
                    break;
                case Gravity.LEFT:
                    map.setScaleAnchorWithMargin(0, left, top, right, bottom);
                    break;
                case Gravity.TOP:
                    map.setScaleAnchorWithMargin(3, left, top, right, bottom);
                    break;
                case Gravity.CENTER:
                    map.setScaleAnchorWithMargin(4, left, top, right, bottom);
                    break;
                default:
                    map.setScaleAnchorWithMargin(0, left, top, right, bottom);
                    break;
            }
        }
    }

    /**
     * Requires both fields to be non-null, but only the map is called: x and y go unchanged to
     * map.setCompassExtraPadding.
     */
    @Override
    public void setScaleViewPosition(int x, int y) throws MapNotExistApiException {
        if (uiSettings != null && map != null) {
            map.setCompassExtraPadding(x, y);
        }

    }

    /**
     * Same table once more, with the resulting index going to map.setScaleAnchor without margins.
     * An unlisted gravity therefore also lands on index 0 here.
     */
    @Override
    public void setGravity(int gravity) {
        if (map != null) {
            // translate the Gravity value into the map's anchor index
            switch (gravity) {
                case Gravity.LEFT | Gravity.BOTTOM:
                    map.setScaleAnchor(0);
                    break;
                case Gravity.RIGHT | Gravity.BOTTOM:
                    map.setScaleAnchor(1);
                    break;
                case Gravity.RIGHT | Gravity.TOP:
                    map.setScaleAnchor(2);
                    break;
                case Gravity.LEFT | Gravity.TOP:
                    map.setScaleAnchor(3);
                    break;
                case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                    map.setScaleAnchor(4);
                    break;
                case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                    map.setScaleAnchor(5);
                    break;
                case Gravity.BOTTOM:
                    map.setScaleAnchor(0);
                    break;
                case Gravity.RIGHT:
                    map.setScaleAnchor(1);
                    break;
                case Gravity.LEFT:
                    map.setScaleAnchor(0);
                    break;
                case Gravity.TOP:
                    map.setScaleAnchor(3);
                    break;
                case Gravity.CENTER:
                    map.setScaleAnchor(4);
                    break;
                default:
                    map.setScaleAnchor(0);
                    break;
            }
        }

    }

    /**
     * The single margin value is applied as the logo's left margin only.
     */
    @Override
    public void setLogoMargin(int margin) {
        if (uiSettings != null) {
            uiSettings.setLogoLeftMargin(margin);
        }
    }

    /**
     * The padding value is forwarded as the logo's bottom margin.
     */
    @Override
    public void setLogoPaddingBottom(int padding) {
        if (uiSettings != null) {
            uiSettings.setLogoBottomMargin(padding);
        }
    }

    /**
     * Empty body: the argument is ignored.
     */
    @Override
    public void setLogoGravity(int padding) {

    }

    /**
     * The mode is passed through with no range check here, so any validation is left to the
     * wrapper.
     */
    @Override
    public void setScaleAndLogoMode(int mode) {
        if (uiSettings != null) {
            uiSettings.setScaleAndLogoMode(mode);
        }
    }

    @Override
    public void setScaleViewLeft(int left) {
        if (uiSettings != null) {
            uiSettings.setScaleViewLeft(left);
        }
    }

    @Override
    public void setScaleViewBottom(int bottom) {
        if (uiSettings != null) {
            uiSettings.setScaleViewBottom(bottom);
        }
    }
}
