/*
 * Blends a view's alpha linearly from startAlpha to endAlpha and pushes each frame's value to the
 * listener inherited from MapAnimation.
 */
package com.didi.map.core.animation;

import android.view.animation.Interpolator;

public class MapAlphaAnimation extends MapAnimation {
    public float startAlpha = 0.0f;
    public float endAlpha = 0.0f;

    public MapAlphaAnimation(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void applyAnimation(float progress, Interpolator interpolator) {
        // With start 0.2, end 1.0 and an interpolated progress of 0.5, alpha is 0.2 + 0.8 × 0.5 =
        // 0.6; if no listener is set, the value is computed and dropped.
        float difValue = this.endAlpha - this.startAlpha;
        float alpha = this.startAlpha + (difValue * interpolator.getInterpolation(progress));
        SetAnimatePropertyListener setAnimatePropertyListener = this.listener;
        if (setAnimatePropertyListener != null) {
            setAnimatePropertyListener.setAlpha(alpha);
        }
    }
}
