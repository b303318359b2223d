/*
 * Settings for the my-location marker: main icon, optional alternate icon, anchor, location mode,
 * position, ring radii, ring visibility and an interval. Values arrive in one of two ways.
 * MyLocationOptionBuilder.build hands the builder to a constructor that reads each field through
 * the builder's static getters. The overloaded constructors all chain down to the nine-argument
 * one. The builder path keeps null for anything not set, except the anchor. The shorter
 * constructors fill in default radii and a shown ring. interval is the only reassignable field.
 */
package app.map.model;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

public final class MyLocationOption {

    /**
     * 跟随定位模式
     */
    public static final int LOCATION_TYPE_FOLLOW = 1;

    /**
     * 根据定位图标旋转地图模式
     */
    public static final int LOCATION_TYPE_ROTATE = 2;

    /**
     * These radius limits are filled in only by the five-argument constructor. The builder path
     * does not apply them, so a radius never set on the builder stays null.
     */
    public static final int DEFAULT_MAX_RADIUS = 1000;

    public static final int DEFAULT_MIN_RADIUS = 15;

    /**
     * 我的位置的属性(默认样式.锚点.灰图)
     */
    public final Float[] anchor = new Float[] {0.5F, 0.5F};
    public final BitmapDescriptor2 icon;
    /**
     * Optional second icon; the five- and seven-argument constructors always pass null here.
     */
    public final BitmapDescriptor2 altIcon;
    // 定位模式
    public final Integer locationType;
    public final LatLng position;
    public final Integer minRadius;
    public final Integer maxRadius;
    /**
     * Boxed, so it can be null on the builder path; the shorter constructors always pass
     * Boolean.TRUE.
     */
    public final Boolean showRing;
    /**
     * It is set only by the builder constructor and is left null by every other constructor. It
     * has no setter here but stays writable.
     */
    public Integer interval;

    /**
     * Copies each builder value as-is, so radii, showRing, icons and position may all be null. The
     * builder object itself is not kept.
     */
    public MyLocationOption(MyLocationOptionBuilder builder) {
        icon = MyLocationOptionBuilder.getIcon(builder);
        altIcon = MyLocationOptionBuilder.getAltIcon(builder);
        locationType = MyLocationOptionBuilder.getLocationType(builder);
        // An anchor entry is overwritten only when the builder has a value for it. An unset axis
        // therefore keeps 0.5 from the array initialiser; for example, setting only anchorX 0.2
        // gives an anchor of 0.2, 0.5.
        if (MyLocationOptionBuilder.getAnchorX(builder) != null) {
            anchor[0] = MyLocationOptionBuilder.getAnchorX(builder);
        }
        if (MyLocationOptionBuilder.getAnchorY(builder) != null) {
            anchor[1] = MyLocationOptionBuilder.getAnchorY(builder);
        }
        position = MyLocationOptionBuilder.getPosition(builder);
        minRadius = MyLocationOptionBuilder.getMinRadius(builder);
        maxRadius = MyLocationOptionBuilder.getMaxRadius(builder);
        showRing = MyLocationOptionBuilder.getShowRing(builder);

        interval = MyLocationOptionBuilder.getInterval(builder);

    }

    /**
     * Passes the other option's current anchor values and its references into the nine-argument
     * constructor. Icons and position are therefore shared with the source rather than duplicated.
     */
    public MyLocationOption(MyLocationOption mop) {
        this(mop.icon, mop.altIcon, mop.anchor[0], mop.anchor[1], mop.locationType,
                mop.position, mop.minRadius, mop.maxRadius, mop.showRing);
    }

    /**
     * Uses DEFAULT_MIN_RADIUS 15, DEFAULT_MAX_RADIUS 1000, no alternate icon and a shown ring. The
     * float anchors are autoboxed to Float.
     */
    public MyLocationOption(@NonNull BitmapDescriptor2 icon, float anchorX, float anchorY,
            int locationType, LatLng position) {
        this(icon, null,
                anchorX, anchorY, locationType, position, DEFAULT_MIN_RADIUS, DEFAULT_MAX_RADIUS,
                Boolean.TRUE);
    }

    /**
     * Same as the five-argument form, but the caller's radii are passed through unchanged instead
     * of the defaults.
     */
    public MyLocationOption(@NonNull BitmapDescriptor2 icon, float anchorX, float anchorY,
            int locationType, LatLng position, int minRadius, int maxRadius) {

        this(icon, null,
                anchorX, anchorY, locationType, position, minRadius, maxRadius,
                Boolean.TRUE);
    }

    /**
     * Boxed parameters let callers pass null for anchors, mode, position or radii; only showRing
     * is fixed to Boolean.TRUE.
     */
    public MyLocationOption(@NonNull BitmapDescriptor2 icon,
            BitmapDescriptor2 altIcon, Float anchorX, Float anchorY, Integer locationType,
            LatLng position, Integer minRadius, Integer maxRadius) {
        this(icon, altIcon, anchorX, anchorY, locationType, position, minRadius, maxRadius,
                Boolean.TRUE);
    }

    /**
     * Every non-builder constructor ends here. Anchors are stored as given, so a null anchorX or
     * anchorY replaces the 0.5 default; the builder path would keep it.
     */
    public MyLocationOption(@NonNull BitmapDescriptor2 icon,
            BitmapDescriptor2 altIcon, Float anchorX, Float anchorY, Integer locationType, LatLng position, Integer minRadius,
            Integer maxRadius, Boolean showRing) {
        this.icon = icon;
        this.altIcon = altIcon;
        this.locationType = locationType;
        anchor[0] = anchorX;
        anchor[1] = anchorY;
        this.position = position;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.showRing = showRing;
    }

    /**
     * Reads the shared anchor array, so it reflects any later write to anchor[0].
     */
    public Float getAnchorX() {
        return anchor[0];
    }

    public Float getAnchorY() {
        return anchor[1];
    }

    public Integer getInterval() {
        return interval;
    }

    public BitmapDescriptor2 getAltIcon() {
        return altIcon;
    }

    public BitmapDescriptor2 getIcon() {
        return icon;
    }

    public Integer getLocationType() {
        return locationType;
    }

    public Integer getMaxRadius() {
        return maxRadius;
    }

    public Integer getMinRadius() {
        return minRadius;
    }

    public LatLng getPosition() {
        return position;
    }

    public Boolean getShowRing() {
        return showRing;
    }

    @Override
    public String toString() {
        // The icons, the anchor and interval are not included in this text.
        return "MyLocationOption{" +
                "locationType=" + locationType +
                ", position=" + position +
                ", minRadius=" + minRadius +
                ", maxRadius=" + maxRadius +
                ", showRing=" + showRing +
                '}';
    }

    /**
     * Mutable collector whose fields all start null. Setters that take primitives autobox them, so
     * once such a setter is called that field is non-null.
     */
    public static class MyLocationOptionBuilder {

        public BitmapDescriptor2 icon;

        public BitmapDescriptor2 altIcon;

        public Float anchorX;

        public Float anchorY;

        public Integer locationType;

        public LatLng position;

        public Integer minRadius;

        public Integer maxRadius;

        public Boolean showRing;

        public Integer interval;

        /**
         * Each call makes a new option from the builder's current values. Later changes to the
         * builder do not reach earlier results, except through shared objects such as icons or
         * position.
         */
        public MyLocationOption build() {
            return new MyLocationOption(this);
        }

        /**
         * 设置自定义锚点X
         */
        public MyLocationOptionBuilder setAnchorX(float anchorX) {
            this.anchorX = anchorX;
            return this;
        }

        /**
         * 设置自定义锚点Y
         */
        public MyLocationOptionBuilder setAnchorY(float anchorY) {
            this.anchorY = anchorY;
            return this;
        }

        /**
         * 设置定位间隔
         */
        public MyLocationOptionBuilder setInterval(Integer interval) {
            // Takes a boxed Integer, so passing null clears an interval set earlier.
            this.interval = interval;
            return this;
        }

        /**
         * 设置自定义图标灰图
         */
        public MyLocationOptionBuilder setAltIcon(BitmapDescriptor2 altIcon) {
            this.altIcon = altIcon;
            return this;
        }

        /**
         * 设置自定义图标
         */
        public MyLocationOptionBuilder setIcon(BitmapDescriptor2 icon) {
            this.icon = icon;
            return this;
        }

        /**
         * @param locationType 定位模式
         * @see MyLocationOption#LOCATION_TYPE_FOLLOW
         * @see MyLocationOption#LOCATION_TYPE_ROTATE
         */
        public MyLocationOptionBuilder setLocationType(int locationType) {
            // The value is stored as given, with no comparison against LOCATION_TYPE_FOLLOW or
            // LOCATION_TYPE_ROTATE.
            this.locationType = locationType;
            return this;
        }

        /**
         * 设置定位半径显示中最大半径
         */
        public MyLocationOptionBuilder setMaxRadius(int maxRadius) {
            // No default is applied on the builder path; if this is never called, the built
            // option's maxRadius is null.
            this.maxRadius = maxRadius;
            return this;
        }

        /**
         * 设置定位半径显示中最小半径
         */
        public MyLocationOptionBuilder setMinRadius(int minRadius) {
            this.minRadius = minRadius;
            return this;
        }

        /**
         * 设置定位位置
         */
        public MyLocationOptionBuilder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        /**
         * 设置定位圈显示
         */
        public MyLocationOptionBuilder setShowRing(boolean showRing) {
            // Once this is called, the built option's showRing is non-null; otherwise it stays
            // null.
            this.showRing = showRing;
            return this;
        }

        /**
         * Static accessors read by the MyLocationOption(builder) constructor. Each one returns the
         * raw field, which may be null.
         */
        public static BitmapDescriptor2 getIcon(MyLocationOptionBuilder builder) {
            return builder.icon;
        }

        public static BitmapDescriptor2 getAltIcon(MyLocationOptionBuilder builder) {
            return builder.altIcon;
        }

        public static Integer getLocationType(MyLocationOptionBuilder builder) {
            return builder.locationType;
        }

        public static Float getAnchorX(MyLocationOptionBuilder builder) {
            return builder.anchorX;
        }

        public static Float getAnchorY(MyLocationOptionBuilder builder) {
            return builder.anchorY;
        }

        public static LatLng getPosition(MyLocationOptionBuilder builder) {
            return builder.position;
        }

        public static Integer getMinRadius(MyLocationOptionBuilder builder) {
            return builder.minRadius;
        }

        public static Integer getMaxRadius(MyLocationOptionBuilder builder) {
            return builder.maxRadius;
        }

        public static Boolean getShowRing(MyLocationOptionBuilder builder) {
            return builder.showRing;
        }

        public static Integer getInterval(MyLocationOptionBuilder builder) {
            return builder.interval;
        }

    }
}
