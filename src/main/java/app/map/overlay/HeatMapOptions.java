/*
 * Collects the settings for a heat map: the points, a radius, an update callback, and the mapper
 * and renderer that turn point intensities into pixels. Setters return this for chaining, and
 * getters hand back the stored references.
 */
package app.map.overlay;

import java.util.ArrayList;
import java.util.List;

public class HeatMapOptions {
    /**
     * Not final, so reassigning it changes the radius only for options created afterwards, because
     * each instance copies it when constructed.
     */
    public static int DEFAULT_RADIUS = 18;

    public UpdateListener listener;
    public PixelRenderer renderer;
    public IntensityMapper mapper;
    public List<HeatPoint> points;
    public int radius = DEFAULT_RADIUS;

    public HeatMapOptions setMapper(IntensityMapper mapper) {
        this.mapper = mapper;
        return this;
    }

    public IntensityMapper getMapper() {
        return mapper;
    }

    public HeatMapOptions setRenderer(PixelRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public PixelRenderer getRenderer() {
        return renderer;
    }

    public HeatMapOptions setPoints(List<HeatPoint> points) {
        // Copies the points into a fresh list, so later edits to the caller's list are not seen. A
        // null argument throws from addAll.
        this.points = new ArrayList<>();
        this.points.addAll(points);
        return this;
    }

    public List<HeatPoint> getPoints() {
        return points;
    }

    public HeatMapOptions setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public UpdateListener getListener() {
        return listener;
    }

    public HeatMapOptions setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Callback for heat map updates.
     */
    public interface UpdateListener {
        public void onUpdate();
    }

    public interface IntensityMapper {
        /**
         * Maps an intensity value to a weight.
         */
        public int mapIntensity(double intensity);
    }

    /**
     * render receives both the palette and the mapper as arguments rather than holding them
     * itself, so a caller supplies the palette, for example one returned by getPalette.
     */
    public interface PixelRenderer {
        /**
         * Returns the color palette for the given maximum.
         */
        public float[] getPalette(int roundedMax);

        /**
         * Renders the given values into pixel data of the given size.
         */
        public int[] render(List<HeatPoint> linearSumSet, float[] palette, int height, int width, IntensityMapper mapper);
    }
}
