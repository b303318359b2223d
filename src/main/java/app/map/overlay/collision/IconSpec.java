/*
 * One icon style for a collision marker: a BitmapDescriptor plus float anchors and int offsets,
 * collected in the styles list of CollisionMarkerOptions. The no-argument constructor leaves the
 * icon null and every number at zero. The three-argument constructor sets the icon and both
 * anchors but leaves both offsets at zero.
 */
package app.map.overlay.collision;

import com.didi.common.map.model.BitmapDescriptor;

public class IconSpec {
    public BitmapDescriptor icon;

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Declared after the accessors that use them, which Java allows; all four are public and can
     * also be set without the setters.
     */
    public float anchorX;

    public float anchorY;

    public int offsetX;

    public int offsetY;

    public IconSpec() {
    }

    public IconSpec(BitmapDescriptor icon, float anchorX, float anchorY) {
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
