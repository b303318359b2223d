/*
 * Fluent holder for info window layout settings whose setters return this for chaining. widthRatio
 * starts at -1 through the instance initializer, padding stays null until set, and keepInView
 * starts false.
 */
package app.map.overlay.collision;

import android.graphics.Rect;

public class CollisionWindowOptions {

    public float widthRatio;

    public Rect padding;

    public boolean keepInView;

    {
        widthRatio = -1f;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public Rect getPadding() {
        return padding;
    }

    public CollisionWindowOptions setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    /**
     * Keeps the caller's Rect object itself, so later changes to that Rect show through
     * getPadding.
     */
    public CollisionWindowOptions setPadding(Rect padding) {
        this.padding = padding;
        return this;
    }

    public CollisionWindowOptions setKeepInView(boolean keepInView) {
        this.keepInView = keepInView;
        return this;
    }

    public boolean isKeepInView() {
        return keepInView;
    }
}
