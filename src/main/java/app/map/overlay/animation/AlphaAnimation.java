/*
 * Animation that carries a start and end alpha; the constructor tags it as AnimationType.ALPHA
 * through the inherited field a and stores both values without range checks.
 */
package app.map.overlay.animation;

import com.didi.common.map.model.animation.Animation;

public class AlphaAnimation extends Animation {
    public float fromAlpha, toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.a = AnimationType.ALPHA;
    }

    /**
     * 起始透明度
     */
    public float getFromAlpha() {
        return fromAlpha;
    }

    /**
     * 结束时透明度
     */
    public float getToAlpha() {
        return toAlpha;
    }
}
