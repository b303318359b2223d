/*
 * Scales along X and Y at once, interpolating each axis linearly between its own start and end and
 * handing both values to the inherited listener in one setScale call.
 */
package com.didi.map.core.animation;

import android.view.animation.Interpolator;

public class MapScaleAnimation extends MapAnimation {
    public float startScaleX = 0.0f;
    public float endScaleX = 0.0f;
    public float startScaleY = 0.0f;
    public float endScaleY = 0.0f;

    public MapScaleAnimation(float startScaleX, float endScaleX, float startScaleY, float endScaleY) {
        this.startScaleX = startScaleX;
        this.endScaleX = endScaleX;
        this.startScaleY = startScaleY;
        this.endScaleY = endScaleY;
    }

    @Override
    public void applyAnimation(float progress, Interpolator interpolator) {
        // At progress zero or below nothing is sent, so the listener keeps whatever scale it last
        // had, not startScale.
        if (progress > 0.0f) {
            float difValueX = this.endScaleX - this.startScaleX;
            float difValueY = this.endScaleY - this.startScaleY;
            float interpolatedTime = interpolator.getInterpolation(progress);
            // For start 1.0, end 2.0 and interpolated time 0.25, scaleX is 1.0 + 1.0 × 0.25 =
            // 1.25.
            float scaleX = this.startScaleX + (difValueX * interpolatedTime);
            float scaleY = this.startScaleY + (difValueY * interpolatedTime);
            SetAnimatePropertyListener setAnimatePropertyListener = this.listener;
            if (setAnimatePropertyListener != null) {
                setAnimatePropertyListener.setScale(scaleX, scaleY);
            }
        }
    }
}
