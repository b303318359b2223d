package app.map.overlay.animation;

import com.didi.common.map.model.animation.Animation;

/**
 * The animations a marker plays when it is shown and when it is hidden.
 */
public class AnimationGroup {
    public Animation showAnimation;
    public Animation hideAnimation;

    public AnimationGroup(Animation showAnimation, Animation hideAnimation) {
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }
}
