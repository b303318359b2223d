/*
 * Lets a horizontal RecyclerView be pulled past its first or last item, then springs it back. The
 * view registers itself as its own touch listener and routes move and up events to the handler
 * held in currentHandler. InterceptHandler leaves scrolling to RecyclerView until a horizontal
 * swipe pushes against an edge. It then records the pointer in pointerState and passes control to
 * DragHandler, which shifts translationX with resistance and stores a velocity in translation. On
 * finger lift, SpringBackHandler animates translationX to 0 and hands control back to
 * InterceptHandler when the animation ends.
 */
package com.didi.oil.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑到边缘后继续拉动时平移列表，松手后回弹。
 */
public class OverScrollRecyclerView extends RecyclerView implements View.OnTouchListener
{

    /**
     * These are divisors for finger movement while dragging. Moves in the direction that began the
     * drag use 2 (half speed), and moves the other way use 1 (full speed).
     */
    public static final float NEAR_RESISTANCE = 2f;
    public static final float FAR_RESISTANCE = 1f;
    /**
     * With a magnitude of 2, the spring duration in ms is half the absolute velocity, e.g. 600
     * becomes 300, capped at MAX_SPRING_DURATION. MIN_SPRING_DURATION is the floor for both the
     * spring and the fallback animation.
     */
    public static final float SPRING_ACCELERATION = -2f;
    public static final int MAX_SPRING_DURATION = 800;
    public static final int MIN_SPRING_DURATION = 200;

    /**
     * Lifecycle
     */
    public OverScrollRecyclerView(Context context)
    {
        this(context, null);
    }

    public OverScrollRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public OverScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // initHandlers reads recyclerView and pointerState. Field initializers run right after
        // super returns, so both are already set here.
        initHandlers();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Re-registers the listener that detachTouchListener removed, so a view detached and
        // attached again keeps the pull behaviour.
        attachTouchListener();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        detachTouchListener();
    }

    /**
     * Listen to touch events of the underlying {@link android.view.ViewGroup}.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // getAction is compared unmasked. ACTION_DOWN and every other action return false, so
        // RecyclerView still handles them. A true result keeps the event from RecyclerView's own
        // touch handling.
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                return currentHandler.onTouchMove(motionEvent);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return currentHandler.onTouchUp(motionEvent);
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachTouchListener()
    {
        // recyclerView is this view itself. Edge glow stays off while the translation effect is
        // attached and is turned back on in detachTouchListener.
        recyclerView.setOnTouchListener(this);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void detachTouchListener()
    {
        recyclerView.setOnTouchListener(null);
        recyclerView.setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    /**
     * Back to the first item with no over-scroll offset left on the list.
     */
    public void resetScroll()
    {
        // Jumps to item 0 and clears the offset. It does not change which handler is current.
        scrollToPosition(0);
        setTranslationX(0);
    }

    public void setOnOverScrollListener(OverScrollListener listener)
    {
        this.overScrollListener = listener;
    }

    /**
     * Filled by detectHorizontalSwipe for one move event. deltaX is the x change from the oldest
     * batched sample, movingRight is deltaX > 0, and translation is the child's translationX at
     * that moment.
     */
    public static class SwipeState
    {
        public float deltaX;
        public boolean movingRight;
        public float translation;
    }

    /**
     * Snapshot written by InterceptHandler when a drag starts: the owning pointer, its direction,
     * and the translation to snap back to if the finger reverses past it.
     */
    public static class PointerState
    {
        public int pointerId;
        public boolean movingRight;
        public float lastTranslation;
    }

    /**
     * Filled just before an animation is built. It holds the start value and the width that scales
     * the fallback duration.
     */
    public static class TranslationState
    {
        public Property<View, Float> property;
        public float startTranslation;
        public float width;
    }

    /**
     * Active from finger lift until the return animation ends. It consumes move and up events
     * meanwhile, so the list cannot be dragged or scrolled mid-animation.
     */
    public class SpringBackHandler implements TouchHandler, ValueAnimator.AnimatorListener,
            ValueAnimator.AnimatorUpdateListener
    {
        public final Interpolator interpolator = new DecelerateInterpolator();
        public final float springAcceleration = SPRING_ACCELERATION;
        public final float springDeceleration = SPRING_ACCELERATION * 2;
        public final View target = getRecyclerView(OverScrollRecyclerView.this);
        public final TranslationState state = new TranslationState();

        @Override
        public void onAnimationCancel(Animator animator)
        {
        }

        @Override
        public void onAnimationEnd(Animator animator)
        {
            // Animator also calls onAnimationEnd after a cancel, so control returns to
            // InterceptHandler in both cases.
            switchTouchHandler(OverScrollRecyclerView.this, getInterceptHandler(OverScrollRecyclerView.this));
        }

        @Override
        public void onAnimationRepeat(Animator animator)
        {
        }

        @Override
        public void onAnimationStart(Animator animator)
        {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator)
        {
        }

        @Override
        public void onHandlerChanged(TouchHandler previousHandler)
        {
            // Runs whenever setTouchHandler makes this handler current, so each lift after a drag
            // starts one animation.
            final Animator animator = createSpringAnimator();
            animator.addListener(this);
            animator.start();
        }

        @Override
        public boolean onTouchMove(MotionEvent motionEvent)
        {
            return true;
        }

        @Override
        public boolean onTouchUp(MotionEvent motionEvent)
        {
            return true;
        }

        private Animator createFallbackAnimator()
        {
            final float distance;
            final float duration;
            final ObjectAnimator animator;

            distance = Math.abs(state.startTranslation);
            // The duration scales with the offset relative to the view width. An offset of 300 on
            // a width of 1000 gives 0.3 × 800 = 240 ms; an offset of 100 gives 80 ms, which is
            // raised to 200.
            duration = Math.max((distance / state.width) * 800, MIN_SPRING_DURATION);

            animator = ObjectAnimator.ofFloat(target, state.property, state.startTranslation, 0);
            animator.setDuration((long) duration);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(this);
            return animator;
        }

        private Animator createSpringAnimator()
        {
            final double springDuration;
            final double jSpringDuration;
            final double animationDuration;
            final ObjectAnimator animator;
            final double projectedTranslation;

            // The outer field translation holds the last drag velocity in px per ms.
            captureTranslationState(OverScrollRecyclerView.this, target, state);

            // Zero velocity, or velocity pointing back toward rest (the opposite sign to the
            // offset), uses the width-based fallback.
            if (translation == 0 || (translation < 0 && state.startTranslation > 0) ||
                    (translation > 0 && state.startTranslation < 0))
            {
                return createFallbackAnimator();
            }

            // springAcceleration × signum is -2 for a positive velocity and +2 for a negative one,
            // so this is |translation| / 2 either way, e.g. ±5 gives 2.5.
            springDuration = Math.min(-translation / (springAcceleration * Math.signum(translation)), MAX_SPRING_DURATION);

            // Displacement over springDuration seconds. With translation 4, springDuration is 2,
            // so the result is -4×0.002 - 1×0.000004 = -0.008004.
            jSpringDuration = ((-translation * springDuration / 1000) + (springAcceleration * 0.5f * Math.signum(translation) *
                    (Math.pow(springDuration / 1000f, 2))));

            projectedTranslation =
                    state.startTranslation + jSpringDuration;

            // Uses the fallback when the projected position lies on the other side of rest from
            // the velocity's direction.
            if ((translation < 0 && projectedTranslation > 0) ||
                    (translation > 0 && projectedTranslation < 0))
            {
                return createFallbackAnimator();
            }

            // In the example above, 2 ms is raised to 200 ms.
            animationDuration = Math.max(springDuration, MIN_SPRING_DURATION);

            animator = ObjectAnimator.ofFloat(target, state.property, state.startTranslation, 0);
            animator.setDuration((long) animationDuration);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(this);
            return animator;
        }
    }

    /**
     * Moves translationX with the finger once InterceptHandler has found a pull against an edge.
     */
    public class DragHandler implements TouchHandler
    {
        public final SwipeState swipeState = new SwipeState();
        public final float nearResistance = NEAR_RESISTANCE;
        public final float farResistance = FAR_RESISTANCE;

        @Override
        public void onHandlerChanged(TouchHandler previousHandler)
        {
        }

        @Override
        public boolean onTouchMove(MotionEvent motionEvent)
        {
            final SwipeState swipe;
            final PointerState pointerState;

            final View child;
            final float velocityFactor;

            final float translation;
            final float finalTranslation;

            pointerState = getPointerState(OverScrollRecyclerView.this);

            // A different pointer now leads the event, so the drag ends and the view springs back.
            if (pointerState.pointerId != motionEvent.getPointerId(0))
            {
                switchTouchHandler(OverScrollRecyclerView.this, getSpringBackHandler(OverScrollRecyclerView.this));
                return true;
            }

            child = getRecyclerView(OverScrollRecyclerView.this);
            // Moves that are vertical or have no history are consumed without moving the view.
            if (!detectSwipe(OverScrollRecyclerView.this, child, swipeState, motionEvent))
            {
                return true;
            }

            swipe = swipeState;
            // Suppose the drag began moving left. A finger move of -10 px is divided by 2, giving
            // -5; a move of +10 px is divided by 1, giving +10.
            velocityFactor = swipe.deltaX / (swipe.movingRight == pointerState.movingRight ?
                    this.nearResistance : this.farResistance);

            translation = swipeState.translation + velocityFactor;
            finalTranslation = translation;

            // 在最右侧继续向左拉动超过阈值时通知监听
            if (isAtRightEdge(child) && !swipe.movingRight && translation < -40 )
            {
                if(overScrollListener != null){
                    overScrollListener.onOverScroll(-translation);
                }
            }

            // The finger has gone back past the drag's starting translation, e.g. the drag began
            // at 0 moving right and translation is now at or below 0. The view snaps to that start
            // and InterceptHandler takes over, so the list scrolls instead of translating past
            // rest.
            if ((pointerState.movingRight && !swipe.movingRight &&
                    translation <= pointerState.lastTranslation) ||
                    (!pointerState.movingRight && swipe.movingRight &&
                            finalTranslation >= pointerState.lastTranslation))
            {
                // Skip intercepting to make view be resettled to its last proper translation
                // without introducing velocity of the finger lift.
                translateChildWithEvent(OverScrollRecyclerView.this, child, pointerState.lastTranslation,
                        motionEvent);
                switchTouchHandler(OverScrollRecyclerView.this, getInterceptHandler(OverScrollRecyclerView.this));
                return true;
            }

            // Stops ancestors from intercepting the rest of the gesture.
            if (child.getParent() != null)
            {
                child.getParent().requestDisallowInterceptTouchEvent(true);
            }

            // Velocity is measured against the oldest batched sample. It is skipped when the times
            // are equal, which avoids dividing by zero.
            if ((motionEvent.getEventTime() - motionEvent.getHistoricalEventTime(0)) > 0)
            {
                // update translation velocity
                setTranslation(OverScrollRecyclerView.this, velocityFactor /
                        (motionEvent.getEventTime() - motionEvent.getHistoricalEventTime(0)));
            }

            translateChild(OverScrollRecyclerView.this, child, finalTranslation);

            return true;
        }

        @Override
        public boolean onTouchUp(MotionEvent motionEvent)
        {
            switchTouchHandler(OverScrollRecyclerView.this, getSpringBackHandler(OverScrollRecyclerView.this));
            // Returns false so RecyclerView also receives the up event.
            return false;
        }
    }

    /**
     * The default handler. It returns false unless a swipe pushes against an edge, so normal
     * scrolling stays with RecyclerView.
     */
    public class InterceptHandler implements TouchHandler
    {
        public final SwipeState swipeState = new SwipeState();

        @Override
        public void onHandlerChanged(TouchHandler previousHandler)
        {
        }

        @Override
        public boolean onTouchMove(MotionEvent motionEvent)
        {
            final PointerState pointerState;

            if (detectSwipe(OverScrollRecyclerView.this, getRecyclerView(OverScrollRecyclerView.this), this.swipeState, motionEvent))
            {

                // Continues only at the left edge moving right, or the right edge moving left.
                if (!(isAtLeftEdge(getRecyclerView(OverScrollRecyclerView.this)) &&
                        this.swipeState.movingRight) &&
                        !(isAtRightEdge(getRecyclerView(OverScrollRecyclerView.this)) &&
                                !this.swipeState.movingRight))
                {
                    return false;
                }

                pointerState = getPointerState(OverScrollRecyclerView.this);
                pointerState.pointerId = motionEvent.getPointerId(0);
                pointerState.lastTranslation = this.swipeState.translation;
                pointerState.movingRight = this.swipeState.movingRight;
                //超出左右边的touch事件由DragHandler处理
                switchTouchHandler(OverScrollRecyclerView.this, getDragHandler(OverScrollRecyclerView.this));
                // Forwards the same event, so the first qualifying move already translates the
                // view.
                return getDragHandler(OverScrollRecyclerView.this).onTouchMove(motionEvent);
            }
            return false;
        }

        @Override
        public boolean onTouchUp(MotionEvent motionEvent)
        {
            return false;
        }
    }

    /**
     * One state of the touch routing. onHandlerChanged runs after currentHandler has been updated.
     */
    public interface TouchHandler
    {
        void onHandlerChanged(TouchHandler previousHandler);

        boolean onTouchMove(MotionEvent motionEvent);

        boolean onTouchUp(MotionEvent motionEvent);
    }

    /**
     * Written by InterceptHandler at drag start and read by DragHandler on every move.
     */
    public final PointerState pointerState = new PointerState();
    public final RecyclerView recyclerView = this;

    public SpringBackHandler springBackHandler;
    public DragHandler dragHandler;
    public InterceptHandler interceptHandler;
    public TouchHandler currentHandler;

    /**
     * Last drag velocity in px per ms, set by DragHandler and read when the spring is built.
     */
    public float translation;
    public OverScrollListener overScrollListener;

    /**
     * These static accessors let the inner handlers reach outer fields and private methods through
     * one instance argument.
     */
    public static RecyclerView getRecyclerView(OverScrollRecyclerView overScrollRecyclerView)
    {
        return overScrollRecyclerView.recyclerView;
    }

    public static void captureTranslationState(OverScrollRecyclerView overScrollRecyclerView,
                                                final View target, final TranslationState state)
    {
        overScrollRecyclerView.fillTranslationState(target, state);
    }

    public static boolean detectSwipe(OverScrollRecyclerView overScrollRecyclerView, final View child,
                                       final SwipeState swipeState, final MotionEvent motionEvent)
    {
        return overScrollRecyclerView.detectHorizontalSwipe(child, swipeState, motionEvent);
    }

    public static DragHandler getDragHandler(OverScrollRecyclerView overScrollRecyclerView)
    {
        return overScrollRecyclerView.dragHandler;
    }

    public static InterceptHandler getInterceptHandler(OverScrollRecyclerView overScrollRecyclerView)
    {
        return overScrollRecyclerView.interceptHandler;
    }

    public static float getTranslation(OverScrollRecyclerView overScrollRecyclerView)
    {
        return overScrollRecyclerView.translation;
    }

    public static PointerState getPointerState(OverScrollRecyclerView overScrollRecyclerView)
    {
        return overScrollRecyclerView.pointerState;
    }

    public static SpringBackHandler getSpringBackHandler(OverScrollRecyclerView overScrollRecyclerView)
    {
        return overScrollRecyclerView.springBackHandler;
    }

    public static OverScrollListener getOverScrollListener(OverScrollRecyclerView overScrollRecyclerView)
    {
        return overScrollRecyclerView.overScrollListener;
    }

    public static float setTranslation(OverScrollRecyclerView overScrollRecyclerView, float translationNew)
    {
        return overScrollRecyclerView.translation = translationNew;
    }

    public static void switchTouchHandler(OverScrollRecyclerView overScrollRecyclerView, TouchHandler handler)
    {
        overScrollRecyclerView.setTouchHandler(handler);
    }

    public static void translateChild(OverScrollRecyclerView overScrollRecyclerView, View child, float translationNew)
    {
        overScrollRecyclerView.setChildTranslation(child, translationNew);
    }

    public static void translateChildWithEvent(OverScrollRecyclerView overScrollRecyclerView, View child, float translationNew,
                                                MotionEvent motionEvent)
    {
        overScrollRecyclerView.translateChildAndOffset(child, translationNew, motionEvent);
    }

    public static boolean isChildAtLeftEdge(OverScrollRecyclerView overScrollRecyclerView, View child)
    {
        return overScrollRecyclerView.isAtLeftEdge(child);
    }

    public static boolean isChildAtRightEdge(OverScrollRecyclerView overScrollRecyclerView, View child)
    {
        return overScrollRecyclerView.isAtRightEdge(child);
    }

    private void fillTranslationState(final View target, final TranslationState state)
    {
        state.property = View.TRANSLATION_X;
        state.startTranslation = target.getTranslationX();
        state.width = target.getWidth();
    }

    /**
     * Ties between |dx| and |dy| count as vertical, and an event with no batched history never
     * counts as a swipe.
     */
    private boolean detectHorizontalSwipe(final View child, final SwipeState swipeState, final MotionEvent motionEvent)
    {

        final int historySize;
        final float deltaX;
        final float deltaY;

        historySize = motionEvent.getHistorySize();
        if (historySize == 0)
        {
            return false;
        }

        deltaX = motionEvent.getX(0) - motionEvent.getHistoricalX(0, 0);
        deltaY = motionEvent.getY(0) - motionEvent.getHistoricalY(0, 0);

        if (Math.abs(deltaX) > Math.abs(deltaY))
        {
            swipeState.translation = child.getTranslationX();
            swipeState.deltaX = deltaX;
            swipeState.movingRight = deltaX > 0;
            return true;
        }

        return false;
    }

    private void initHandlers()
    {
        this.springBackHandler = new SpringBackHandler();
        this.dragHandler = new DragHandler();
        this.interceptHandler = new InterceptHandler();
        // Starts in InterceptHandler, so touches reach RecyclerView until an edge pull happens.
        this.currentHandler = this.interceptHandler;

        attachTouchListener();
    }

    private boolean isAtRightEdge(View child)
    {
        // A list whose content fits on screen cannot scroll either way, so it is at both edges at
        // once.
        return !child.canScrollHorizontally(1);
    }

    private boolean isAtLeftEdge(View child)
    {
        return !child.canScrollHorizontally(-1);
    }

    private void setTouchHandler(TouchHandler handler)
    {
        TouchHandler previousHandler;

        previousHandler = this.currentHandler;
        // currentHandler is updated before onHandlerChanged, so the spring starts with
        // SpringBackHandler already current.
        this.currentHandler = handler;
        handler.onHandlerChanged(previousHandler);
    }

    private void setChildTranslation(View child, float translationNew)
    {
        child.setTranslationX(translationNew);
    }

    private void translateChildAndOffset(final View child, final float translationNew, final MotionEvent motionEvent)
    {
        final float indicatorOffset;

        child.setTranslationX(translationNew);
        indicatorOffset = translationNew - motionEvent.getX(0);

        // offsetLocation adds translationNew - x, so the first pointer's x ends equal to
        // translationNew, e.g. x 300 with translationNew 0 gives an offset of -300 and an x of 0.
        motionEvent.offsetLocation(indicatorOffset, 0);
    }

    /**
     * Receives the positive pull distance from DragHandler.
     */
    public interface OverScrollListener {
        void onOverScroll(float offset);
    }
}
