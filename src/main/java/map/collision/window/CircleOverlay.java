/*
 * Draws a circle on the map as a fill shape and, unless fill-only is set, a second border shape
 * with the same center and radius. CircleOptions holds the configuration, and the constructor
 * reads it through static accessors to build one or two CircleShape instances and register them
 * with the overlay. The setters keep both shapes in step and skip the border when there is none.
 * onUpdateOption reapplies a whole CircleOptions to the live shapes. Center, radius and fill color
 * are read back from the fill shape, which always exists.
 */
package map.collision.window;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

import app.map.render.Annotations;
import app.map.render.BaseOverlay;
import app.map.render.OverlayItem;
import app.map.render.OverlayManager;

@Annotations.ComponentName(
        name = "Circle&Border"
)
public class CircleOverlay extends BaseOverlay {
    /**
     * Always created, so center, radius and fill color are read from this shape.
     */
    @Annotations.PropertyAnnotation(
            name = "fill"
    )
    public final CircleShape fillShape;
    /**
     * Null when fillOnly was true at construction; every method that touches the border checks for
     * null first.
     */
    @Annotations.PropertyAnnotation(
            name = "border"
    )
    public final CircleShape borderShape;

    public CircleOverlay(@NonNull OverlayManager overlayManager, @NonNull CircleOptions options) {
        super(overlayManager, options);
        CircleShape.Options fillOptions = new CircleShape.Options();
        fillOptions.setColor(CircleOptions.getFillColor(options));
        fillOptions.setShapeType(1);
        options.attachOptions(fillOptions);
        fillOptions.setRadius(CircleOptions.getRadius(options));
        fillOptions.setCenter(CircleOptions.getCenter(options));
        fillOptions.setFillOnly(CircleOptions.isFillOnly(options));
        this.fillShape = new CircleShape(overlayManager, fillOptions);
        // Whether a border exists is decided once, here; since borderShape is final, a later
        // options update with a different fillOnly value neither adds nor removes the border.
        if (CircleOptions.isFillOnly(options)) {
            this.borderShape = null;
            this.addShape(this.fillShape);
        } else {
            CircleShape.Options borderOptions = new CircleShape.Options();
            borderOptions.setShapeType(2);
            borderOptions.setColor(CircleOptions.getBorderColor(options));
            options.attachOptions(borderOptions);
            borderOptions.setRadius(CircleOptions.getRadius(options));
            borderOptions.setCenter(CircleOptions.getCenter(options));
            borderOptions.setBorderWidth(CircleOptions.getBorderWidth(options));
            fillOptions.setFillOnly(CircleOptions.isFillOnly(options));
            this.borderShape = new CircleShape(overlayManager, borderOptions);
            // Both shapes share the same center and radius, and the fill is registered before the
            // border.
            this.addShape(this.fillShape, this.borderShape);
        }
    }

    /**
     * Does nothing on a fill-only circle.
     */
    public void setBorderColor(int color) {
        if(this.borderShape != null) {
            this.borderShape.setColor(color);
        }
    }

    public void setBorderWidth(float width) {
        if(this.borderShape != null) {
            this.borderShape.setBorderWidth(width);
        }
    }

    /**
     * Moves both shapes together so the border stays on the fill's edge.
     */
    public void setCenter(LatLng center) {
        this.fillShape.setCenter(center);
        if(this.borderShape != null) {
            this.borderShape.setCenter(center);
        }
    }

    public void setFillColor(int color) {
        this.fillShape.setColor(color);
    }

    /**
     * The radius goes to both shapes for the same reason the center does.
     */
    public void setRadius(float radius) {
        this.fillShape.setRadius(radius);
        if(this.borderShape != null) {
            this.borderShape.setRadius(radius);
        }
    }

    /**
     * The base class handles the option first. Any option that is not a CircleOptions is then
     * ignored. The fillOnly flag of the new options is not read, and the border setters do nothing
     * when no border was created.
     */
    @Override
    public void onUpdateOption(OverlayItem.OverlayOption option) {
        super.onUpdateOption(option);
        if((option instanceof CircleOptions)) {
            CircleOptions circleOptions = (CircleOptions) option;
            this.setCenter(CircleOptions.getCenter(circleOptions));
            this.setRadius(CircleOptions.getRadius(circleOptions));
            this.setFillColor(CircleOptions.getFillColor(circleOptions));
            this.setBorderColor(CircleOptions.getBorderColor(circleOptions));
            this.setBorderWidth(CircleOptions.getBorderWidth(circleOptions));
        }
    }

    /**
     * Returns 0 when there is no border, so a result of 0 does not by itself show whether a border
     * exists.
     */
    public int getBorderColor() {
        return this.borderShape == null ? 0 : this.borderShape.getColor();
    }

    /**
     * Returns 0 for a fill-only circle, in the same way as getBorderColor.
     */
    public float getBorderWidth() {
        return this.borderShape == null ? 0f : this.borderShape.getBorderWidth();
    }

    public LatLng getCenter() {
        return this.fillShape.getCenter();
    }

    public int getFillColor() {
        return this.fillShape.getColor();
    }

    public float getRadius() {
        return this.fillShape.getRadius();
    }

    /**
     * Plain holder of circle settings. Numeric fields default to 0 and fillOnly to false, so a
     * fresh instance describes a circle with a border, zero radius and center (0, 0).
     */
    public static class CircleOptions extends BaseOverlay.BaseOption {
        public int borderColor;
        public float radius;
        public int fillColor;
        public boolean fillOnly;
        @NonNull
        public LatLng center = new LatLng(0.0, 0.0);
        public float borderWidth;

        public CircleOptions() {
            super();
        }

        /**
         * The accessors are static and take the options as a parameter; the constructor and
         * onUpdateOption read every value through them.
         */
        public static int getBorderColor(CircleOptions options) {
            return options.borderColor;
        }

        public static float getBorderWidth(CircleOptions options) {
            return options.borderWidth;
        }

        public void setBorderColor(int borderColor) {
            this.borderColor = borderColor;
        }

        public static LatLng getCenter(CircleOptions options) {
            return options.center;
        }

        public static int getFillColor(CircleOptions options) {
            return options.fillColor;
        }

        public static float getRadius(CircleOptions options) {
            return options.radius;
        }

        public static boolean isFillOnly(CircleOptions options) {
            return options.fillOnly;
        }

        public void setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
        }

        /**
         * Copies latitude and longitude into the existing center object instead of keeping the
         * caller's reference, so later changes to the argument do not reach these options.
         */
        public void setCenter(@NonNull LatLng center) {
            this.center.latitude = center.latitude;
            this.center.longitude = center.longitude;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
        }

        public void setFillOnly(boolean fillOnly) {
            this.fillOnly = fillOnly;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }

}
