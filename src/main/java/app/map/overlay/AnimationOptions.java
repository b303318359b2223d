/*
 * Holds a repeat count and a duration on top of the shared element options, both starting at 0,
 * with getters and setters that return this so settings can be chained.
 */
package app.map.overlay;

import map.element.ElementOptions;

/**
 * 动画参数
 */
public final class AnimationOptions extends ElementOptions {
    /**
     * 循环次数
     */
    public int repeatCount = 0;
    /**
     * 动画持续时间
     */
    public long duration = 0;

    public int getRepeatCount() {
        return repeatCount;
    }

    public AnimationOptions setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public AnimationOptions setDuration(long duration) {
        this.duration = duration;
        return this;
    }
}
