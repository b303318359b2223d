/*
 * Holds the style of one circle as plain public fields with getters and chainable setters.
 * CircleImpl uses it both to style its shape and to answer its own getters.
 */
package app.map.overlay;

import com.didi.common.map.model.LatLng;

import map.element.ElementOptions;

public final class CircleOptions2 extends ElementOptions {

    public static final int DEFAULT_ALPHA = 100;

    public double radius = 0.0;

    public LatLng center;

    public float strokeWidth = -1.0f;

    public int strokeColor = 0xffffffff;

    public int fillColor = 0xffffffff;

    public boolean clickable2 = false;

    public int zIndex;

    /**
     * Starts at DEFAULT_ALPHA, which is 100; setAlpha stores any int without a range check.
     */
    public int alpha = DEFAULT_ALPHA;

    public int getAlpha() {
        return alpha;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getFillColor() {
        return fillColor;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isClickable2() {
        return clickable2;
    }

    public CircleOptions2 setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot be chained.
     */
    public void setClickable2(boolean clickable2) {
        this.clickable2 = clickable2;
    }

    /**
     * The LatLng is kept by reference, and CircleImpl.setCenter replaces it here as well.
     */
    public CircleOptions2 setCenter(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions2 setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /**
     * No validation happens here; CircleImpl.setRadius is what skips NaN before calling this.
     */
    public CircleOptions2 setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions2 setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleOptions2 setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

}
