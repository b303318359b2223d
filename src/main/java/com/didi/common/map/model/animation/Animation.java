/*
 * Keeps the settings shared by the facade's marker animations. getAnimationType reads field a and
 * returns null while it is unset. Duration, interpolator and listener are plain fields with
 * setters and getters, the last two null until set.
 */
package com.didi.common.map.model.animation;

import android.view.animation.Interpolator;

import app.map.overlay.animation.AnimationListener;

/**
 * Base of the marker animations of the map facade: duration, interpolator and listener.
 */
public abstract class Animation {
    public enum AnimationType {
        ALPHA,
        SCALE,
        TRANSLATE,
        EMERGE,
        SET
    }

    /** the kind of animation, set by each subclass */
    public AnimationType a;
    /**
     * 250 until setDuration runs; any value, negative included, is stored unchanged.
     */
    public long duration = 250;
    public Interpolator interpolator;
    public AnimationListener listener;

    public AnimationType getAnimationType() {
        return a;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public AnimationListener getAnimationListener() {
        return listener;
    }
}
