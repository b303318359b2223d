/*
 * Drives an emerge effect by sending only the interpolated progress to the listener as a ratio.
 */
package com.didi.map.core.animation;

import android.view.animation.Interpolator;

import com.didi.map.outer.model.LatLng;

public class MapEmergeAnimation extends MapAnimation {
    /**
     * The start point is only kept for getStartPoint and does not enter applyAnimation.
     */
    public LatLng startPoint = null;

    public MapEmergeAnimation(LatLng _start) {
        this.startPoint = _start;
    }

    @Override
    public void applyAnimation(float progress, Interpolator interpolator) {
        // The ratio is the interpolator's output itself, so its range follows that interpolator.
        float ratio = interpolator.getInterpolation(progress);
        SetAnimatePropertyListener setAnimatePropertyListener = this.listener;
        if (setAnimatePropertyListener != null) {
            setAnimatePropertyListener.setRatio(ratio);
        }
    }

    public LatLng getStartPoint() {
        return this.startPoint;
    }
}
