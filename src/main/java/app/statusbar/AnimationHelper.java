/*
 * Runs a delayed spring-like pop-in for a target view, then an endless scale pulse on its
 * container. showWithBounce hides the target, waits until it has a size, animates it in, and
 * starts the container's pulse only if that entrance finishes without being cancelled. Running
 * pulses sit in a static per-view map, so a new pulse or resetViews can find and cancel the old
 * one.
 */
package app.statusbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Map;
import java.util.WeakHashMap;

public class AnimationHelper {

    /**
     * Holds at most one running pulse per view; stopPulse removes and cancels an entry before a
     * new one is stored.
     */
    private static final Map<View, AnimatorSet> PULSES = new WeakHashMap<>();

    private static void stopPulse(View view) {
        AnimatorSet old = PULSES.remove(view);
        if (old != null) {
            old.cancel();
        }
    }

    public static void pulse(View view) {
        startPulse(view);
    }

    /**
     * Turns off child and padding clipping on every ancestor ViewGroup, so a child scaled past its
     * bounds is not cut off. The view itself is untouched, and the walk stops at the first parent
     * that is not a ViewGroup.
     */
    public static void disableClipChildren(View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.setClipChildren(false);
            group.setClipToPadding(false);
            parent = group.getParent();
        }
    }

    public static void showWithBounce(View container, View targetView) {

        if (container == null || targetView == null) {
            return;
        }

        disableClipChildren(container);

        // Cancelling and zeroing first makes a repeated call restart the entrance from nothing
        // rather than from a half-finished state.
        targetView.animate().cancel();
        targetView.setVisibility(View.VISIBLE);
        targetView.setAlpha(0.0F);
        targetView.setScaleX(0.0F);
        targetView.setScaleY(0.0F);

        // Posted so the size is read after layout; before measurement, width and height are still
        // zero.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                final int width = targetView.getWidth();
                final int height = targetView.getHeight();

                // Re-posts itself until both dimensions are non-zero.
                if (width == 0 || height == 0) {
                    targetView.post(this);
                } else {
                    // Pivot at the bottom-left corner, so the view grows out of that corner.
                    targetView.setPivotX(0.0F);
                    targetView.setPivotY((float) height);

                    Interpolator bounceInterpolator = new Interpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            // Damped spring: omega = sqrt(220) ≈ 14.83 and ratio t = 10 / 29.66 ≈
                            // 0.337, so the first branch is always taken and the curve is 1 -
                            // e^(-5x)·cos(13.96x). It starts at 0, overshoots to about 1.3 near x
                            // = 0.22 and ends near 0.999 at x = 1.
                            float stiffness = 220.0F;
                            float damping = 10.0F;
                            double omega = Math.sqrt(stiffness);

                            double t;
                            if (damping < 2.0D * Math.sqrt(stiffness)) {
                                t = damping / (2.0D * Math.sqrt(stiffness));
                                double dampedOmega = omega * Math.sqrt(1.0D - t * t);
                                input = (float) (1.0D - Math.exp(-t * omega * (double) input) * Math.cos(dampedOmega * (double) input));
                                return input;
                            } else {
                                return input;
                            }
                        }
                    };

                    targetView.animate()
                            .alpha(1.0F)
                            .scaleX(1.0F)
                            .scaleY(1.0F)
                            .setDuration(1000L)
                            .setStartDelay(1000L)
                            .setInterpolator(bounceInterpolator)
                            .setListener(new AnimatorListenerAdapter() {
                                // onAnimationEnd also fires after a cancel, so this flag keeps a
                                // cancelled entrance from starting the pulse, for example one
                                // stopped by a repeated call or by resetViews.
                                private boolean cancelled;

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    cancelled = true;
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (!cancelled) {
                                        // The pulse goes on the container, not on the view that
                                        // bounced in.
                                        AnimationHelper.pulse(container);
                                    }
                                }
                            })
                            .start();
                }
            }
        });
    }

    /**
     * Scales 1.0 → 1.07 → 1.0 every 1600 ms, repeating forever. The pivot comes from the current
     * size, so call this after layout. The AnimatorSet is kept per view; a new call or resetViews
     * cancels it.
     */
    public static void startPulse(View view) {

        // Cancels any earlier set so two sets never drive the same scale properties at once.
        stopPulse(view);

        // Pivot 居中
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);

        // 缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.07f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.07f, 1.0f);

        // 设置时长
        scaleX.setDuration(1600);
        scaleY.setDuration(1600);

        // 无限重复
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        // 平滑插值器（模拟 ease-in-out）
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        // 开始两个动画组合
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);

        scaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Stored before start so stopPulse can later reach and cancel this set.
        PULSES.put(view, set);
        set.start();
    }

    /**
     * Does nothing unless both views are non-null. Stops property animations, stored pulses and
     * legacy view animations, then restores scale and alpha to 1; pivot and visibility are left as
     * they were.
     */
    public static void resetViews(View oil, View water) {
        if(oil == null || water==null){
            return;
        }
        oil.animate().cancel();
        water.animate().cancel();
        stopPulse(oil);
        stopPulse(water);

        oil.clearAnimation();
        water.clearAnimation();

        // 恢复到初始状态
        oil.setScaleX(1f);
        oil.setScaleY(1f);
        oil.setAlpha(1f);

        water.setScaleX(1f);
        water.setScaleY(1f);
        water.setAlpha(1f);
    }
}
