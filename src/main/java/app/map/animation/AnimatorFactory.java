/*
 * Builds Android property animators for map overlays, either from animation option objects or from
 * raw start and end values. createAnimator picks a per-kind method by the option's runtime type.
 * That method casts the option and forwards its values to an overload, and every overload ends in
 * createObjectAnimator. createObjectAnimator sets the interpolator, duration and property name but
 * no target, so the caller must attach a target before starting. Alpha and angle animate float
 * values, while scale and position animate PointF and LatLng objects through matching evaluators.
 * A set option builds its children recursively and plays them together under one duration.
 */
package app.map.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.animation.TranslateAnimation;

import app.map.animation2.LatLngEvaluator;
import app.map.animation2.PointFEvaluator;
import app.map.model.animation.AlphaAnimationOption;
import app.map.model.animation.AngleAnimationOption;
import app.map.model.animation.AnimationOption;
import app.map.model.animation.ScaleAnimationOption;
import app.map.model.animation.SetAnimationOption;

public final class AnimatorFactory
{
    /**
     * Fallback used whenever a requested duration is zero or negative, both for single animators
     * and for sets.
     */
    public static final long DEFAULT_DURATION_MS = 1500L;
    /**
     * Static and reassignable: the three-argument overloads read it on each call, so replacing it
     * changes every animator built afterwards.
     */
    public static Interpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

    @NonNull
    public static Animator createAlphaAnimator(AnimationOption option)
    {
        // The cast throws ClassCastException for any other option kind; createAnimator only routes
        // AlphaAnimationOption here.
        AlphaAnimationOption alphaOption = (AlphaAnimationOption) option;
        return AnimatorFactory.createAlphaAnimator(alphaOption.getFrom(), alphaOption.getTo(), option.getDuration(), option.getInterpolator());
    }

    @NonNull
    public static Animator createSetAnimator(AnimationOption option)
    {
        SetAnimationOption setOption = (SetAnimationOption) option;

        // 动画集合的动画时长
        long duration = setOption.getDuration();

        boolean overrideInterpolator = setOption.isInterpolatorOverride();
        Interpolator globalInterpolator = setOption.getInterpolator();

        AnimatorSet animatorSet = new AnimatorSet();
        // AnimatorSet.setDuration applies this duration to every child, so the children's own
        // durations are replaced; e.g. 0 gives 1500 ms for all of them.
        animatorSet.setDuration(duration <= 0 ? DEFAULT_DURATION_MS : duration);
        if ( overrideInterpolator )
        {
            // Only applied when the set overrides interpolators; a null set interpolator falls
            // back to the shared linear default.
            animatorSet.setInterpolator(globalInterpolator == null ? DEFAULT_INTERPOLATOR : globalInterpolator);
        }

        // 动画集合里各个子动画的插值器与动画集合统一，子动画各自的插值器失效
        for (AnimationOption animOption : setOption.getAnimations())
        {
            // Recursive, so a nested set option becomes a nested AnimatorSet.
            Animator animator = createAnimator(animOption);
            if ( overrideInterpolator )
            {
                // The child's own interpolator is dropped so that only the set-level one is meant
                // to drive the timing.
                animator.setInterpolator(null);
            }
            // play() is called with no with/before/after links, so the children have no ordering
            // and start together.
            animatorSet.play(animator);
        }
        return animatorSet;
    }

    @NonNull
    public static Animator createAngleAnimator(AnimationOption option)
    {
        AngleAnimationOption angleOption = (AngleAnimationOption) option;
        return AnimatorFactory.createAngleAnimator(angleOption.getFrom(), angleOption.getTo(), option.getDuration(), option.getInterpolator());
    }

    @NonNull
    public static Animator createScaleAnimator(AnimationOption option)
    {
        ScaleAnimationOption scaleOption = (ScaleAnimationOption) option;
        return AnimatorFactory.createScaleAnimator(scaleOption.getStartX(), scaleOption.getEndX(), scaleOption.getStartY(), scaleOption.getEndY(),
                option.getDuration(), option.getInterpolator());
    }

    public static Animator createAnimator(AnimationOption animationOption)
    {
        // Stays null when no branch matches, including a null option, because instanceof is false
        // for null; callers receive that null.
        Animator animator = null;
        if (animationOption instanceof AlphaAnimationOption)
        {
            // 淡入淡出
            animator = createAlphaAnimator(animationOption);
        } else if (animationOption instanceof AngleAnimationOption)
        {
            // 旋转
            animator = createAngleAnimator(animationOption);
        } else if (animationOption instanceof ScaleAnimationOption)
        {
            // 缩放
            animator = createScaleAnimator(animationOption);
        } else if (animationOption instanceof TranslateAnimation)
        {
            // 平移
            animator = createPositionAnimator(animationOption);
        } else if (animationOption instanceof SetAnimationOption)
        {
            // 动画集合
            animator = createSetAnimator(animationOption);
        }
        return animator;
    }

    @NonNull
    public static Animator createPositionAnimator(AnimationOption option)
    {
        // Position data comes from the TranslateAnimation cast, while duration and interpolator
        // are read through the AnimationOption methods.
        TranslateAnimation positionOption = (TranslateAnimation) option;
        return AnimatorFactory.createPositionAnimator(positionOption.getLatLngFrom(), positionOption.getLatLngTo(), option.getDuration(), option.getInterpolator());
    }

    // alpha
    public static Animator createAlphaAnimator(float begin, float end, long duration)
    {
        // The three-argument overloads in this class always use DEFAULT_INTERPOLATOR as read at
        // call time.
        return createPropertyAnimator("alpha", begin, end, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator createAlphaAnimator(float begin, float end, long duration, Interpolator interpolator)
    {
        return createPropertyAnimator("alpha", begin, end, duration, interpolator);
    }

    public static Animator createPropertyAnimator(@NonNull String property, float begin, float end,
                                                  long duration, Interpolator interpolator)
    {
        // ObjectAnimator resolves the property name against a setter on whatever target is
        // attached later, e.g. "alpha" to setAlpha(float).
        ObjectAnimator animator = createObjectAnimator(property, duration, interpolator);
        // The values are set after the property name, so the animator animates from begin to end
        // on that property.
        animator.setFloatValues(begin, end);
        return animator;
    }

    @NonNull
    public static ObjectAnimator createObjectAnimator(@NonNull String property, long duration, Interpolator interpolator)
    {
        // Created without a target; setTarget must be called before start(). Duration example: 300
        // stays 300 ms, while 0 or -5 becomes 1500 ms.
        ObjectAnimator animator = new ObjectAnimator();
        animator.setInterpolator(interpolator);
        animator.setDuration(duration <= 0 ? DEFAULT_DURATION_MS : duration);
        animator.setPropertyName(property);
        return animator;
    }

    // angle
    public static Animator createAngleAnimator(float begin, float end, long duration)
    {
        return createPropertyAnimator("angle", begin, end, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator createAngleAnimator(float begin, float end, long duration, Interpolator interpolator)
    {
        return createPropertyAnimator("angle", begin, end, duration, interpolator);
    }

    // scale
    public static Animator createScaleAnimator(float startX, float endX, float startY, float endY, long duration)
    {
        return createPointAnimator("scale", startX, endX, startY, endY, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator createScaleAnimator(float startX, float endX, float startY, float endY, long duration, Interpolator interpolator)
    {
        return createPointAnimator("scale", startX, endX, startY, endY, duration, interpolator);
    }

    public static Animator createPointAnimator(@NonNull String property, float startX, float endX, float startY, float endY, long duration, Interpolator interpolator)
    {
        ObjectAnimator animator = createObjectAnimator(property, duration, interpolator);
        // Both axes are packed into PointF so one animator drives X and Y together; e.g. startX 1,
        // endX 2, startY 1, endY 2 animates from (1,1) to (2,2).
        animator.setObjectValues(new PointF(startX, startY), new PointF(endX, endY));
        // ObjectAnimator cannot interpolate arbitrary objects on its own, so object values need
        // this evaluator.
        animator.setEvaluator(new PointFEvaluator());
        return animator;
    }

    // position
    public static Animator createPositionAnimator(@NonNull LatLng from, @NonNull LatLng to, long duration)
    {
        return createLatLngAnimator("position", from, to, duration, DEFAULT_INTERPOLATOR);
    }

    public static Animator createPositionAnimator(@NonNull LatLng from, @NonNull LatLng to, long duration, Interpolator interpolator)
    {
        return createLatLngAnimator("position", from, to, duration, interpolator);
    }

    public static Animator createLatLngAnimator(@NonNull String property, @NonNull LatLng from, @NonNull LatLng to, long duration, Interpolator interpolator)
    {
        ObjectAnimator animator = createObjectAnimator(property, duration, interpolator);
        // The LatLng endpoints are animated as objects; the evaluator below computes the
        // intermediate positions.
        animator.setObjectValues(from, to);
        animator.setEvaluator(new LatLngEvaluator());
        return animator;
    }
}
