package com.didi.map.outer.map;

import app.map.model.animation.MapAnimation;

/**
 * Stand-in for the vendor map engine's info-window animations: keeps the animations set; a started
 * animation ends at once (there are no frames to draw).
 */
public class InfoWindowAnimationManager {
    public MapAnimation showAnimation;
    public MapAnimation hideAnimation;
    public MapAnimation updateAnimation;

    public void setShowAnimation(MapAnimation animation) {
        showAnimation = animation;
    }

    public void setHideAnimation(MapAnimation animation) {
        hideAnimation = animation;
    }

    public void setUpdateAnimation(MapAnimation animation) {
        updateAnimation = animation;
    }

    public void startAnimation(MapAnimation animation, MapAnimation.AnimationCallback callback) {
        if (callback != null) {
            callback.onAnimationStart();
            callback.onAnimationEnd();
        }
    }
}
