/*
 * Scale animation that holds start and end factors for each axis; the constructor tags it as
 * AnimationType.SCALE and stores all four values unchecked.
 */
package app.map.overlay.animation;

import com.didi.common.map.model.animation.Animation;

/**
 * 缩放动画
 */
public class ScaleAnimation extends Animation {
    /**
     * The 0.0f defaults are always overwritten by the only constructor, but the fields stay public
     * and can change after construction.
     */
    public float fromX = 0.0f;
    public float fromY = 0.0f;
    public float toX = 0.0f;
    public float toY = 0.0f;

    public ScaleAnimation(float fromX, float fromY, float toX, float toY) {
        this.a = AnimationType.SCALE;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    /**
     * 起始点X轴缩放尺寸
     */
    public float getFromX() {
        return fromX;
    }

    /**
     * 终点X轴缩放尺寸
     */
    public float getToX() {
        return toX;
    }

    /**
     * 起始点Y轴缩放尺寸
     */
    public float getFromY() {
        return fromY;
    }

    /**
     * 终点Y轴缩放尺寸
     */
    public float getToY() {
        return toY;
    }
}
