package com.didi.map.core.animation;

import android.view.animation.Interpolator;

import com.didi.map.core.point.GeoPoint;

/**
 * Base of the map's overlay animations: each frame, a subclass turns the progress into a property
 * value and reports it to the listener (the overlay being animated).
 */
public abstract class MapAnimation {
    public SetAnimatePropertyListener listener;

    /** What an animation sets on its overlay. */
    public interface SetAnimatePropertyListener {
        void setPosition(int latitudeE6, int longitudeE6);

        void setAlpha(float alpha);

        void setScale(float scaleX, float scaleY);

        void setRatio(float ratio);
    }

    public abstract void applyAnimation(float progress, Interpolator interpolator);

    /** Starts only with an overlay to report to. */
    public boolean startAnimation(GeoPoint start, GeoPoint end) {
        return listener != null;
    }
}
