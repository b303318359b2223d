/*
 * Draws a filled polygon with an outline. The inherited BasePolyline supplies the closed border
 * line, and this class adds a PolygonShape for the fill; both are built from one PolygonOptions.
 * The open point array, without the repeated first point, is kept in points and returned by
 * getPoints. setPoints replaces the fill points, the border points and the stored array together,
 * and setBellowRoute updates the flag on both shapes.
 */
package map.collision.window;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

import java.util.List;

import app.map.projection.BoundsConverter;
import app.map.render.Annotations;
import app.map.render.BaseOverlay;
import app.map.render.OverlayManager;

@Annotations.ComponentName(
        name = "Polygon&Border"
)
public class PolygonOverlay extends BasePolyline {
    public final PolygonShape fillPolygon;
    /**
     * Holds the open ring as given, for example A, B, C, while the border line holds A, B, C, A.
     */
    @NonNull
    public LatLng[] points;

    public PolygonOverlay(@NonNull OverlayManager overlayManager, @NonNull PolygonOptions options) {
        // The options must already hold at least one point: PolygonOptions starts with an empty
        // array, and the base constructor reads the first point to close the ring.
        super(overlayManager, options, PolygonOptions.getPoints(options), PolygonOptions.getBorderColor(options), PolygonOptions.getBorderWidth(options), PolygonOptions.isGeodesic(options), PolygonOptions.isBellowRoute(options));
        // This is the same array object stored in the options, not a copy, so later writes to that
        // array are visible through getPoints.
        this.points  = PolygonOptions.getPoints(options);
        PolygonShape.Options fillOptions = new PolygonShape.Options();
        fillOptions.setFillColor(PolygonOptions.getFillColor(options));
        fillOptions.setBellowRoute(PolygonOptions.isBellowRoute(options));
        // The fill receives the open array; only the border gets the closed copy.
        fillOptions.setPoints(PolygonOptions.getPoints(options));
        fillOptions.setGeodesic(PolygonOptions.isGeodesic(options));
        options.attachOptions(fillOptions);
        this.fillPolygon = new PolygonShape(overlayManager, fillOptions);
        this.addShape(this.fillPolygon);
    }

    /**
     * The border is updated through the base method first, then the fill, so both shapes share the
     * same layering flag.
     */
    @Override
    public void setBellowRoute(boolean bellowRoute) {
        this.applyBellowRoute(bellowRoute);
        this.fillPolygon.setBellowRoute(bellowRoute);
    }

    public int getFillColor() {
        return this.fillPolygon.getFillColor();
    }

    @NonNull
    public LatLng[] getPoints() {
        return this.points;
    }

    public void setFillColor(int color) {
        this.fillPolygon.setFillColor(color);
    }

    /**
     * pointList must be non-empty for the border to close its ring. The two shape updates sit
     * between beginSetTransaction and commitSetTransaction so that they form one grouped change.
     * For example, the list A, B, C gives the fill A, B, C and the border A, B, C, A.
     */
    public void setPoints(List<LatLng> pointList) {
        LatLng[] pointArray = BoundsConverter.toArray(pointList);
        this.points = pointArray;
        this.beginSetTransaction();
        this.fillPolygon.setPoints(pointArray);
        // Calls the base version, which adds the closing point before updating the border line.
        super.setRoutePoints(pointArray);
        this.commitSetTransaction();
    }


    public static class PolygonOptions extends BaseOverlay.BaseOption {
        public int borderColor;
        public float borderWidth;
        public int fillColor;
        public boolean isBellowRoute;
        public boolean isGeodesic;
        @NonNull
        public LatLng[] points;

        public PolygonOptions() {
            super();
            this.points = new LatLng[0];
        }

        public static LatLng[] getPoints(PolygonOptions options) {
            return options.points;
        }

        public void setBellowRoute(boolean bellowRoute) {
            this.isBellowRoute = bellowRoute;
        }

        public static int getBorderColor(PolygonOptions options) {
            return options.borderColor;
        }

        public static float getBorderWidth(PolygonOptions options) {
            return options.borderWidth;
        }

        public static int getFillColor(PolygonOptions options) {
            return options.fillColor;
        }

        public static boolean isBellowRoute(PolygonOptions options) {
            return options.isBellowRoute;
        }

        public static boolean isGeodesic(PolygonOptions options) {
            return options.isGeodesic;
        }

        public void setBorderColor(int borderColor) {
            this.borderColor = borderColor;
        }

        public void setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
        }

        public void setGeodesic(boolean geodesic) {
            this.isGeodesic = geodesic;
        }

        /**
         * Stores the caller's array itself; no copy is made.
         */
        public void setPoints(@NonNull LatLng[] points) {
            this.points = points;
        }
    }

}
