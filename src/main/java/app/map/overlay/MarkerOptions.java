/*
 * Collects every setting for a map marker as public mutable fields. Most setters return this so a
 * marker can be described in one chain, and getters hand the fields back unchanged. Icon starts as
 * the factory's shared default icon, and each instance gets its own MarkerOptions2 for extra
 * settings, which several setters change in place. Visibility and clickability here use visible2
 * and the inherited clickable field, kept apart from the base class's own flags.
 */
package app.map.overlay;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;

import map.element.ElementOptions;

/**
 * Marker的可配置参数
 */
public final class MarkerOptions extends ElementOptions {
    /**
     * Matches the starting value of size, so a marker with no setSize call reports this size.
     */
    public static final float DEFAULT_SIZE = 20f;
    /**
     * TYPE_ONE is the starting value of both priority2 and category.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * marker 中心点
     */
    public LatLng position;
    /**
     * marker 图片，默认为默认图标
     */
    public BitmapDescriptor icon = BitmapDescriptorFactory.getDefaultIcon();
    /**
     * This class has no setter for priority2, so it changes only by writing the public field.
     */
    public int priority2 = TYPE_ONE;
    /**
     * 标题
     */
    public String title;
    /**
     * 子标题
     */
    public String snippet;
    /**
     * The anchor starts at 0.5 and 1, and setAnchor replaces both values in one call.
     */
    public float anchorX = 0.5f;
    public float anchorY = 1f;

    public boolean draggable;
    public boolean visible2 = true;
    public boolean selected = false;
    public float rotation = 0f;
    public float alpha = 1f;
    public boolean animated = false;
    public boolean infoWindowEnabled;
    public int infoWindowOffsetX = 0;
    public int infoWindowOffsetY = 0;
    public boolean touchable = false;
    public boolean fadeIn = false;
    /**
     * 大小
     */
    public float size = 20f;
    /**
     * 标点扩展参数
     */
    public MarkerOptions2 extraOptions = new MarkerOptions2();

    public boolean expandable = false;

    public LatLngBounds2 bounds;

    /**
     * Starts at -1 and keeps that value until setGroupId is called.
     */
    public int groupId = -1;

    /**
     * 气泡是否显示，默认false
     */
    public boolean infoWindowVisible = false;
    public boolean flat;
    /**
     * Both zoom limits start at -1 and change only through setMinZoom and setMaxZoom.
     */
    public int minZoom = -1;
    public int maxZoom = -1;
    public int category = TYPE_ONE;

    /**
     * @param position 地图坐标位置
     * @return MarkerOptions
     */
    public MarkerOptions setPosition(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * @param icon 配置bitmap
     * @return MarkerOptions
     */
    public MarkerOptions setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * @param title 标点标题
     * @return MarkerOptions
     */
    public MarkerOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * @param snippet 标点副标题
     * @return MarkerOptions
     */
    public MarkerOptions setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * @param draggable 是否可拖动
     * @return MarkerOptions
     */
    public MarkerOptions setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * @param flat 是否平贴
     * @return MarkerOptions
     */
    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    /**
     * @param rotation 标点角度
     * @return MarkerOptions
     */
    public MarkerOptions setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * @param alpha 标点透明度
     * @return MarkerOptions
     */
    public MarkerOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * @param anchorX 标点锚点X
     * @param anchorY 标点锚点Y
     * @return MarkerOptions
     */
    public MarkerOptions setAnchor(float anchorX, float anchorY) {
        // Both coordinates are stored together, and there are no separate X or Y anchor setters.
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions setInfoWindowEnabled(boolean infoWindowEnabled) {
        this.infoWindowEnabled = infoWindowEnabled;
        return this;
    }

    /**
     * Sets both offsets at once. The X and Y setters below change only one of them.
     */
    public MarkerOptions setInfoWindowOffset(int infoWindowOffsetX, int infoWindowOffsetY) {
        this.infoWindowOffsetX = infoWindowOffsetX;
        this.infoWindowOffsetY = infoWindowOffsetY;
        return this;
    }

    public MarkerOptions setInfoWindowOffsetX(int infoWindowOffsetX) {
        this.infoWindowOffsetX = infoWindowOffsetX;
        return this;
    }

    public MarkerOptions setInfoWindowOffsetY(int infoWindowOffsetY) {
        this.infoWindowOffsetY = infoWindowOffsetY;
        return this;
    }

    public MarkerOptions setVisible2(boolean visible2) {
        this.visible2 = visible2;
        return this;
    }

    public MarkerOptions setTouchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Reads the clickable field inherited from ElementOptions, not a field of this class.
     */
    public boolean isEnabled() {
        return clickable;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isVisible2() {
        return visible2;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public float getAnchorX() {
        return this.anchorX;
    }

    public float getAnchorY() {
        return this.anchorY;
    }

    public float getRotation() {
        return this.rotation;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public boolean isInfoWindowEnabled() {
        return this.infoWindowEnabled;
    }

    public int getInfoWindowOffsetX() {
        return this.infoWindowOffsetX;
    }

    public int getInfoWindowOffsetY() {
        return this.infoWindowOffsetY;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public MarkerOptions setFadeIn(boolean isFadeIn) {
        this.fadeIn = isFadeIn;
        return this;
    }

    public float getSize() {
        return size;
    }

    public MarkerOptions setSize(float size) {
        this.size = size;
        return this;
    }

    /**
     * Reports the visible3 flag of extraOptions, which setExtraFlat writes. If setExtraOptions was
     * given null, this throws a NullPointerException.
     */
    public boolean hasExtraOptions() {
        return extraOptions.isVisible3();
    }

    /**
     * Changes the current extraOptions in place. The flat value goes to its visible3 flag, not to
     * this class's flat field.
     */
    public MarkerOptions setExtraFlat(boolean flat) {
        this.extraOptions.setVisible3(flat);
        return this;
    }

    /**
     * Replaces the whole nested object, so earlier setExtraFlat or setExtraEnabled calls made on
     * the old object no longer apply.
     */
    public MarkerOptions setExtraOptions(MarkerOptions2 options) {
        this.extraOptions = options;
        return this;
    }

    /**
     * The enabled value is stored as the nested object's draggable flag.
     */
    public MarkerOptions setExtraEnabled(boolean enabled) {
        this.extraOptions.setDraggable(enabled);
        return this;
    }

    public MarkerOptions2 getExtraOptions() {
        return this.extraOptions;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return this.snippet;
    }

    public BitmapDescriptor getIcon() {
        return this.icon;
    }

    public int getPriority2() {
        return this.priority2;
    }

    public int getCategory() {
        return category;
    }

    /**
     * This setter and those for group, info window visibility, selection and zoom limits return
     * void, so they cannot be chained.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public MarkerOptions setExpandable(boolean flag) {
        this.expandable = flag;
        return this;
    }

    public LatLngBounds2 getBounds() {
        return bounds;
    }

    public MarkerOptions setBounds(LatLngBounds2 bounds) {
        this.bounds = bounds;
        return this;
    }

    public boolean isInfoWindowVisible() {
        return infoWindowVisible;
    }

    public void setInfoWindowVisible(boolean visible) {
        this.infoWindowVisible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean select) {
        this.selected = select;
    }

    public int getMinZoom() {
        return this.minZoom;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public int getMaxZoom() {
        return this.maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }
}
