/*
 * Callback pair for hearing when an animation starts and when it ends.
 */
package app.map.overlay.animation;

public interface AnimationListener {

    /**
     * 动画开始时触发
     */
    void onAnimationStart();

    /**
     * 动画结束时触发
     */
    void onAnimationEnd();
}
