/*
 * Drives a ValueAnimator2 by hand instead of by a timer. start records the start time and fires
 * start callbacks. setCurrentFraction maps the given progress through the interpolator and sends
 * an update. end or cancel fire their callbacks at most once per start. The ended flag is the only
 * running state; it is false on construction, so isRunning reports true even before start is first
 * called.
 */
package app.map.render;

import android.animation.TimeInterpolator;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 由外部设置进度的动画器：
 * 通过插值器计算动画进度并通知更新，
 * 开始时间取自SystemClock.uptimeMillis()。
 */

class ManualAnimator extends ValueAnimator2 {

    private long startTime = 0;
    private float fraction = 0f;
    private boolean ended = false;

    @Override
    public void start() {
        this.ended = false;
        this.startTime = SystemClock.uptimeMillis();
        notifyStart();
    }

    @Override
    public void cancel() {
        // end and cancel share one flag, so whichever comes first wins and a later call to either
        // is ignored until start clears the flag again.
        if (!this.ended) {
            this.ended = true;
            notifyCancel();
        }
    }

    /**
     * Uptime in milliseconds at the last start; 0 if start has never been called.
     */
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void end() {
        if (!this.ended) {
            this.ended = true;
            notifyEnd();
        }
    }

    @Override
    public float getAnimatedFraction() {
        return this.fraction;
    }

    public boolean isEnded() {
        return this.ended;
    }

    @Override
    public boolean isRunning() {
        return !this.ended;
    }

    @Override
    public void setCurrentFraction(float fraction) {
        final TimeInterpolator interpolator = getInterpolator();
        // Without an interpolator the call does nothing: fraction keeps its previous value and no
        // update is sent.
        if(interpolator != null) {
            this.fraction = interpolator.getInterpolation(fraction);
            // Passes this animator to the superclass update hook, which then reads the
            // interpolated value through getAnimatedFraction.
            super.onAnimationUpdate(this);
        }
    }

    private void notifyStart() {
        final ArrayList<AnimatorListener> listeners = getListeners();
        if (listeners != null) {
            // Iterates a shallow copy of the list, so a listener that adds or removes listeners
            // inside its callback does not change the list being walked.
            final List<AnimatorListener> tmpListeners = (ArrayList<AnimatorListener>)listeners.clone();
            final int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                tmpListeners.get(i).onAnimationStart(this);
            }
        }
    }

    private void notifyEnd() {
        final ArrayList<AnimatorListener> listeners = getListeners();
        if (listeners != null) {
            final List<AnimatorListener> tmpListeners = (ArrayList<AnimatorListener>)listeners.clone();
            final int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                tmpListeners.get(i).onAnimationEnd(this);
            }
        }
    }

    private void notifyCancel() {
        final ArrayList<AnimatorListener> listeners = getListeners();
        if (listeners != null) {
            final List<AnimatorListener> tmpListeners = (ArrayList<AnimatorListener>)listeners.clone();
            final int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                tmpListeners.get(i).onAnimationCancel(this);
            }
        }
    }
}
