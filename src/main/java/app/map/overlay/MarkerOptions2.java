/*
 * Holds a marker's display settings (visibility, dragging, anchor, info window and flatness) as
 * public fields, with getters and setters that return this for chaining.
 */
package app.map.overlay;

import map.element.ElementOptions;

public final class MarkerOptions2 extends ElementOptions {
    /**
     * Starts true, while every other flag in this class starts false.
     */
    public boolean visible3 = true;

    public boolean draggable = false;

    /**
     * The anchor defaults to 0.5 on both axes.
     */
    public float anchorU = 0.5f;

    public float anchorV = 0.5f;

    public boolean infoWindowEnabled = false;

    public boolean flat = false;

    /**
     * 是否允许拖拽
     *
     * @return true: 允许拖拽，false: 禁止拖拽
     */
    public boolean isDraggable() {
        return this.draggable;
    }

    public MarkerOptions2 setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public boolean isFlat() {
        return this.flat;
    }

    public MarkerOptions2 setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isInfoWindowEnabled() {
        return infoWindowEnabled;
    }

    /**
     * Sets U and V together, as given, with no range check; no setter changes just one of them.
     */
    public MarkerOptions2 setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    /**
     * 是否显示
     *
     * @return visible 显示状态
     */
    public boolean isVisible3() {
        return this.visible3;
    }

    public MarkerOptions2 setVisible3(boolean visible) {
        this.visible3 = visible;
        return this;
    }

    /**
     * 是否显示infoWindow
     *
     * @param enabled 显示状态
     */
    public MarkerOptions2 setInfoWindowEnabled(boolean enabled) {
        this.infoWindowEnabled = enabled;
        return this;
    }

}
