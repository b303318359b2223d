/*
 * Options bag describing a collision marker before it is built through
 * CollisionDelegate.addMarker: its position or route data, icon styles, alpha and blend mode, zoom
 * limits, priority and display flags. Most fields are public with plain setters, except
 * setTransparent, which changes blend mode and alpha together, and setZoomRange, which validates
 * its pair. One constructor fixes route data and leaves position null; the other sets position and
 * fixes data to null, so exactly one of them starts non-null when its argument is non-null.
 */
package app.map.overlay.collision;

import com.didi.common.map.model.LatLng;

import app.map.overlay.BlinkConfig;

import map.element.ElementOptions;

import java.util.ArrayList;
import java.util.List;

public class CollisionMarkerOptions extends ElementOptions {

    /**
     * FLAG_SPAN and FLAG_LAST are single bits, 0x20 and 0x8000, so they can be combined with
     * bitwise OR without overlapping.
     */
    public static final int FLAG_SPAN = 0x20;

    public static final int FLAG_LAST = 0x8000;

    public static final int MAX_LEVEL = 32766;

    /**
     * Sentinel written to both zoom bounds by setZoomRange when the requested range is invalid.
     */
    public static final int NONE = -1;

    /**
     * MAX_COUNT is 256 and MIN_COUNT is 16 in decimal.
     */
    public static final int MAX_COUNT = 0x100;

    public static final int MIN_COUNT = 0x010;

    public static final int TYPE_NORMAL = 2;

    /**
     * 闪烁显示相关
     */
    public BlinkConfig blinkConfig;

    /**
     * 0：完全透明，256：完全不透明，默认256。
     */
    public int alphaLevel = 256;

    /**
     * Changed only through its setter; nothing else in this class reads it.
     */
    public boolean fadeEnabled = false;

    /**
     * 缩放系数，默认为1。
     */
    public float scale = 1.f;

    public float offset = 0;

    public int priority3;

    public boolean sticky;

    /**
     * 是否处于选中状态。
     */
    public boolean selected;

    public boolean dimmed = false;

    public boolean expandable = false;

    public boolean keepVisible;

    /**
     * 是否可用
     */
    public boolean enabled = true;

    public float rotation = 0f;

    public boolean frozen = false;

    /**
     * Final, but the list itself stays mutable: addStyle appends to it, and getStyles returns this
     * same instance, so changes through either one are visible to the other.
     */
    public final List<IconSpec> styles = new ArrayList<IconSpec>();

    /**
     * Marker位置
     */
    public LatLng position;

    /**
     * Final and set only by a constructor; it is null when the LatLng constructor is used.
     */
    public final RouteData data;

    /**
     * The defaults 0 and 100 sit beside zoomLimited being false. An invalid setZoomRange call does
     * not restore these defaults; it writes NONE to both fields instead.
     */
    public int minZoom = 0;

    public int maxZoom = 100;

    public boolean zoomLimited = false;
    public int blendMode;

    {
        // The instance initializer sets the starting blend mode, which is not the value
        // setTransparent(false) writes, so calling that method changes blendMode even on fresh
        // options.
        blendMode = 33074;
    }

    /**
     * Plain holder with public fields and no constructor, so its arrays and list stay null until
     * assigned.
     */
    public static class RouteData {
        public int[] colors;
        public long timestamp;
        public int[] styleIndexes;
        public List<LatLng> points;
        public int level;
    }

    public CollisionMarkerOptions(RouteData data) {
        this.data = data;
    }

    public boolean isDimmed() {
        return dimmed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Builds a fresh BlinkConfig on every call, replacing any earlier one rather than merging with
     * it.
     */
    public void setBlinkConfig(int count, long duration, int style) {
        this.blinkConfig = new BlinkConfig(count, duration, style);
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    /**
     * Keeps blend mode and alpha in step: true gives blendMode 0 and alphaLevel 0, and false gives
     * blendMode 33042 and alphaLevel 256. Calling setBlendMode or setAlphaLevel afterwards changes
     * only one of the two.
     */
    public void setTransparent(boolean transparent) {
        if (transparent) {
            // 透明
            this.blendMode = 0;
            this.alphaLevel = 0;
        } else {
            // 不透明
            this.blendMode = 33042;
            this.alphaLevel = 256;
        }
    }

    public void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
    }

    public void setZoomRange(int minZoom, int maxZoom) {
        // A negative minimum or a maximum below the minimum disables the limit. For example, (5,
        // 3) stores -1 and -1 with zoomLimited false, (3, 18) stores 3 and 18 with zoomLimited
        // true, and (0, 0) is accepted as a one-level range.
        if (minZoom < 0 || maxZoom < minZoom) {
            this.minZoom = NONE;
            this.maxZoom = NONE;
            this.zoomLimited = false;
        } else {
            this.minZoom = minZoom;
            this.maxZoom = maxZoom;
            this.zoomLimited = true;
        }
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setKeepVisible(boolean keepVisible) {
        this.keepVisible = keepVisible;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setPriority2(int priority3) {
        this.priority3 = priority3;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    /**
     * No clamping, so values outside the 0 to 256 range documented on the field are stored as
     * given.
     */
    public void setAlphaLevel(int alphaLevel) {
        this.alphaLevel = alphaLevel;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * Appends without a null or duplicate check and returns this, so calls can be chained.
     */
    public CollisionMarkerOptions addStyle(IconSpec style) {
        styles.add(style);
        return this;
    }

    public float getRotation() {
        return rotation;
    }

    public BlinkConfig getBlinkConfig() {
        return blinkConfig;
    }

    public int getBlendMode() {
        return blendMode;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public LatLng getPosition() {
        return this.position;
    }

    public int getPriority3() {
        return this.priority3;
    }

    public List<IconSpec> getStyles() {
        return styles;
    }

    public RouteData getData() {
        return data;
    }

    public int getAlphaLevel() {
        return alphaLevel;
    }

    public float getScale() {
        return scale;
    }

    public float getOffset() {
        return offset;
    }

    public boolean isFadeEnabled() {
        return fadeEnabled;
    }

    public boolean isZoomLimited() {
        return zoomLimited;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isKeepVisible() {
        return keepVisible;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isSticky() {
        return sticky;
    }

    public CollisionMarkerOptions(LatLng position) {
        this.position = position;
        this.data = null;
    }
}
